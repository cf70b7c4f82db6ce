// Stand-in for AndEngine: moves one value linearly from one end to the
// other over its duration, telling its listener when it starts and finishes.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public abstract class SingleValueSpanEntityModifier implements IEntityModifier {
	private final float duration, fromValue, toValue;
	private final IEntityModifierListener listener;
	private float elapsed;
	private boolean started, finished;

	protected SingleValueSpanEntityModifier(float pDuration, float pFromValue, float pToValue, IEntityModifierListener pListener) {
		duration = pDuration;
		fromValue = pFromValue;
		toValue = pToValue;
		listener = pListener;
	}

	@Override
	public void onUpdate(float pSecondsElapsed, IEntity pItem) {
		if (finished) {
			return;
		}
		if (!started) {
			started = true;
			listener.onModifierStarted(this, pItem);
		}
		elapsed = Math.min(duration, elapsed + pSecondsElapsed);
		onSetValue(pItem, fromValue + (toValue - fromValue) * elapsed / duration);
		if (elapsed >= duration) {
			finished = true;
			listener.onModifierFinished(this, pItem);
		}
	}

	@Override
	public boolean isFinished() { return finished; }

	protected abstract void onSetValue(IEntity pItem, float pValue);
}
