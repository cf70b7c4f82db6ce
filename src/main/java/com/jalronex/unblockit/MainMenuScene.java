/*
 * The start menu shows a logo and a play button on white; play opens a new game scene through
 * SceneManager, and back finishes the activity.
 */
package com.jalronex.unblockit;

import org.andengine.entity.scene.background.Background;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.util.adt.color.Color;

public class MainMenuScene extends BaseScene implements ButtonSprite.OnClickListener {

	@Override
	public void createScene() {
		setBackground(new Background(Color.WHITE));
		attachChild(new Sprite(360, 1000, resourcesManager.gameLogoRegion, vbom));
		// Positions are centres: x 360 is half the 720 camera width, so both sprites are centred,
		// and the test taps (360, 600) to play.
		ButtonSprite play = new ButtonSprite(360, 600, resourcesManager.menuPlayRegion, vbom, this);
		registerTouchArea(play);
		attachChild(play);
	}

	@Override
	public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		SceneManager.getInstance().loadGameScene(engine);
	}

	@Override
	public void onBackKeyPressed() {
		resourcesManager.activity.finish();
	}

	@Override
	public SceneManager.SceneType getSceneType() {
		return SceneManager.SceneType.SCENE_MENU;
	}

	@Override
	public void disposeScene() {
		detachSelf();
		dispose();
	}
}
