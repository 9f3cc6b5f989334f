package de.bravitro.klaus.android.testgame.framework;

public interface Sound {
	// volume von 0 bis 1
	void play(float volume);
}
