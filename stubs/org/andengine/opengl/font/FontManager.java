// Stand-in for AndEngine: nothing is uploaded to a GPU here, so it holds nothing.
package org.andengine.opengl.font;

public class FontManager {
}
