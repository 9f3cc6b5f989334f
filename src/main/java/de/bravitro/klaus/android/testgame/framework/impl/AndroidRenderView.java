/*
 * resume and pause start and stop the thread that runs this loop; running is volatile because
 * pause clears it from the Activity's side.
 */
package de.bravitro.klaus.android.testgame.framework.impl;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.SurfaceView;

/**
 * Ihr Thread lässt den aktuellen Screen mit der Zeit seit dem letzten Frame laufen und zeichnet den
 * Framebuffer auf die ganze View.
 */
public class AndroidRenderView extends SurfaceView implements Runnable {
	AndroidGame game;
	Bitmap frameBuffer;
	Thread renderThread;
	volatile boolean running;

	public AndroidRenderView(AndroidGame game, Bitmap frameBuffer) {
		super(game);
		this.game = game;
		this.frameBuffer = frameBuffer;
	}

	public void resume() {
		running = true;
		renderThread = new Thread(this);
		renderThread.start();
	}

	public void run() {
		Rect ziel = new Rect();
		long startTime = System.nanoTime();
		while (running) {
			// Spins without sleeping until the surface is valid; startTime is not reset, so the
			// first frame's deltaTime includes the wait.
			if (getHolder().getSurface() == null || !getHolder().getSurface().isValid())
				continue;
			// Converts nanoseconds to seconds: 16,666,667 ns gives about 0.0167 s.
			float deltaTime = (System.nanoTime() - startTime) / 1000000000f;
			startTime = System.nanoTime();
			game.getCurrentScreen().update(deltaTime);
			// The current screen is asked for again, so a screen switched during update is the one
			// that gets presented.
			game.getCurrentScreen().present(deltaTime);

			Canvas canvas = getHolder().lockCanvas();
			canvas.getClipBounds(ziel);
			canvas.drawBitmap(frameBuffer, null, ziel, null);
			getHolder().unlockCanvasAndPost(canvas);
		}
	}

	public void pause() {
		running = false;
		// join is retried after an interrupt, so pause only returns once run has finished.
		while (true) {
			try {
				renderThread.join();
				return;
			} catch (InterruptedException e) {
				// nochmal warten
			}
		}
	}
}
