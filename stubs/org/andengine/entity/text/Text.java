// Stand-in for AndEngine: an entity that keeps its string; nothing is drawn.
package org.andengine.entity.text;

import org.andengine.entity.Entity;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.adt.align.HorizontalAlign;

public class Text extends Entity {
	private CharSequence text;

	public Text(float pX, float pY, Font pFont, CharSequence pText, int pCharactersMaximum, TextOptions pTextOptions, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY);
		text = pText;
	}

	public CharSequence getText() { return text; }

	/**
	 * Any length is kept; AndEngine throws past the character maximum.
	 */
	public void setText(CharSequence pText) { text = pText; }

	public void setHorizontalAlign(HorizontalAlign pHorizontalAlign) {
	}
}
