// Stand-in for AndEngine: an entity as big as its texture region, touched
// where that size around its centre holds the point; nothing is drawn.
package org.andengine.entity.sprite;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Sprite extends Entity implements ITouchArea {
	private final ITextureRegion textureRegion;

	public Sprite(float pX, float pY, ITextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY);
		textureRegion = pTextureRegion;
	}

	public ITextureRegion getTextureRegion() { return textureRegion; }

	@Override
	public boolean contains(float pX, float pY) {
		return Math.abs(pX - getX()) <= textureRegion.getWidth() / 2
				&& Math.abs(pY - getY()) <= textureRegion.getHeight() / 2;
	}

	@Override
	public float[] convertSceneCoordinatesToLocalCoordinates(float pX, float pY) {
		return new float[] { pX - getX() + textureRegion.getWidth() / 2, pY - getY() + textureRegion.getHeight() / 2 };
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		return false;
	}
}
