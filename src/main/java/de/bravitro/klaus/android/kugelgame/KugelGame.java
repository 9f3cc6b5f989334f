/*
 * Game entry class whose first screen is a LoadingScreen built with this game.
 */
package de.bravitro.klaus.android.kugelgame;

import de.bravitro.klaus.android.testgame.framework.Screen;
import de.bravitro.klaus.android.testgame.framework.impl.AndroidGame;

public class KugelGame extends AndroidGame {
	@Override
	public Screen getStartScreen() {
		return new LoadingScreen(this);
	}
}
