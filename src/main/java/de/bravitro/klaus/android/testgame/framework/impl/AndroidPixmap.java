/*
 * Wraps a Bitmap; AndroidGraphics draws the package-visible bitmap field directly, and the size
 * getters read from it.
 */
package de.bravitro.klaus.android.testgame.framework.impl;

import android.graphics.Bitmap;

import de.bravitro.klaus.android.testgame.framework.Pixmap;

public class AndroidPixmap implements Pixmap {
	Bitmap bitmap;

	public AndroidPixmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	public int getWidth() {
		return bitmap.getWidth();
	}

	public int getHeight() {
		return bitmap.getHeight();
	}
}
