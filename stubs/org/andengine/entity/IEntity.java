/* Stand-in for AndEngine, which no registry serves: only what this game calls. */
package org.andengine.entity;

/** What modifier listeners are handed; every entity is an {@link Entity}. */
public interface IEntity {
}
