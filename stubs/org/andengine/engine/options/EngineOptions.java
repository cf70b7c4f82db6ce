// Stand-in for AndEngine: orientation, camera and audio options.
package org.andengine.engine.options;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;

public class EngineOptions {
	private final ScreenOrientation screenOrientation;
	private final Camera camera;
	private final AudioOptions audioOptions = new AudioOptions();

	/**
	 * The fullscreen flag and resolution policy are dropped here; AndEngine's EngineOptions keeps
	 * both.
	 */
	public EngineOptions(boolean pFullscreen, ScreenOrientation pScreenOrientation, RatioResolutionPolicy pResolutionPolicy, Camera pCamera) {
		screenOrientation = pScreenOrientation;
		camera = pCamera;
	}

	public ScreenOrientation getScreenOrientation() { return screenOrientation; }

	public Camera getCamera() { return camera; }

	public AudioOptions getAudioOptions() { return audioOptions; }
}
