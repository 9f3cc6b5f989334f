/*
 * The render loop calls update and then present once per frame; pause, resume and dispose do
 * nothing unless overridden.
 */
package de.bravitro.klaus.android.testgame.framework;

public abstract class Screen {
	protected final Game game;

	public Screen(Game game) {
		this.game = game;
	}

	public abstract void update(float deltaTime);

	public abstract void present(float deltaTime);

	public void pause() {
	}

	public void resume() {
	}

	public void dispose() {
	}
}
