/*
 * Gives an image's size in pixels, used when placing it or cutting cells from it.
 */
package de.bravitro.klaus.android.testgame.framework;

public interface Pixmap {
	int getWidth();

	int getHeight();
}
