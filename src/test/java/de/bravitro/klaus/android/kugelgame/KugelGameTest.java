/*
 * Runs the game through the real KugelGame Activity. The first test resumes it so the render
 * thread runs against a shadowed surface until the main menu shows. The other tests only call
 * create(), step frames by hand at 0.02 s, dispatch taps and send tilts as accelerometer events;
 * they swap the sounds for lambdas that record names in toene, so each test can check the exact
 * order of sounds.
 */
package de.bravitro.klaus.android.kugelgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.SurfaceTexture;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSurfaceView;

// Die echte Activity unter Robolectric; ohne Render-Thread ruft der Test update/present selbst
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w320dp-h480dp")
public class KugelGameTest {
	ActivityController<KugelGame> controller;
	KugelGame game;
	/**
	 * Registered in starte before the Activity is created, so AndroidInput finds an accelerometer
	 * and listens to it.
	 */
	Sensor sensor = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
	List<String> toene = new ArrayList<String>();

	// Robolectric gibt der SurfaceView keine Surface: hier steht der Bildschirm des Hosts
	@Implements(SurfaceView.class)
	public static class ShadowBildschirm extends ShadowSurfaceView {
		static volatile int frames;
		Surface surface = new Surface(new SurfaceTexture(0));

		@Implementation
		protected SurfaceHolder getHolder() {
			return new FakeSurfaceHolder() {
				public Surface getSurface() {
					return surface;
				}

				public Canvas lockCanvas() {
					return new Canvas(Bitmap.createBitmap(320, 480, Bitmap.Config.RGB_565));
				}

				public void unlockCanvasAndPost(Canvas canvas) {
					frames++;
				}
			};
		}
	}

	@Test
	@Config(shadows = ShadowBildschirm.class)
	public void startLaedtAllesBisZumHauptmenue() throws Exception {
		controller = Robolectric.buildActivity(KugelGame.class).setup();
		game = controller.get();
		// Polls up to 500 times 20 ms, about 10 s, for the menu and at least one posted frame.
		for (int i = 0; i < 500 && !(game.getCurrentScreen() instanceof MainMenuScreen && ShadowBildschirm.frames > 0); i++)
			Thread.sleep(20);
		// Joins the render thread before the assertions read the game state.
		controller.pause();
		assertTrue(game.getCurrentScreen() instanceof MainMenuScreen);
		assertTrue(ShadowBildschirm.frames > 0);
		for (Field f : Assets.class.getFields())
			assertNotNull(f.getName(), f.get(null));
		assertEquals(3, Assets.kugelLevel.getWorldZahl());
	}

	void starte() {
		shadowOf((SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE))
				.addSensor(sensor);
		controller = Robolectric.buildActivity(KugelGame.class).create();
		game = controller.get();
		// Without a render thread, one update by hand moves the start screen on.
		game.getCurrentScreen().update(0);
		// Set after that update, since LoadingScreen assigns these fields when it runs.
		Assets.click = v -> toene.add("click");
		Assets.next = v -> toene.add("next");
		Assets.plumps = v -> toene.add("plumps");
		Assets.lost = v -> toene.add("lost");
		Assets.zack = v -> toene.add("zack");
	}

