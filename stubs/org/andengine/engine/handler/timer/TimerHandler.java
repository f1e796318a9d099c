/* Stand-in for AndEngine, which no registry serves: only what this game calls. */
package org.andengine.engine.handler.timer;

import org.andengine.engine.handler.IUpdateHandler;

/** Calls back once the time has passed; with autoReset, once every period. */
public class TimerHandler implements IUpdateHandler {
	private final float timerSeconds;
	private final boolean autoReset;
	private final ITimerCallback timerCallback;
	private float secondsElapsed;
	private boolean callbackTriggered;

	public TimerHandler(float timerSeconds, ITimerCallback timerCallback) {
		this(timerSeconds, false, timerCallback);
	}

	public TimerHandler(float timerSeconds, boolean autoReset, ITimerCallback timerCallback) {
		this.timerSeconds = timerSeconds;
		this.autoReset = autoReset;
		this.timerCallback = timerCallback;
	}

	@Override
	public void onUpdate(float seconds) {
		secondsElapsed += seconds;
		while (!callbackTriggered && secondsElapsed >= timerSeconds) {
			secondsElapsed -= timerSeconds;
			callbackTriggered = !autoReset;
			timerCallback.onTimePassed(this);
		}
	}

	@Override
	public void reset() {
		secondsElapsed = 0;
		callbackTriggered = false;
	}
}
