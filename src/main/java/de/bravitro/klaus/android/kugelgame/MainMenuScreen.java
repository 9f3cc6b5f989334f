/*
 * Starts the game or the help pages, depending on which row of the menu image was tapped.
 */
package de.bravitro.klaus.android.kugelgame;

import de.bravitro.klaus.android.testgame.framework.Game;
import de.bravitro.klaus.android.testgame.framework.Graphics;
import de.bravitro.klaus.android.testgame.framework.Input.TouchEvent;
import de.bravitro.klaus.android.testgame.framework.Screen;

// mainMenu hat zwei Zeilen zu 50 Pixeln: "Ludi" und "Helpo"
public class MainMenuScreen extends Screen {
	public MainMenuScreen(Game game) {
		super(game);
	}

	@Override
	public void update(float deltaTime) {
		for (TouchEvent tipp : game.getInput().getTouchEvents()) {
			// Row 220..269 starts play and row 270..319 opens help; both span x 64..255, the area
			// where mainMenu is drawn.
			if (tipp.inBounds(64, 220, 192, 50)) {
				Assets.click.play(1);
				game.setScreen(new GameScreen(game));
				// Returning here means one frame switches screens at most once.
				return;
			}
			if (tipp.inBounds(64, 270, 192, 50)) {
				Assets.click.play(1);
				game.setScreen(new HelpScreen(game));
				return;
			}
		}
	}

	@Override
	public void present(float deltaTime) {
		Graphics g = game.getGraphics();
		g.drawPixmap(Assets.background, 0, 0);
		g.drawPixmap(Assets.logo, 32, 40);
		g.drawPixmap(Assets.mainMenu, 64, 220);
	}
}