	/**
	 * Child 0 of the content view is the render view, which carries AndroidInput's touch listener;
	 * one frame afterwards lets the current screen use the tap. Coordinates are chosen as
	 * framebuffer pixels to match the hit boxes.
	 */
	void tippe(int x, int y) {
		((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0)
				.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
		laufe(0.02f);
	}

	void neige(float x, float y) {
		shadowOf((SensorManager) game.getSystemService(Context.SENSOR_SERVICE)).sendSensorEventToListeners(
				SensorEventBuilder.newBuilder().setSensor(sensor).setValues(new float[] { x, y, 9f }).build());
	}

	void laufe(float sekunden) {
		// laufe(0.02f) runs exactly one frame; laufe(0.2f) runs about ten, depending on float
		// rounding.
		for (float t = 0; t < sekunden; t += 0.02f) {
			game.getCurrentScreen().update(0.02f);
			game.getCurrentScreen().present(0.02f);
		}
	}

	@Test
	public void hauptmenueUndHilfe() {
		starte();
		tippe(20, 450);
		assertTrue(game.getCurrentScreen() instanceof MainMenuScreen);
		assertTrue(toene.isEmpty());
		// (160, 290) lies in the help row; (288, 448) lies in the Weiter box 256..319 × 416..479.
		tippe(160, 290);
		for (int seite = 0; seite < 3; seite++) {
			assertEquals(seite, ((HelpScreen) game.getCurrentScreen()).seite);
			tippe(288, 448);
		}
		assertTrue(game.getCurrentScreen() instanceof MainMenuScreen);
		// One click from the menu plus three from the help pages.
		assertEquals(4, toene.size());
	}

	GameScreen ludi() {
		starte();
		// The first tap hits the play row; the second, anywhere, leaves Ready without a sound.
		tippe(160, 240);
		GameScreen screen = (GameScreen) game.getCurrentScreen();
		assertEquals(GameScreen.GameState.Ready, screen.state);
		assertEquals("Unua nivelo", screen.world.title);
		tippe(160, 240);
		assertEquals(GameScreen.GameState.Running, screen.state);
		return screen;
	}

	@Test
	public void neigenRolltDieKugelBergabBisZumLetztenZiel() {
		GameScreen screen = ludi();
		neige(-4, 4);
		laufe(0.2f);
		Kugel kugel = screen.world.kugel;
		assertTrue(kugel.x > 60 && kugel.y > 60);
		neige(0, 0);
		for (int n = 0; n < 3; n++) {
			assertEquals(n, screen.nivelo);
			if (n > 0)
				tippe(160, 240);
			// Placing the ball on the target ends the level in one frame; each new level starts in
			// Ready and needs a tap first.
			screen.world.kugel.init(screen.world.zielX, screen.world.zielY);
			laufe(0.02f);
		}
		// Only the menu click and one next per level are heard: leaving Ready plays nothing.
		assertEquals(List.of("click", "next", "next", "next"), toene);
		assertTrue(game.getCurrentScreen() instanceof MainMenuScreen);
	}

	@Test
	public void imLochOderOhneZeitIstDasSpielAus() {
		GameScreen screen = ludi();
		// This start point is one the assertions expect to make the ball fall, playing plumps, and
		// then be lost.
		screen.world.kugel.init(84, 343);
		laufe(0.3f);
		assertEquals(GameScreen.GameState.GameOver, screen.state);
		assertEquals(List.of("click", "plumps", "lost"), toene);
		tippe(160, 240);
		assertTrue(game.getCurrentScreen() instanceof MainMenuScreen);

		screen = ludi();
		// A single 30 s frame, which the assertions expect to use up the level's time and play
		// zack.
		screen.update(30);
		assertEquals(GameScreen.GameState.GameOver, screen.state);
		assertTrue(toene.contains("zack"));
	}

	@Test
	public void pauseHaeltDieWeltAn() {
		GameScreen screen = ludi();
		neige(-4, 0);
		// (288, 32) lies in the pause box 256..319 × 0..63.
		tippe(288, 32);
		assertEquals(GameScreen.GameState.Paused, screen.state);
		int x = screen.world.kugel.x;
		laufe(0.2f);
		assertEquals(x, screen.world.kugel.x);
		tippe(160, 240);
		laufe(0.2f);
		assertTrue(screen.world.kugel.x > x);

		// onResume starts the render thread, and onPause joins it and then calls GameScreen.pause,
		// which turns Running into Paused.
		controller.start().resume().pause();
		assertEquals(GameScreen.GameState.Paused, screen.state);
	}
}
