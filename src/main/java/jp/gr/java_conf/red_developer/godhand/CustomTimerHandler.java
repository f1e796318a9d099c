/*
 * A TimerHandler that pause and resume can freeze. While paused, onUpdate drops the elapsed
 * seconds instead of passing them on, so after resume the timer goes on from where it stopped and
 * never catches up the paused time.
 */
package jp.gr.java_conf.red_developer.godhand;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;

/**
 * 一時停止できるタイマー。停止中は時間が進まない。
 */
public class CustomTimerHandler extends TimerHandler {

	private boolean isPaused = false;

	public CustomTimerHandler(float pTimerSeconds, ITimerCallback pTimerCallback) {
		super(pTimerSeconds, pTimerCallback);
	}

	public CustomTimerHandler(float pTimerSeconds, boolean pAutoReset, ITimerCallback pTimerCallback) {
		super(pTimerSeconds, pAutoReset, pTimerCallback);
	}

	public void pause() {
		isPaused = true;
	}

	public void resume() {
		isPaused = false;
	}

	@Override
	public void onUpdate(float pSecondsElapsed) {
		if (!isPaused) {
			super.onUpdate(pSecondsElapsed);
		}
	}
}
