/* Stand-in for AndEngine, which no registry serves: only what this game calls. */
package org.andengine.audio.sound;

/**
 * Empty here; AndEngine's manager owns a SoundPool.
 */
public class SoundManager {
}
