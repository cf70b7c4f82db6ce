// Stand-in for AndEngine: a sprite that calls its listener when a touch
// that went down on it is released on it.
package org.andengine.entity.sprite;

import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class ButtonSprite extends Sprite {
	public interface OnClickListener {
		void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY);
	}

	private final OnClickListener onClickListener;
	private boolean pressed;

	public ButtonSprite(float pX, float pY, ITextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager, OnClickListener pOnClickListener) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
		onClickListener = pOnClickListener;
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
			pressed = true;
		} else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP && pressed) {
			pressed = false;
			if (contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
				// Unlike AndEngine, which checks the listener for null, a null listener throws
				// here on release.
				onClickListener.onClick(this, pTouchAreaLocalX, pTouchAreaLocalY);
			}
		}
		return true;
	}
}
