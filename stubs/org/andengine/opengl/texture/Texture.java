/* Stand-in for AndEngine, which no registry serves: only what this game calls. */
package org.andengine.opengl.texture;

/** Nothing reaches a GPU here: loading only marks the texture as loaded. */
public abstract class Texture {
	private boolean loaded;

	public void load() {
		loaded = true;
	}

	public void unload() {
		loaded = false;
	}

	public boolean isLoadedToHardware() {
		return loaded;
	}
}
