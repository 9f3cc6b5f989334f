/*
 * Plays the levels from Assets.kugelLevel in order. Only Running steps the world, counts restZeit
 * down and plays the event sounds; in every other state a tap is the only way on. present redraws
 * the whole frame from the world's lists each time and ends with the overlay that matches state.
 */
package de.bravitro.klaus.android.kugelgame;

import de.bravitro.klaus.android.testgame.framework.Game;
import de.bravitro.klaus.android.testgame.framework.Graphics;
import de.bravitro.klaus.android.testgame.framework.Input;
import de.bravitro.klaus.android.testgame.framework.Input.TouchEvent;
import de.bravitro.klaus.android.testgame.framework.Screen;

import java.util.List;

/**
 * Spielt die Niveaus nacheinander: Ready, Running, Paused, GameOver. Der Pause-Knopf ist die zweite
 * Zelle von buttons, oben rechts.
 */
public class GameScreen extends Screen {
	enum GameState {
		Ready, Running, Paused, GameOver
	}

	GameState state;
	int nivelo;
	World world;
	float restZeit;

	public GameScreen(Game game) {
		super(game);
		starteNivelo(0);
	}

	/**
	 * Each new level starts in Ready, so its time only runs after a tap.
	 */
	void starteNivelo(int n) {
		nivelo = n;
		world = Assets.kugelLevel.getWorld(n);
		world.init();
		restZeit = world.time;
		state = GameState.Ready;
	}

	@Override
	public void update(float deltaTime) {
		List<TouchEvent> tipps = game.getInput().getTouchEvents();
		if (state == GameState.Running) {
			updateRunning(deltaTime, tipps);
		} else if (!tipps.isEmpty()) {
			if (state == GameState.GameOver)
				game.setScreen(new MainMenuScreen(game));
			else
				state = GameState.Running;
		}
	}

	void updateRunning(float deltaTime, List<TouchEvent> tipps) {
		for (TouchEvent tipp : tipps) {
			// This is the top-right cell 256..319 × 0..63, where present draws the pause button;
			// returning skips this frame's world step.
			if (tipp.inBounds(256, 0, 64, 64)) {
				Assets.click.play(1);
				state = GameState.Paused;
				return;
			}
		}
		// Hochformat: x des Geräts zeigt nach rechts, y nach oben, y des Bildschirms nach unten
		Input input = game.getInput();
		// Saved before the step so plumps plays only on the frame where the state turns from
		// RUNNING to FALLING.
		int alterState = world.state;
		// The tilt (-4, 4) sent by the tests arrives here as (4, 4), pointing toward larger screen
		// x and y.
		world.update(deltaTime, -input.getAccelX(), input.getAccelY());

		if (world.state == World.SUCCESS) {
			Assets.next.play(1);
			if (nivelo + 1 < Assets.kugelLevel.getWorldZahl())
				starteNivelo(nivelo + 1);
			else
				game.setScreen(new MainMenuScreen(game));
			// Without this return, a new level's restZeit would already lose this frame's time.
			return;
		}
		if (world.state == World.FALLING && alterState == World.RUNNING)
			Assets.plumps.play(1);
		if (world.state == World.LOST) {
			Assets.lost.play(1);
			state = GameState.GameOver;
			return;
		}
		restZeit -= deltaTime;
		if (restZeit <= 0) {
			// Clamped so present never gets a '-' character to use as a digit index into numbers.
			restZeit = 0;
			Assets.zack.play(1);
			state = GameState.GameOver;
		}
	}

	@Override
	public void present(float deltaTime) {
		Graphics g = game.getGraphics();
		g.drawPixmap(Assets.background, 0, 0);
		for (Buckel b : world.buckel)
			g.drawCircle(b.x, b.y, b.r, 0xff8a6d3b);
		for (Loch l : world.loecher)
			g.drawCircle(l.x, l.y, l.r, 0xff000000);
		for (Scheibe s : world.scheiben)
			g.drawCircle(s.x, s.y, s.r, s.vibr > 0 ? 0xffe02020 : 0xff9090a0);
		// Each wall shows the top-left part of its texture, cut to the wall's own size.
		for (Mauer m : world.mauern)
			g.drawPixmap(m.horizontal ? Assets.horizontal : Assets.vertical, m.mauer.left, m.mauer.top, 0, 0,
					m.mauer.width(), m.mauer.height());
		g.drawPixmap(Assets.ziel, world.zielX - Assets.ziel.getWidth() / 2, world.zielY - Assets.ziel.getHeight() / 2);
		Kugel kugel = world.kugel;
		// A transparenz of 255 gives alpha 0, an invisible ball.
		g.drawPixmap(Assets.kugel, kugel.x - kugel.r, kugel.y - kugel.r, 255 - kugel.transparenz);

		// Restzeit in Ziffern aus numbers
		String zeit = Integer.toString((int) Math.ceil(restZeit));
		// numbers holds ten equal digit cells: with restZeit 12.3 the text is "13", and digit 3 is
		// cut from x = 3 * breite.
		int breite = Assets.numbers.getWidth() / 10;
		for (int i = 0; i < zeit.length(); i++)
			g.drawPixmap(Assets.numbers, 8 + i * breite, 8, (zeit.charAt(i) - '0') * breite, 0, breite,
					Assets.numbers.getHeight());

		if (state == GameState.Ready) {
			g.drawText(world.title, 40, 190, 0xffffffff);
			g.drawPixmap(Assets.ready, 32, 208);
		} else if (state == GameState.Running) {
			g.drawPixmap(Assets.buttons, 256, 0, 64, 0, 64, 64);
		} else if (state == GameState.Paused) {
			g.drawPixmap(Assets.pause, 32, 208);
		} else {
			g.drawPixmap(Assets.gameOver, 32, 208);
		}
	}

	@Override
	public void pause() {
		// The Activity's onPause calls this, so after coming back the game waits for a tap.
		if (state == GameState.Running)
			state = GameState.Paused;
	}
}
