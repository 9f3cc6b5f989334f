package de.bravitro.klaus.android.kugelgame;

import android.graphics.Rect;

public class Mauer {

	int r;
	int r2;
	Rect mauer;
	boolean horizontal;
	Rect bereich;

	/**
	 * The coordinates are taken as left, top, right, bottom. bereich grows the rect by the ball
	 * radius, so a centre inside bereich means the ball touches the wall.
	 */
	public Mauer(int x1, int y1, int x2, int y2, int rkugel) {
		// Radius der Kugel: Bereich, in dem der Mittelpunkt die Wand berührt
		r = rkugel;
		r2 = r*r;

		mauer = new Rect(x1, y1, x2, y2);
		horizontal = mauer.width() > mauer.height();

		bereich = new Rect(x1-r, y1-r, x2+r, y2+r);
	}

	// Innerhalb Bereich mit r=rkugel
	public boolean beruehrtKugel(float xx, float yy) {
		// Strict bounds: a centre exactly on the padded edge is not inside, so clamping onto
		// bereich ends the contact.
		return bereich.left < xx && xx < bereich.right && bereich.top < yy && yy < bereich.bottom; 
	}
}
