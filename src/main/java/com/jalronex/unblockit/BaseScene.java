/*
 * Base for every scene: the constructor copies the engine and vertex buffer manager out of the
 * ResourcesManager singleton and then builds the content, so prepareManager must have run before
 * any scene is made.
 */
package com.jalronex.unblockit;

import org.andengine.engine.Engine;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * createScene() runs from this constructor, before a subclass's field initializers.
 */
public abstract class BaseScene extends Scene {

	protected Engine engine;
	protected ResourcesManager resourcesManager;
	protected VertexBufferObjectManager vbom;

	public BaseScene() {
		resourcesManager = ResourcesManager.getInstance();
		engine = resourcesManager.engine;
		vbom = resourcesManager.vbom;
		createScene();
	}

	public abstract void createScene();

	public abstract void onBackKeyPressed();

	public abstract SceneManager.SceneType getSceneType();

	public abstract void disposeScene();
}
