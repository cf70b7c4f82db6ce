// Stand-in for AndEngine.
package org.andengine.entity;

public interface IEntity {
	void setX(float pX);

	void setY(float pY);

	void clearEntityModifiers();
}
