/*
 * Does all loading synchronously inside the first update call, filling the static Assets fields
 * that the other screens draw and play; present draws nothing meanwhile. A file that cannot be
 * read makes newPixmap or newSound throw, so the game stops here instead of reaching the menu.
 */
package de.bravitro.klaus.android.kugelgame;

import de.bravitro.klaus.android.testgame.framework.Audio;
import de.bravitro.klaus.android.testgame.framework.Game;
import de.bravitro.klaus.android.testgame.framework.Graphics;
import de.bravitro.klaus.android.testgame.framework.Screen;

// Lädt Bilder, Töne und Niveaus, dann das Hauptmenü
public class LoadingScreen extends Screen {
	public LoadingScreen(Game game) {
		super(game);
	}

	@Override
	public void update(float deltaTime) {
		Graphics g = game.getGraphics();
		Assets.mainMenu = g.newPixmap("mainmenu.png");
		Assets.background = g.newPixmap("background.png");
		Assets.kugel = g.newPixmap("kugel.png");
		Assets.ziel = g.newPixmap("ziel.png");
		Assets.numbers = g.newPixmap("numbers.png");
		Assets.ready = g.newPixmap("ready.png");
		Assets.pause = g.newPixmap("pause.png");
		Assets.gameOver = g.newPixmap("gameover.png");
		Assets.horizontal = g.newPixmap("horizontal.png");
		Assets.vertical = g.newPixmap("vertical.png");
		Assets.logo = g.newPixmap("logo.png");
		Assets.buttons = g.newPixmap("buttons.png");
		Assets.help1 = g.newPixmap("help1.png");
		Assets.help2 = g.newPixmap("help2.png");
		Assets.help3 = g.newPixmap("help3.png");

		Audio a = game.getAudio();
		Assets.click = a.newSound("click.wav");
		Assets.zack = a.newSound("zack.wav");
		Assets.lost = a.newSound("lost.wav");
		Assets.next = a.newSound("next.wav");
		Assets.plumps = a.newSound("plumps.wav");

		// Built after the pixmaps and sounds; the switch to the menu comes last, so every Assets
		// field is set before another screen uses it.
		Assets.kugelLevel = new KugelLevel(game);
		game.setScreen(new MainMenuScreen(game));
	}

	@Override
	public void present(float deltaTime) {
	}
}
