// Stand-in for AndEngine: the defaults are all the game uses.
package org.andengine.entity.text;

public class TextOptions {
}
