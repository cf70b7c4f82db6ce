// Stand-in for AndEngine: calls back once when its seconds have passed.
package org.andengine.engine.handler.timer;

import org.andengine.engine.handler.IUpdateHandler;

/**
 * Calls back once, like AndEngine's timer without auto-reset, but has no reset.
 */
public class TimerHandler implements IUpdateHandler {
	private final float seconds;
	private final ITimerCallback callback;
	private float elapsed;
	private boolean called;

	public TimerHandler(float pSeconds, ITimerCallback pCallback) {
		seconds = pSeconds;
		callback = pCallback;
	}

	@Override
	public void onUpdate(float pSecondsElapsed) {
		elapsed += pSecondsElapsed;
		if (!called && elapsed >= seconds) {
			called = true;
			callback.onTimePassed(this);
		}
	}
}
