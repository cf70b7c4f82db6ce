// Stand-in for AndEngine: a tree of entities with a centre, user data and
// entity modifiers run on each update; nothing is drawn.
package org.andengine.entity;

import java.util.ArrayList;
import java.util.List;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.opengl.util.GLState;

public class Entity implements IEntity {
	private final List<Entity> children = new ArrayList<Entity>();
	private final List<IEntityModifier> entityModifiers = new ArrayList<IEntityModifier>();
	private Entity parent;
	private float x, y;
	private Object userData;

	public Entity(float pX, float pY) {
		x = pX;
		y = pY;
	}

	public Entity() {
	}

	public float getX() { return x; }

	public float getY() { return y; }

	@Override
	public void setX(float pX) { x = pX; }

	@Override
	public void setY(float pY) { y = pY; }

	public Object getUserData() { return userData; }

	public void setUserData(Object pUserData) { userData = pUserData; }

	public int getChildCount() { return children.size(); }

	public Entity getChildByIndex(int pIndex) { return children.get(pIndex); }

	public void attachChild(Entity pEntity) {
		pEntity.parent = this;
		children.add(pEntity);
	}

	public boolean detachChild(Entity pEntity) {
		if (!children.remove(pEntity)) {
			return false;
		}
		pEntity.parent = null;
		return true;
	}

	public boolean hasParent() { return parent != null; }

	public boolean detachSelf() {
		return parent != null && parent.detachChild(this);
	}

	public void registerEntityModifier(IEntityModifier pEntityModifier) { entityModifiers.add(pEntityModifier); }

	@Override
	public void clearEntityModifiers() { entityModifiers.clear(); }

	/** No update handler can be registered on an entity here, so there is none to clear. */
	public void clearUpdateHandlers() {
	}

	/** Frees nothing: no GPU buffers are made here. */
	public void dispose() {
	}

	public void onUpdate(float pSecondsElapsed) {
		for (IEntityModifier entityModifier : new ArrayList<IEntityModifier>(entityModifiers)) {
			entityModifier.onUpdate(pSecondsElapsed, this);
			if (entityModifier.isFinished()) {
				entityModifiers.remove(entityModifier);
			}
		}
		for (Entity child : new ArrayList<Entity>(children)) {
			child.onUpdate(pSecondsElapsed);
		}
	}

	/** Never called: nothing is drawn. */
	protected void preDraw(GLState pGLState, Camera pCamera) {
	}
}
