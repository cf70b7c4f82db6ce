// Stand-in for AndEngine: reads an asset image's size, so that a missing
// or broken asset fails as on a device; nothing is uploaded to a GPU.
package org.andengine.opengl.texture.bitmap;

import android.content.res.AssetManager;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.opengl.texture.TextureManager;

public class AssetBitmapTexture {
	private final int width, height;

	public AssetBitmapTexture(TextureManager pTextureManager, AssetManager pAssetManager, String pAssetPath) throws IOException {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		InputStream in = pAssetManager.open(pAssetPath);
		try {
			BitmapFactory.decodeStream(in, null, options);
		} finally {
			in.close();
		}
		if (options.outWidth <= 0 || options.outHeight <= 0) {
			throw new IOException("Not an image: " + pAssetPath);
		}
		width = options.outWidth;
		height = options.outHeight;
	}

	public int getWidth() { return width; }

	public int getHeight() { return height; }

	public void load() {
	}
}
