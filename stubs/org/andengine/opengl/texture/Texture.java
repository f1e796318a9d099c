/* Stand-in for AndEngine, which no registry serves: only what this game calls. */
package org.andengine.opengl.texture;

/** Nothing reaches a GPU here, so loading and unloading have nothing to do. */
public abstract class Texture {
	public void load() {
	}

	public void unload() {
	}
}
