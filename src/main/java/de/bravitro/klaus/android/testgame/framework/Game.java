package de.bravitro.klaus.android.testgame.framework;

public interface Game {
	Input getInput();

	FileIO getFileIO();

	Graphics getGraphics();

	Audio getAudio();

	// Pausiert und entsorgt den alten Screen, der neue läuft ab dem nächsten Frame
	void setScreen(Screen screen);

	Screen getCurrentScreen();
}
