/*
 * Holds one level and advances its state. While RUNNING, update moves the ball and checks for the
 * goal or a hole. While FALLING, transparenz rises over fallZeit seconds until the state becomes
 * LOST. init must run first to place the ball at the start.
 */
package de.bravitro.klaus.android.kugelgame;

import android.graphics.Rect;

import java.util.ArrayList;
import java.util.List;

public class World {

	public static final float fallZeit = 0.200f;
	/**
	 * This field is static, so every World shares the rectangle from the most recent constructor,
	 * and Kugel reads it for the screen edge.
	 */
	static Rect worldRect;
	public int state = RUNNING;
	public Kugel kugel;
	Kugel startKugel;
	public List<Loch> loecher;
	public List<Mauer> mauern;
	public List<Scheibe> scheiben;
	public List<Buckel> buckel;
	public static final int RUNNING = 0;
	public static final int SUCCESS = 1;
	public static final int FALLING = 2;
	public static final int LOST = 3;
	public int zielX;
	public int zielY;
	float tickTime;
	public int level;
	public float time;
	public String title;

	public World(Rect screenRect) {
		worldRect = screenRect;
		// dummy
		kugel = new Kugel(100,100);
		
		loecher = new ArrayList<Loch>();
		mauern = new ArrayList<Mauer>();
		scheiben = new ArrayList<Scheibe>();
		buckel = new ArrayList<Buckel>();
	}


	public void init() {
		state = RUNNING;
		kugel.init(startKugel.x, startKugel.y);
	}
	public void update(float deltaTime, float aneux, float aneuy) {

		if (state == RUNNING) {

			// Bewegen
			kugel.move(deltaTime, aneux, aneuy, this);

			// Ziel erreicht
			if ((kugel.x - zielX)*(kugel.x - zielX) + (kugel.y - zielY)*(kugel.y - zielY) < 0.5f*kugel.r2)
				state = SUCCESS;

			// Loch?
			int len = loecher.size();
			for (int i = 0; i < len; i++) {
				Loch loch = loecher.get(i);
				if (loch.contains(kugel.x, kugel.y)) {
					// The ball falls only when it fits wholly inside the hole: with loch.r 31 and
					// kugel.r 20, the centre must be within 11 of the hole's centre.
					if (loch.abstand(kugel.xx, kugel.yy) + kugel.r < loch.r) {
						state = FALLING;
						tickTime = 0;
						break;
					}
				}
			}
		} else if (state == FALLING) {
			tickTime += deltaTime;
			kugel.transparenz = (int) (255f * tickTime / fallZeit);
			if (kugel.transparenz >255) {
				kugel.transparenz = 255;
				state =  LOST;
			}
		}
		
	}

}
