/* Stand-in for AndEngine, which no registry serves: only what this game calls. */
package org.andengine.entity.scene.background;

import org.andengine.entity.sprite.Sprite;

/** Nothing is drawn here, so a background holds nothing. */
public class SpriteBackground {
	public SpriteBackground(Sprite sprite) {
	}
}
