/*
 * A circular bump with centre, radius and height, which Kugel.calcKraft turns into a sideways push
 * on the ball.
 */
package de.bravitro.klaus.android.kugelgame;

import android.graphics.Rect;

public class Buckel {

	public int x;
	public int y;
	public int r;
	public float h;
	public int r2;
	public Rect rect;

	public Buckel(int xx, int yy, int rr, float hoehe) {

		x = xx;
		y = yy;
		r = rr;
		h = hoehe;
		r2 = r * r;
		rect = new Rect(xx-r, yy-r, xx+r, yy+r);
	}

	public boolean contains(float xx, float yy) {
		// The bounding-rectangle test on truncated coordinates is a cheap filter before the exact
		// squared-distance check.
		return rect.contains((int)xx, (int)yy) && ((xx-x)*(xx-x) + (yy-y)*(yy-y)) < r2;
	}

	public float abstand(float xx, float yy) {
		return (float) Math.sqrt((xx-x)*(xx-x) + (yy-y)*(yy-y));
	}
}
