package de.bravitro.klaus.android.testgame.framework;

// Zeichnet in den Framebuffer, Koordinaten in dessen Pixeln
public interface Graphics {
	Pixmap newPixmap(String fileName);

	void drawPixmap(Pixmap pixmap, int x, int y);

	// Ausschnitt srcWidth x srcHeight ab (srcX, srcY)
	void drawPixmap(Pixmap pixmap, int x, int y, int srcX, int srcY, int srcWidth, int srcHeight);

	// alpha: 0 unsichtbar, 255 deckend
	void drawPixmap(Pixmap pixmap, int x, int y, int alpha);

	void drawCircle(int x, int y, int radius, int color);

	void drawText(String text, int x, int y, int color);

	int getWidth();

	int getHeight();
}
