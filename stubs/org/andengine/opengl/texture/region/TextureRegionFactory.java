// Stand-in for AndEngine: a region as big as the whole texture.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.bitmap.AssetBitmapTexture;

public class TextureRegionFactory {
	public static ITextureRegion extractFromTexture(final AssetBitmapTexture pTexture) {
		return new ITextureRegion() {
			@Override
			public float getWidth() { return pTexture.getWidth(); }

			@Override
			public float getHeight() { return pTexture.getHeight(); }
		};
	}
}
