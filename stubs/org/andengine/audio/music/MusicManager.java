/* Stand-in for AndEngine, which no registry serves: only what this game calls. */
package org.andengine.audio.music;

/**
 * Empty here; AndEngine's manager keeps the created music.
 */
public class MusicManager {
}
