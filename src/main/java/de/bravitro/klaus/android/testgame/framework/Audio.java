/*
 * Turns an asset file name into a Sound that can be played.
 */
package de.bravitro.klaus.android.testgame.framework;

public interface Audio {
	Sound newSound(String fileName);
}
