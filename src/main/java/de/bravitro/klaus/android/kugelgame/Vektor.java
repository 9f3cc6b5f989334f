/*
 * Mutable float triple that Kugel uses as scratch acceleration.
 */
package de.bravitro.klaus.android.kugelgame;

//3-Vektor
public class Vektor {
	public float x;
	public float y;
	public float z;
	public Vektor(float xx, float yy, float zz) {
		x = xx;
		y = yy;
		z = zz;
	}
}
