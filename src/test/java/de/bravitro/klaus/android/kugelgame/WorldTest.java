/*
 * Steps hand-built 320x480 worlds, each with one obstacle, at 0.02 s with explicit tilt values,
 * then checks where the ball ends up.
 */
package de.bravitro.klaus.android.kugelgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;

import org.junit.Test;

// Die Physik auf kleinen Welten; Rect kommt echt aus android-all
public class WorldTest {
	World welt(int x, int y) {
		World w = new World(new Rect(0, 0, 320, 480));
		w.startKugel = new Kugel(x, y);
		w.init();
		return w;
	}

	// Neigt nach unten und gibt den tiefsten Punkt und die Höhe des Rückpralls danach
	int[] fallAuf(World w) {
		int tiefste = 0;
		int hoechste = 480;
		for (int i = 0; i < 100; i++) {
			w.update(0.02f, 0, 5);
			tiefste = Math.max(tiefste, w.kugel.y);
			// Once y has risen above its deepest value the ball is rebounding, and the smallest
			// such y is the rebound height; it stays 480 if there is no rebound.
			if (w.kugel.y < tiefste)
				hoechste = Math.min(hoechste, w.kugel.y);
		}
		return new int[] { tiefste, hoechste };
	}

	@Test
	public void mauerUndRandHaltenDieKugel() {
		World w = welt(160, 100);
		w.mauern.add(new Mauer(0, 200, 320, 220, 20));
		int[] fall = fallAuf(w);
		// The ball stops 20 above the wall's top edge at y 200.
		assertEquals(180, fall[0]);
		assertTrue(fall[1] < 175);

		for (float[] neigung : new float[][] { { -9, -9 }, { 9, 9 } }) {
			w = welt(160, 240);
			for (int i = 0; i < 100; i++)
				w.update(0.02f, neigung[0], neigung[1]);
			// Full tilt toward a corner ends at (20, 20) or at (299, 459).
			assertEquals(neigung[0] < 0 ? 20 : 299, w.kugel.x);
			assertEquals(neigung[0] < 0 ? 20 : 459, w.kugel.y);
		}
	}

	@Test
	public void scheibeWirftZurueckVibratorStoesstAb() {
		World w = welt(160, 100);
		w.scheiben.add(new Scheibe(160, 200, 20, 20));
		int[] scheibe = fallAuf(w);
		w = welt(160, 100);
		w.scheiben.add(new Scheibe(160, 200, 20, 20, 160f));
		int[] vibrator = fallAuf(w);
		assertTrue(scheibe[0] <= 160 && scheibe[1] < 155);
		// The disc given vibr 160 throws the ball more than 50 px higher than the plain one.
		assertTrue(vibrator[0] <= 160 && vibrator[1] < scheibe[1] - 50);
	}

	@Test
	public void buckelSchiebtZurSeite() {
		World w = welt(170, 200);
		w.buckel.add(new Buckel(160, 200, 50, 400));
		for (int i = 0; i < 25; i++)
			w.update(0.02f, 0, 0);
		assertTrue(w.kugel.x > 180);
		assertEquals(200, w.kugel.y);
	}

	@Test
	public void lochZiehtUndVerschlucktNurGanzeKugel() {
		World w = welt(102, 100);
		w.loecher.add(new Loch(100, 100, 15));
		for (int i = 0; i < 50; i++)
			w.update(0.02f, 0, 0);
		// A ball starting 2 px from Loch(100, 100, 15) is not lost within 50 steps.
		assertEquals(World.RUNNING, w.state);

		w = welt(125, 100);
		w.loecher.add(new Loch(100, 100, 30));
		w.update(0.02f, 0, 0);
		// With no tilt, one step still moves the ball toward the hole at x 100.
		assertTrue(w.kugel.xx < 125);
		for (int i = 0; i < 50 && w.state != World.LOST; i++)
			w.update(0.02f, 0, 0);
		assertEquals(World.LOST, w.state);
		// A lost ball is fully transparent, so GameScreen draws it with alpha 0.
		assertEquals(255, w.kugel.transparenz);
	}
}
