/*
 * Draws everything through one Canvas over the framebuffer, with images decoded from assets by
 * BitmapFactory. The Paint and the two Rects are shared by every call, so each draw overwrites
 * settings left by the one before.
 */
package de.bravitro.klaus.android.testgame.framework.impl;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import de.bravitro.klaus.android.testgame.framework.Graphics;
import de.bravitro.klaus.android.testgame.framework.Pixmap;

import java.io.IOException;
import java.io.InputStream;

public class AndroidGraphics implements Graphics {
	AssetManager assets;
	Bitmap frameBuffer;
	Canvas canvas;
	Paint paint = new Paint();
	Rect src = new Rect();
	Rect dst = new Rect();

	public AndroidGraphics(AssetManager assets, Bitmap frameBuffer) {
		this.assets = assets;
		this.frameBuffer = frameBuffer;
		canvas = new Canvas(frameBuffer);
		// The text size is in framebuffer pixels, and drawText's y is the baseline.
		paint.setTextSize(24);
	}

	public Pixmap newPixmap(String fileName) {
		try (InputStream in = assets.open(fileName)) {
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			// decodeStream returns null for data it cannot decode, and that case is reported as an
			// error here.
			if (bitmap == null)
				throw new RuntimeException("Kein Bild: " + fileName);
			return new AndroidPixmap(bitmap);
		} catch (IOException e) {
			throw new RuntimeException("Kann '" + fileName + "' nicht laden", e);
		}
	}

	public void drawPixmap(Pixmap pixmap, int x, int y) {
		canvas.drawBitmap(((AndroidPixmap) pixmap).bitmap, x, y, null);
	}

	public void drawPixmap(Pixmap pixmap, int x, int y, int srcX, int srcY, int srcWidth, int srcHeight) {
		// Right and bottom are exclusive, and src and dst have the same size, so nothing is
		// scaled: drawPixmap(buttons, 256, 0, 64, 0, 64, 64) copies (64,0)-(128,64) to
		// (256,0)-(320,64).
		src.set(srcX, srcY, srcX + srcWidth, srcY + srcHeight);
		dst.set(x, y, x + srcWidth, y + srcHeight);
		canvas.drawBitmap(((AndroidPixmap) pixmap).bitmap, src, dst, null);
	}

	public void drawPixmap(Pixmap pixmap, int x, int y, int alpha) {
		paint.setAlpha(alpha);
		canvas.drawBitmap(((AndroidPixmap) pixmap).bitmap, x, y, paint);
	}

	public void drawCircle(int x, int y, int radius, int color) {
		// Colours are ARGB, so setColor also replaces any alpha left over from drawPixmap with
		// alpha.
		paint.setColor(color);
		canvas.drawCircle(x, y, radius, paint);
	}

	public void drawText(String text, int x, int y, int color) {
		paint.setColor(color);
		canvas.drawText(text, x, y, paint);
	}

	public int getWidth() {
		return frameBuffer.getWidth();
	}

	public int getHeight() {
		return frameBuffer.getHeight();
	}
}
