/*
 * update counts seite up on each Weiter tap, and present picks help1, help2 or help3 from that
 * count; on the third tap the count reaches 3 and the menu takes over.
 */
package de.bravitro.klaus.android.kugelgame;

import de.bravitro.klaus.android.testgame.framework.Game;
import de.bravitro.klaus.android.testgame.framework.Graphics;
import de.bravitro.klaus.android.testgame.framework.Input.TouchEvent;
import de.bravitro.klaus.android.testgame.framework.Screen;

// Drei Hilfeseiten; der Weiter-Knopf (erste Zelle von buttons) blättert, nach der dritten ins Menü
public class HelpScreen extends Screen {
	int seite = 0;

	public HelpScreen(Game game) {
		super(game);
	}

	@Override
	public void update(float deltaTime) {
		for (TouchEvent tipp : game.getInput().getTouchEvents()) {
			// Returning after the first hit turns at most one page per frame.
			if (tipp.inBounds(256, 416, 64, 64)) {
				Assets.click.play(1);
				seite++;
				if (seite == 3)
					game.setScreen(new MainMenuScreen(game));
				return;
			}
		}
	}

	@Override
	public void present(float deltaTime) {
		Graphics g = game.getGraphics();
		g.drawPixmap(Assets.background, 0, 0);
		g.drawPixmap(seite == 0 ? Assets.help1 : seite == 1 ? Assets.help2 : Assets.help3, 20, 40);
		g.drawPixmap(Assets.buttons, 256, 416, 0, 0, 64, 64);
	}
}
