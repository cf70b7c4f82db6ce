// Stand-in for AndEngine: whether the engine gets a sound manager.
package org.andengine.engine.options;

public class AudioOptions {
	private boolean needsSound;

	public AudioOptions setNeedsSound(boolean pNeedsSound) {
		needsSound = pNeedsSound;
		return this;
	}

	public boolean needsSound() { return needsSound; }
}
