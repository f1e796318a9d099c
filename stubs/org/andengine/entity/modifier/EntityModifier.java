/* Stand-in for AndEngine, which no registry serves: only what this game calls. */
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;

/**
 * Changes an entity over its duration. The listener hears of the start on the first update and
 * of the end on the update that reaches the duration.
 */
public abstract class EntityModifier implements IEntityModifier {
	private final float duration;
	private final IEntityModifierListener listener;
	private float secondsElapsed;
	private boolean started;
	private boolean finished;

	protected EntityModifier(float duration, IEntityModifierListener listener) {
		this.duration = duration;
		this.listener = listener;
	}

	@Override
	public boolean isFinished() {
		return finished;
	}

	@Override
	public float onUpdate(float seconds, IEntity item) {
		if (finished) {
			return 0;
		}
		if (!started) {
			started = true;
			if (listener != null) {
				listener.onModifierStarted(this, item);
			}
		}
		float used = advance(seconds, (Entity) item);
		if (isDone()) {
			finished = true;
			if (listener != null) {
				listener.onModifierFinished(this, item);
			}
		}
		return used;
	}

	/** Moves the time on and applies the share of the duration reached. */
	protected float advance(float seconds, Entity entity) {
		float used = Math.min(seconds, duration - secondsElapsed);
		secondsElapsed = used < duration - secondsElapsed ? secondsElapsed + used : duration;
		onApply(entity, duration > 0 ? secondsElapsed / duration : 1);
		return used;
	}

	protected boolean isDone() {
		return secondsElapsed >= duration;
	}

	protected void onApply(Entity entity, float percentage) {
	}
}
