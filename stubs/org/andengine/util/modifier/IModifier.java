// Stand-in for AndEngine.
package org.andengine.util.modifier;

/**
 * onUpdate returns void here; AndEngine's returns the seconds it consumed.
 */
public interface IModifier<T> {
	void onUpdate(float pSecondsElapsed, T pItem);

	boolean isFinished();
}
