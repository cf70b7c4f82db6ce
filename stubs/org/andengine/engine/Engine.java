// Stand-in for AndEngine: runs update handlers and the scene once a frame
// on the main looper and hands touches to the scene; it draws nothing.
package org.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Engine {
	private static final long FRAME_MILLIS = 16;
	private final EngineOptions engineOptions;
	private final VertexBufferObjectManager vertexBufferObjectManager = new VertexBufferObjectManager();
	private final TextureManager textureManager = new TextureManager();
	private final FontManager fontManager = new FontManager();
	private final SoundManager soundManager;
	private final List<IUpdateHandler> updateHandlers = new ArrayList<IUpdateHandler>();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private Scene scene;
	private long lastFrame;
	private final Runnable frame = new Runnable() {
		@Override
		public void run() {
			long now = SystemClock.uptimeMillis();
			onUpdate((now - lastFrame) / 1000f);
			lastFrame = now;
			handler.postDelayed(this, FRAME_MILLIS);
		}
	};

	public Engine(EngineOptions pEngineOptions) {
		engineOptions = pEngineOptions;
		soundManager = pEngineOptions.getAudioOptions().needsSound() ? new SoundManager() : null;
	}

	public void start() {
		lastFrame = SystemClock.uptimeMillis();
		handler.removeCallbacks(frame);
		handler.postDelayed(frame, FRAME_MILLIS);
	}

	public void stop() {
		handler.removeCallbacks(frame);
	}

	private void onUpdate(float pSecondsElapsed) {
		for (IUpdateHandler updateHandler : new ArrayList<IUpdateHandler>(updateHandlers)) {
			updateHandler.onUpdate(pSecondsElapsed);
		}
		if (scene != null) {
			scene.onUpdate(pSecondsElapsed);
		}
	}

	/** The surface is taken as camera-sized: x as given, y turned to grow upward. */
	public boolean onTouch(MotionEvent pMotionEvent) {
		// Touches are not scaled from surface to camera size here; AndEngine's camera does that
		// scaling, so on a device the surface need not be 720 by 1280.
		Camera camera = engineOptions.getCamera();
		return scene != null && scene.onSceneTouchEvent(new TouchEvent(pMotionEvent.getActionMasked(),
				pMotionEvent.getX(), camera.getHeight() - pMotionEvent.getY()));
	}

	public EngineOptions getEngineOptions() { return engineOptions; }

	public Scene getScene() { return scene; }

	public void setScene(Scene pScene) {
		scene = pScene;
		// Logs each scene change, which AndEngine's setScene does not.
		Log.i("AndEngine", "scene " + pScene.getClass().getSimpleName());
	}

	public void registerUpdateHandler(IUpdateHandler pUpdateHandler) { updateHandlers.add(pUpdateHandler); }

	public void unregisterUpdateHandler(IUpdateHandler pUpdateHandler) { updateHandlers.remove(pUpdateHandler); }

	public VertexBufferObjectManager getVertexBufferObjectManager() { return vertexBufferObjectManager; }

	public TextureManager getTextureManager() { return textureManager; }

	public FontManager getFontManager() { return fontManager; }

	public SoundManager getSoundManager() {
		if (soundManager == null) {
			throw new IllegalStateException("Sound is off in the EngineOptions");
		}
		return soundManager;
	}
}
