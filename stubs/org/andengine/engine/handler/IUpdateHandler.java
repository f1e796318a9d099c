/* Stand-in for AndEngine, which no registry serves: only what this game calls. */
package org.andengine.engine.handler;

public interface IUpdateHandler {
	void onUpdate(float secondsElapsed);

	void reset();

	interface IUpdateHandlerMatcher {
		boolean matches(IUpdateHandler updateHandler);
	}
}
