// Stand-in for AndEngine: a scene's clear colour, never drawn here.
package org.andengine.entity.scene.background;

import org.andengine.util.adt.color.Color;

public class Background {
	public Background(Color pColor) {
	}
}
