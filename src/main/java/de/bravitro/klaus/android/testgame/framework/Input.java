package de.bravitro.klaus.android.testgame.framework;

import java.util.List;

public interface Input {
	// Ein Tipp (Finger abgehoben), in Framebuffer-Koordinaten
	class TouchEvent {
		public int x;
		public int y;

		public boolean inBounds(int left, int top, int width, int height) {
			return x >= left && x < left + width && y >= top && y < top + height;
		}
	}

	// Beschleunigung in m/s² entlang der Achsen des Geräts
	float getAccelX();

	float getAccelY();

	// Die Tipps seit dem letzten Aufruf
	List<TouchEvent> getTouchEvents();
}
