/* Stand-in for AndEngine, which no registry serves: only what this game calls. */
package org.andengine.entity.scene;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.input.touch.TouchEvent;

/**
 * The root of a scene tree. A touch goes to the registered areas that contain it, the last
 * registered first, until one takes it; otherwise to the scene touch listener.
 */
public class Scene extends Entity {
	private final ArrayList<ITouchArea> touchAreas = new ArrayList<ITouchArea>();
	private IOnSceneTouchListener onSceneTouchListener;

	public Scene() {
		super(0, 0, 0, 0);
	}

	public void registerTouchArea(ITouchArea touchArea) {
		touchAreas.add(touchArea);
	}

	public void unregisterTouchArea(ITouchArea touchArea) {
		touchAreas.remove(touchArea);
	}

	public List<ITouchArea> getTouchAreas() {
		return touchAreas;
	}

	public void setOnSceneTouchListener(IOnSceneTouchListener onSceneTouchListener) {
		this.onSceneTouchListener = onSceneTouchListener;
	}

	/** Nothing is drawn here, so the background is not kept. */
	public void setBackground(SpriteBackground background) {
	}

	/**
	 * The area's own onAreaTouched is always called here; AndEngine's scene hands the touch to its
	 * area touch listener instead when one is set.
	 */
	public boolean onSceneTouchEvent(TouchEvent sceneTouchEvent) {
		ArrayList<ITouchArea> areas = new ArrayList<ITouchArea>(touchAreas);
		for (int i = areas.size() - 1; i >= 0; i--) {
			ITouchArea area = areas.get(i);
			if (touchAreas.contains(area) && area.contains(sceneTouchEvent.getX(), sceneTouchEvent.getY())) {
				float[] local = area.convertSceneToLocalCoordinates(sceneTouchEvent.getX(), sceneTouchEvent.getY());
				if (area.onAreaTouched(sceneTouchEvent, local[0], local[1])) {
					return true;
				}
			}
		}
		return onSceneTouchListener != null && onSceneTouchListener.onSceneTouchEvent(this, sceneTouchEvent);
	}
}
