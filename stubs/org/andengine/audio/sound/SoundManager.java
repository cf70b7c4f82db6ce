// Stand-in for AndEngine: no audio device here, so it holds nothing.
package org.andengine.audio.sound;

public class SoundManager {
}
