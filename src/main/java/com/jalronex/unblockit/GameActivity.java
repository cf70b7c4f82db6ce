/*
 * The AndEngine activity asks for a 720 by 1280 portrait camera with sound on, fills
 * ResourcesManager, and starts on the menu scene from SceneManager. The back key goes to whichever
 * scene SceneManager holds as current. handleAdPreLoading makes one interstitial on first use and
 * requests an ad on each call.
 */
package com.jalronex.unblockit;

import android.view.KeyEvent;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.ui.activity.SimpleBaseGameActivity;

public class GameActivity extends SimpleBaseGameActivity {

	// GameScene lays its sprites out on this camera.
	private static final int CAMERA_WIDTH = 720;
	private static final int CAMERA_HEIGHT = 1280;
	// The ad service's published test unit.
	private static final String AD_UNIT_ID = "ca-app-pub-3940256099942544/1033173712";
	private InterstitialAd interstitialAd;

	@Override
	public EngineOptions onCreateEngineOptions() {
		Camera camera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.PORTRAIT_FIXED,
				new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), camera);
		engineOptions.getAudioOptions().setNeedsSound(true);
		return engineOptions;
	}

	@Override
	protected void onCreateResources() throws IOException {
		// prepareManager has to come first, because loadResources reads the engine and activity
		// from the singleton.
		ResourcesManager.prepareManager(mEngine, this, getVertexBufferObjectManager());
		ResourcesManager.getInstance().loadResources();
	}

	@Override
	protected Scene onCreateScene() {
		return SceneManager.getInstance().createMenuScene();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			SceneManager.getInstance().getCurrentScene().onBackKeyPressed();
			// Consuming the key keeps the activity from finishing by itself, so only the current
			// scene decides what back does.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/** Loads an interstitial ad while the winner overlay shows. */
	public void handleAdPreLoading() {
		if (interstitialAd == null) {
			interstitialAd = new InterstitialAd(this);
			// Made once and kept, so later calls only send a new load request.
			interstitialAd.setAdUnitId(AD_UNIT_ID);
		}
		interstitialAd.loadAd(new AdRequest.Builder().build());
	}
}
