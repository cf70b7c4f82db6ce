// Stand-in for AndEngine: there is no audio device here, so playing a
// sound writes a log line naming its asset.
package org.andengine.audio.sound;

import android.util.Log;

public class Sound {
	private final String assetPath;

	Sound(String pAssetPath) { assetPath = pAssetPath; }

	public void play() {
		Log.i("AndEngine", "play " + assetPath);
	}
}
