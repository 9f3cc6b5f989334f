/*
 * Simulates the ball. move splits a frame into substeps, and movestep integrates each one with
 * fourth-order Runge-Kutta, using calcKraft for the forces from holes, friction and bumps.
 * calcHindernis then settles collisions with walls, discs and the screen edge. The fields
 * acceleration, xneu, yneu and hindernisFound are scratch state passed between these methods. The
 * public x and y hold the truncated position used for drawing and hit tests.
 */
package de.bravitro.klaus.android.kugelgame;

public class Kugel {
	private static final float gravity = 10;
	private static final float afaktor = 200f;
	private static final float frictionFactor = 0.001f;
	private float vx;
	private float vy;
	private float xneu;
	private float yneu;
	private Vektor acceleration;
	private float accelerationX;
	private float accelerationY;
	
	private float deltaTime;
	public int x;
	public int y;
	public float xx;
	public float yy;
	public int transparenz;
	public final int r = 20;
	public final float r2 = r * r;
	private final float reflect = -0.40f;
	private boolean hindernisFound;

	public Kugel(int xx, int yy) {
		init(xx, yy);
	}

	public void init(int xpos, int ypos) {
		xx = xpos;
		yy = ypos;

		vx = 0;
		vy = 0;
		acceleration = new Vektor(0, 0, 0);
		accelerationX = 0;
		accelerationY = 0;
		x = (int)xx;
		y = (int)yy;

		transparenz = 0;
	}

	/**
	 * The number of substeps keeps each one under about a pixel of travel: at speed 250 and
	 * deltaTime 0.02, v*deltaTime is 5, so there are 6 substeps. The input is ramped linearly,
	 * because each substep passes the stored value plus one increment and movestep stores it, so
	 * it reaches aneux after the last substep.
	 */
	public void move(float deltaTime, float aneux, float aneuy, World world) {
		float v = (float)Math.sqrt(vx*vx+vy*vy);
		int stepzahl = (int)(v*deltaTime)+1;
		float astepx = (aneux - accelerationX) / stepzahl;
		float astepy = (aneuy - accelerationY) / stepzahl;
		
		for (int i = 0; i < stepzahl; i++) {
			movestep(deltaTime/stepzahl, accelerationX+astepx, accelerationY+astepy,  world);
		}
	}
	/**
	 * Stage 0 uses the stored input, stages 1 and 2 use the midpoint of the stored and new input,
	 * and stage 3 uses the new input. Each stage reads acceleration right after its own calcKraft
	 * call, because that call overwrites the shared Vektor. The stages are combined with weights
	 * 1, 2, 2, 1 over six.
	 */
	public void movestep(float deltaTime, float aneux, float aneuy, World world) {
		this.deltaTime = deltaTime;
		float dtHalbe = 0.5f * deltaTime;
		float dtSechstel = (1f/6f) * deltaTime;
		float amittex = 0.5f * (accelerationX + aneux);
		float amittey = 0.5f * (accelerationY + aneuy);

		// Runge-Kutta

		// Schritt 0
		// x0 = xx
		// vx0 = vx
	
		calcKraft(xx, 								  yy, 									vx, 								  vy,  world);
		float a0x = (accelerationX + acceleration.x)*afaktor;
		float a0y = (accelerationY + acceleration.y)*afaktor;
		// Schritt 1
		float xxa = xx + dtHalbe * vx;
		float yya = yy + dtHalbe * vy;
		float vxa = vx + dtHalbe * a0x;
		float vya = vy + dtHalbe * a0y;

		calcKraft(xxa, 								 yya, 									vxa, 								  vya, world);
		float a1x = (acceleration.x + amittex) * afaktor;
		float a1y = (acceleration.y + amittey) * afaktor;

		// Schritt 2
		float xxb = xx + dtHalbe * vxa;
		float yyb = yy + dtHalbe * vya;
		float vxb = vx + dtHalbe * a1x;
		float vyb = vy + dtHalbe * a1y;

		calcKraft(xxb,								 yyb, 									vxb, 								  vyb,  world);
		float a2x = (acceleration.x + amittex)* afaktor;
		float a2y = (acceleration.y + amittey)*afaktor;

		// Schritt 3
 		float xxc = xx + deltaTime * vxb;
		float yyc = yy + deltaTime * vyb;
		float vxc = vx + deltaTime * a2x;
		float vyc = vy + deltaTime * a2y;

		calcKraft(xxc, 							     yyc, 									vxc, 								vyc, world);
		float a3x = (acceleration.x + aneux)*afaktor;
		float a3y = (acceleration.y + aneuy)*afaktor;

		// Schritt 4
		xneu = xx + (vx + 2*(vxa+vxb)+vxc)*dtSechstel;
		yneu = yy	+ (vy + 2*(vya+vyb)+vyc)*dtSechstel;
		vx = vx + (a0x + a3x + 2*(a1x+a2x))*dtSechstel;
		vy = vy + (a0y + a3y + 2*(a1y+a2y))*dtSechstel;
		accelerationX = aneux;
		accelerationY = aneuy;
		// Hindernisse
		calcHindernis(world);
	}
	
