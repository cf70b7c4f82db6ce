// Stand-in for AndEngine: makes the engine from the options, then loads
// the resources, then sets the scene; runs the engine while resumed and hands it the touches.
package org.andengine.ui.activity;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.MotionEvent;

import java.io.IOException;

import org.andengine.engine.Engine;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public abstract class SimpleBaseGameActivity extends Activity {
	protected Engine mEngine;

	public abstract EngineOptions onCreateEngineOptions();

	protected abstract void onCreateResources() throws IOException;

	protected abstract Scene onCreateScene();

	@Override
	protected void onCreate(Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		EngineOptions engineOptions = onCreateEngineOptions();
		mEngine = new Engine(engineOptions);
		// Every orientation but PORTRAIT_FIXED becomes landscape here; AndEngine also honours its
		// sensor orientations.
		setRequestedOrientation(engineOptions.getScreenOrientation() == ScreenOrientation.PORTRAIT_FIXED
				? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		try {
			// These run in onCreate here; AndEngine makes the resources and scene once the GL
			// surface exists.
			onCreateResources();
		} catch (IOException e) {
			throw new IllegalStateException("Resources could not be loaded", e);
		}
		mEngine.setScene(onCreateScene());
	}

	@Override
	protected void onResume() {
		super.onResume();
		mEngine.start();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mEngine.stop();
	}

	@Override
	public boolean onTouchEvent(MotionEvent pMotionEvent) {
		return mEngine.onTouch(pMotionEvent);
	}

	public Engine getEngine() { return mEngine; }

	public VertexBufferObjectManager getVertexBufferObjectManager() { return mEngine.getVertexBufferObjectManager(); }
}
