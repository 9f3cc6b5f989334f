/*
 * onCreate builds graphics, audio, input and file access around one shared framebuffer before it
 * asks the subclass for the start screen. The Activity lifecycle is passed on to the current
 * screen: onResume resumes the screen and then starts the render thread, while onPause stops the
 * thread first and disposes the screen only when the Activity is finishing.
 */
package de.bravitro.klaus.android.testgame.framework.impl;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;

import de.bravitro.klaus.android.testgame.framework.Audio;
import de.bravitro.klaus.android.testgame.framework.FileIO;
import de.bravitro.klaus.android.testgame.framework.Game;
import de.bravitro.klaus.android.testgame.framework.Graphics;
import de.bravitro.klaus.android.testgame.framework.Input;
import de.bravitro.klaus.android.testgame.framework.Screen;

/**
 * Die Activity des Spiels: ein Framebuffer von 320x480 im Hochformat, den die RenderView auf den
 * Bildschirm skaliert. Unterklassen nennen nur den ersten Screen.
 */
public abstract class AndroidGame extends Activity implements Game {
	AndroidRenderView renderView;
	Graphics graphics;
	Audio audio;
	Input input;
	FileIO fileIO;
	Screen screen;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		Bitmap frameBuffer = Bitmap.createBitmap(320, 480, Bitmap.Config.RGB_565);
		DisplayMetrics bildschirm = getResources().getDisplayMetrics();
		renderView = new AndroidRenderView(this, frameBuffer);
		graphics = new AndroidGraphics(getAssets(), frameBuffer);
		fileIO = new AndroidFileIO(getAssets());
		audio = new AndroidAudio(getAssets());
		// These factors map view pixels to framebuffer pixels: on a 640-pixel-wide display the x
		// factor is 0.5, so a tap at x 600 becomes 300.
		input = new AndroidInput(this, renderView, 320f / bildschirm.widthPixels, 480f / bildschirm.heightPixels);
		screen = getStartScreen();
		setContentView(renderView);
	}

	@Override
	public void onResume() {
		super.onResume();
		screen.resume();
		renderView.resume();
	}

	@Override
	public void onPause() {
		super.onPause();
		// The thread is joined before screen.pause, so pause never runs in the middle of an update
		// or present.
		renderView.pause();
		screen.pause();
		if (isFinishing())
			screen.dispose();
	}

	public Input getInput() {
		return input;
	}

	public FileIO getFileIO() {
		return fileIO;
	}

	public Graphics getGraphics() {
		return graphics;
	}

	public Audio getAudio() {
		return audio;
	}

	public void setScreen(Screen screen) {
		this.screen.pause();
		this.screen.dispose();
		screen.resume();
		// The new screen gets one update with zero elapsed time before it becomes current.
		screen.update(0);
		this.screen = screen;
	}

	public Screen getCurrentScreen() {
		return screen;
	}

	public abstract Screen getStartScreen();
}