	// Beschleunigung berechnen
	public void calcKraft(float xx, float yy, float vx, float vy, World world) {
		// The result goes into the shared acceleration field, so it is reset first. The parameters
		// shadow the fields of the same names, so trial states can be evaluated without moving the
		// ball.
		acceleration.z = acceleration.y = acceleration.x = 0;
		float abetrag;
		float rx = 0;
		float ry = 0;
		int len = world.loecher.size();
		for (int i = 0; i < len; i++) {
			Loch loch = world.loecher.get(i);
			
			
			// Only the first hole containing the point pulls; overlapping holes are ignored. The
			// pull grows toward the centre: loch.r=21 at distance 11 gives gravity*10/r = 10*10/20 = 5.
			if (loch.contains(xx, yy)) {
				abetrag = gravity * (loch.r - loch.abstand(xx, yy)) / r;
				rx = loch.x - xx;
				ry = loch.y - yy;
				float norm = (float) Math.sqrt(rx*rx+ry*ry);
				rx /= norm;
				ry /= norm;
				acceleration.x = abetrag * rx;
				acceleration.y = abetrag * ry;
				acceleration.z = 0;
				// Geschwindigkeit entgegen würde stark bremsen
				if (vx*rx+vy*ry < 0) {
					acceleration.x *= 3;
					acceleration.y *= 3;
				}
				break;
			}
		}
		// Friction applies everywhere, holes included: a vx of 100 subtracts 0.1.
		acceleration.x -= frictionFactor*vx;
		acceleration.y -= frictionFactor*vy;
		
		// Buckel
		len = world.buckel.size();
		for (int i = 0; i < len; i++) {
			Buckel buckel = world.buckel.get(i);
			if (buckel.contains(xx, yy)) {
				float abstand = buckel.abstand(xx, yy);
				float xdist = buckel.x - xx;
				float ydist = buckel.y - yy;
				// Every bump containing the point adds to the force. With h=100, r=50 and abstand
				// 25, faktor is 100*(-0.5)/2500 = -0.02, which pushes the ball away from the
				// centre.
				float faktor = (buckel.h*(abstand/buckel.r-1f)) / (buckel.r*buckel.r);
				acceleration.x += faktor*xdist;
				acceleration.y += faktor*ydist;
			}
				
		}
	}
	/**
	 * Each hit found in up to three passes corrects xneu and yneu. If the last pass still hit
	 * something, the ball stays where it was with zero velocity. Otherwise the corrected position
	 * is committed.
	 */
	public void calcHindernis(World world) {
		// höchstens drei Durchläufe
		for (int anzahl = 0; anzahl < 3; anzahl++) {
			hindernisFound = false;
			int len = world.mauern.size();
			for (int i = 0; i < len; i++) {
				Mauer mauer = world.mauern.get(i);
				if (mauer.beruehrtKugel(xneu, yneu)) {
					// Inside the wall's horizontal span the ball is pushed above or below it, and
					// inside its vertical span to the left or right. Otherwise it bounces off
					// whichever corner lies within r.
					if (mauer.mauer.left < xneu && xneu < mauer.mauer.right) {
						if (mauer.mauer.bottom < yneu) {
							setY(mauer.bereich.bottom);
						} else if (mauer.mauer.top > yneu) {
							setY(mauer.bereich.top);
						}
					} else if (mauer.mauer.top < yneu && yneu < mauer.mauer.bottom) {
						if (mauer.mauer.right < xneu) {
							setX(mauer.bereich.right);
						} else if (mauer.mauer.left > xneu) {
							setX(mauer.bereich.left);
						}
					} else {
						// Ecken
						reflexecke(mauer.mauer.left, mauer.mauer.top, 0, reflect, 0);
						reflexecke(mauer.mauer.left, mauer.mauer.bottom, 0, reflect, 0);
						reflexecke(mauer.mauer.right, mauer.mauer.top, 0, reflect, 0);
						reflexecke(mauer.mauer.right, mauer.mauer.bottom, 0, reflect, 0);
					}
				}
			}
			len = world.scheiben.size();
			for (int i = 0; i < len; i++) {
				Scheibe scheibe = world.scheiben.get(i);
				if (scheibe.beruehrtKugel(xneu, yneu)) {
					reflexecke(scheibe.x, scheibe.y, scheibe.r, scheibe.refl, scheibe.vibr);
				}
			}
			
			// Bildschirmrand
			if (xneu < r)
				setX(r);
			if (yneu < r)
				setY(r);
			if (xneu > World.worldRect.right - r - 0.5f)
				setX(World.worldRect.right - r - 0.5f);
			if (yneu > World.worldRect.bottom - r - 0.5f)
				setY(World.worldRect.bottom - r - 0.5f);
			
			if (! hindernisFound)
				break;
		}
		
		// Endposition
		if (hindernisFound) {
			vy = 0;
			vx = 0;
		} else {
			xx = xneu;
			yy = yneu;
			x = (int)xx;
			y = (int)yy;
		}
	}
	
	// x war in Mauer zuvor, setze x auf alter Wert
	public void setX(float xwert) {
		// A vx of 100 becomes -40.
		vx *= reflect;
		xneu = xwert;
		hindernisFound = true;
	}
	public void setY(float ywert) {
		vy *= reflect;
		yneu = ywert;
		hindernisFound = true;
	}
	
	// Reflektion der Kugelbewegung für Ecken und Scheiben
	public void reflexecke(int ex, int ey, int er, float refl, float vibr) {
		float ux = ex-xneu;
		float uy = ey-yneu;
		float u2 = ux*ux+uy*uy;
		float u = (float)Math.sqrt(u2);
		if (u2 < quad(er+r)) {
			// vu*u is the velocity component toward the point. Adding (refl-1)*vu*u leaves refl
			// times that component, so 100 toward a corner becomes 40 away. The vibr term pushes a
			// further 2*vibr away from the point.
			float vu = (vx*ux+vy*uy)/u2;
			
			float dvx = ((-1+refl)*vu-2*vibr/u) * ux;
			float dvy = ((-1+refl)*vu-2*vibr/u) * uy;
			vx += dvx;
			vy += dvy;
			// Kugel wird neu gesetzt, daher auf Endposition (xneu, yneu) bezogen
			xneu += deltaTime * dvx;
			yneu += deltaTime * dvy;
			hindernisFound = true;
		}
	}
	float quad(float x) {
		return x*x;
	}
}
