/* Stand-in for AndEngine, which no registry serves: only what this game calls. */
package org.andengine.entity;

import java.util.ArrayList;
import java.util.Collections;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.handler.IUpdateHandler.IUpdateHandlerMatcher;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.color.Color;

/**
 * A node of the scene tree: position (top left, relative to the parent), size, colour, alpha,
 * scale, rotation, visibility, tag and z-index, with children, update handlers and modifiers.
 * Callbacks may add and remove handlers, modifiers and children while an update walks them.
 */
public class Entity implements IEntity, ITouchArea {
	private float x;
	private float y;
	private float width;
	private float height;
	private float red = 1;
	private float green = 1;
	private float blue = 1;
	private float alpha = 1;
	private float scale = 1;
	private float rotation;
	private boolean visible = true;
	private int tag;
	private int zIndex;
	private Entity parent;
	private final ArrayList<Entity> children = new ArrayList<Entity>();
	private final ArrayList<IUpdateHandler> updateHandlers = new ArrayList<IUpdateHandler>();
	private final ArrayList<IEntityModifier> entityModifiers = new ArrayList<IEntityModifier>();

	public Entity(float x, float y, float width, float height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	/**
	 * Update handlers run before modifiers here; AndEngine's entity runs its modifiers first, then
	 * its update handlers, then its children.
	 */
	public void onUpdate(float secondsElapsed) {
		for (IUpdateHandler handler : new ArrayList<IUpdateHandler>(updateHandlers)) {
			if (updateHandlers.contains(handler)) {
				handler.onUpdate(secondsElapsed);
			}
		}
		for (IEntityModifier modifier : new ArrayList<IEntityModifier>(entityModifiers)) {
			modifier.onUpdate(secondsElapsed, this);
			if (modifier.isFinished()) {
				entityModifiers.remove(modifier);
			}
		}
		for (Entity child : new ArrayList<Entity>(children)) {
			if (child.parent == this) {
				child.onUpdate(secondsElapsed);
			}
		}
	}

	public void registerUpdateHandler(IUpdateHandler updateHandler) {
		updateHandlers.add(updateHandler);
	}

	public void unregisterUpdateHandlers(IUpdateHandlerMatcher matcher) {
		for (IUpdateHandler handler : new ArrayList<IUpdateHandler>(updateHandlers)) {
			if (matcher.matches(handler)) {
				updateHandlers.remove(handler);
			}
		}
	}

	public void registerEntityModifier(IEntityModifier entityModifier) {
		entityModifiers.add(entityModifier);
	}

	/**
	 * A child that already has a parent is not checked for here; AndEngine throws an
	 * IllegalStateException for it.
	 */
	public void attachChild(Entity child) {
		child.parent = this;
		children.add(child);
	}

	public boolean detachSelf() {
		if (parent == null) {
			return false;
		}
		parent.children.remove(this);
		parent = null;
		return true;
	}

	public void detachChildren() {
		for (Entity child : children) {
			child.parent = null;
		}
		children.clear();
	}

	public Entity getParent() {
		return parent;
	}

	public int getChildCount() {
		return children.size();
	}

	public Entity getChildByIndex(int index) {
		return children.get(index);
	}

	/** Stable: children of one z-index keep the order they were attached in. */
	public void sortChildren() {
		Collections.sort(children, (a, b) -> Integer.compare(a.zIndex, b.zIndex));
	}

	public void setZIndex(int zIndex) {
		this.zIndex = zIndex;
	}

	public int getTag() {
		return tag;
	}

	public void setTag(int tag) {
		this.tag = tag;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	public void setX(float x) {
		this.x = x;
	}

	public void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}

	public void setWidth(float width) {
		this.width = width;
	}

	public void setSize(float width, float height) {
		this.width = width;
		this.height = height;
	}

	public void setColor(float red, float green, float blue) {
		this.red = red;
		this.green = green;
		this.blue = blue;
	}

	public void setColor(Color color) {
		setColor(color.getRed(), color.getGreen(), color.getBlue());
	}

	public float getAlpha() {
		return alpha;
	}

	public void setAlpha(float alpha) {
		this.alpha = alpha;
	}

	public void setScale(float scale) {
		this.scale = scale;
	}

	public void setRotation(float rotation) {
		this.rotation = rotation;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	/** The top left corner in scene coordinates: the positions of all parents added up. */
	private float[] getScenePosition() {
		float[] position = { x, y };
		for (Entity entity = parent; entity != null; entity = entity.parent) {
			position[0] += entity.x;
			position[1] += entity.y;
		}
		return position;
	}

	@Override
	public boolean contains(float sceneX, float sceneY) {
		float[] local = convertSceneToLocalCoordinates(sceneX, sceneY);
		return local[0] >= 0 && local[0] < width && local[1] >= 0 && local[1] < height;
	}

	@Override
	public float[] convertSceneToLocalCoordinates(float sceneX, float sceneY) {
		float[] position = getScenePosition();
		return new float[] { sceneX - position[0], sceneY - position[1] };
	}

	@Override
	public boolean onAreaTouched(TouchEvent sceneTouchEvent, float touchAreaLocalX, float touchAreaLocalY) {
		return false;
	}
}
