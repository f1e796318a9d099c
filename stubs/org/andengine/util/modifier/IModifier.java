/* Stand-in for AndEngine, which no registry serves: only what this game calls. */
package org.andengine.util.modifier;

public interface IModifier<T> {
	/**
	 * Only this is declared, while AndEngine's interface also has reset, onUpdate and listeners.
	 */
	boolean isFinished();
}
