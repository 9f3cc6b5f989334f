/*
 * A disc the ball bounces off. r2 and rect are enlarged by the ball's radius, so beruehrtKugel can
 * test the ball's centre directly.
 */
package de.bravitro.klaus.android.kugelgame;

import android.graphics.Rect;

public class Scheibe {
	public int x;
	public int y;
	public int r;
	public int r2;
	public float vibr;
	public float refl;
	public Rect rect;
	
	public Scheibe(int xx, int yy, int rr, int rKugel) {
		x = xx;
		y = yy;
		r = rr;
		int reff = rr+rKugel;
		r2 = reff*reff;
		rect = new Rect(xx-reff, yy-reff, xx+reff, yy+reff);
		vibr = 0f;
		refl = - 0.4f;
	}
	/**
	 * Vibrating form: full reflection plus the vibr push that Kugel.reflexecke adds.
	 */
	public Scheibe(int xx, int yy, int rr, int rKugel, float vibriere) {
		x = xx;
		y = yy;
		r = rr;
		int reff = rr+rKugel;
		r2 = reff*reff;
		rect = new Rect(xx-reff, yy-reff, xx+reff, yy+reff);
		vibr = vibriere;
		refl = - 1f;
	}
	public boolean beruehrtKugel(float xx, float yy) {
		return rect.contains((int)xx, (int)yy) && ((xx-x)*(xx-x) + (yy-y)*(yy-y)) < r2; 

	}
}
