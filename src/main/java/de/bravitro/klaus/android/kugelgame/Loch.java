/*
 * A circular hole stored one unit larger than given, with a containment test and a distance.
 * Kugel.calcKraft pulls the ball toward it, and World.update checks whether the ball falls in.
 */
package de.bravitro.klaus.android.kugelgame;

import android.graphics.Rect;

public class Loch {
	public int x;
	public int y;
	public int r;
	public int r2;
	public Rect rect;
	
	public Loch(int xx, int yy, int rr) {
		x = xx;
		y = yy;
		r = rr + 1; // etwas größer als angegeben
		r2 = r*r;
		rect = new Rect(xx-r, yy-r, xx+r, yy+r);
	}
	public boolean contains(float xx, float yy) {
		return rect.contains((int)xx, (int)yy) && ((xx-x)*(xx-x) + (yy-y)*(yy-y)) < r2; 
		
	}
	public float abstand(float xx, float yy) {
		return (float) Math.sqrt((xx-x)*(xx-x) + (yy-y)*(yy-y));
	}
}
