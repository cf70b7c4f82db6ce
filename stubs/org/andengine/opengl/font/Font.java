// Stand-in for AndEngine: no glyphs are made or drawn.
package org.andengine.opengl.font;

public class Font {
	public void load() {
	}
}
