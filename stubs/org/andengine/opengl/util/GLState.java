// Stand-in for AndEngine: there is no GL state, since nothing is drawn.
package org.andengine.opengl.util;

public class GLState {
	public void enableDither() {
	}
}
