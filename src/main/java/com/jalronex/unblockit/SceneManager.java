package com.jalronex.unblockit;

import org.andengine.engine.Engine;

public class SceneManager {

	public enum SceneType {
		SCENE_MENU,
		SCENE_GAME
	}

	private static final SceneManager INSTANCE = new SceneManager();
	private BaseScene menuScene;
	private BaseScene currentScene;

	public static SceneManager getInstance() {
		return INSTANCE;
	}

	public BaseScene getCurrentScene() {
		return currentScene;
	}

	private void setScene(Engine engine, BaseScene scene) {
		currentScene = scene;
		engine.setScene(scene);
	}

	/** Made once at start; GameActivity sets it on the engine. */
	public BaseScene createMenuScene() {
		menuScene = new MainMenuScene();
		currentScene = menuScene;
		return menuScene;
	}

	public void loadGameScene(Engine engine) {
		setScene(engine, new GameScene());
	}

	/** Shows the menu, disposing the game scene when that is the one left. */
	public void loadMenuScene(Engine engine, SceneType from) {
		if (from == SceneType.SCENE_GAME) {
			currentScene.disposeScene();
		}
		setScene(engine, menuScene);
	}
}
