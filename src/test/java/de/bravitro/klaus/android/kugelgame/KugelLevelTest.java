/*
 * Checks that KugelLevel reads the bundled levels with all their sections and reports malformed
 * input with a line number and a message. It also checks that every level can be finished within
 * its time by steering the ball toward waypoints with tilt.
 */
package de.bravitro.klaus.android.kugelgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.graphics.Rect;

import de.bravitro.klaus.android.testgame.framework.FileIO;
import de.bravitro.klaus.android.testgame.framework.Game;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Proxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KugelLevelTest {
	Game game = Robolectric.buildActivity(KugelGame.class).create().get();

	// Das Spiel, nur mit anderem Inhalt von niveloj.lvl
	void assertFehler(String niveloj, String meldung) {
		// Every file name yields the given text.
		FileIO datei = name -> new ByteArrayInputStream(niveloj.getBytes());
		try {
			// The proxy forwards each Game method to the real game except getFileIO.
			new KugelLevel((Game) Proxy.newProxyInstance(Game.class.getClassLoader(), new Class<?>[] { Game.class },
					(p, m, a) -> m.getName().equals("getFileIO") ? datei : m.invoke(game, a)));
			// fail throws an AssertionError, which the RuntimeException catch below does not
			// catch.
			fail(niveloj);
		} catch (RuntimeException e) {
			assertEquals(meldung, e.getMessage());
		}
	}

	@Test
	public void nivelojGibtJedesNiveauMitAllenSekcioj() {
		KugelLevel niveloj = new KugelLevel(game);
		assertEquals(3, niveloj.getWorldZahl());
		// Index 2 is the third level; its level number is 3.
		World w = niveloj.getWorld(2);
		assertEquals(3, w.level);
		assertEquals("Tria nivelo", w.title);
		assertEquals(40, w.time, 0);
		assertEquals(40, w.startKugel.x);
		assertEquals(50, w.startKugel.y);
		assertEquals(40, w.zielX);
		assertEquals(420, w.zielY);
		assertEquals(new Rect(80, 300, 320, 320), w.mauern.get(1).mauer);
		assertEquals(26, w.loecher.get(0).r);
		assertEquals(0, w.scheiben.get(0).vibr, 0);
		assertEquals(160, w.scheiben.get(1).vibr, 0);
		assertEquals(300, w.buckel.get(0).h, 0);
	}

	@Test
	public void fehlerNenntZeileUndMeldung() {
		String kopf = "nivelo 1, \"a\": 9;\ngloboj (1,2);\nceloj (3,4);\n";
		assertFehler("nivelo 1, \"a\": 9;\nglobo (1,2);", "2: Atendis 'globoj'");
		assertFehler(kopf + "truoj (5,6) x;", "4: Atendis nombron");
		assertFehler(kopf + "muroj (0,0)-(9,9) (1,1)-(2,2);", "4: Atendis ','");
		assertFehler(kopf + "kvadratoj (5,6);", "4: Atendis vorton");
	}

	// Steuert die Kugel mit der Neigung über Wegpunkte ins Ziel
	@Test
	public void jedesNiveauIstDurchNeigenLoesbar() {
		int[][][] wege = { { { 280, 110 }, { 280, 420 } }, { { 100, 420 }, { 100, 60 }, { 270, 60 }, { 270, 420 } },
				{ { 280, 60 }, { 280, 220 }, { 40, 220 }, { 40, 420 } } };
		KugelLevel niveloj = new KugelLevel(game);
		for (int n = 0; n < niveloj.getWorldZahl(); n++) {
			World w = niveloj.getWorld(n);
			w.init();
			float x = w.kugel.xx;
			float y = w.kugel.yy;
			int k = 0;
			for (float t = 0; w.state == World.RUNNING && t < w.time; t += 0.02f) {
				int[] ziel = wege[n][k];
				// Velocity is estimated from the position change over one 0.02 s step.
				float vx = (w.kugel.xx - x) / 0.02f;
				float vy = (w.kugel.yy - y) / 0.02f;
				x = w.kugel.xx;
				y = w.kugel.yy;
				// Within 15 px of a waypoint the next one becomes the goal; the last waypoint
				// stays the goal.
				if (Math.hypot(ziel[0] - x, ziel[1] - y) < 15 && k < wege[n].length - 1)
					k++;
				// Tilt grows with the distance to the goal and is damped by velocity: 100 px away
				// at rest gives 2.
				w.update(0.02f, 0.02f * (ziel[0] - x) - 0.006f * vx, 0.02f * (ziel[1] - y) - 0.006f * vy);
			}
			assertEquals(w.title, World.SUCCESS, w.state);
		}
	}
}
