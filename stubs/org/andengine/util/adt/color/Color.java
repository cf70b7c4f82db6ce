// Stand-in for AndEngine: nothing is drawn, so a colour carries nothing.
package org.andengine.util.adt.color;

public class Color {
	public static final Color WHITE = new Color();
}
