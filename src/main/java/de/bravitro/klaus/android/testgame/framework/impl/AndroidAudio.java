/*
 * Loads every sound into one shared SoundPool and returns a lambda Sound that plays the loaded id.
 */
package de.bravitro.klaus.android.testgame.framework.impl;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioAttributes;
import android.media.SoundPool;

import de.bravitro.klaus.android.testgame.framework.Audio;
import de.bravitro.klaus.android.testgame.framework.Sound;

import java.io.IOException;

public class AndroidAudio implements Audio {
	AssetManager assets;
	SoundPool soundPool;

	public AndroidAudio(AssetManager assets) {
		this.assets = assets;
		// At most eight sounds can play at once.
		soundPool = new SoundPool.Builder().setMaxStreams(8).setAudioAttributes(new AudioAttributes.Builder()
				.setUsage(AudioAttributes.USAGE_GAME).build()).build();
	}

	public Sound newSound(String fileName) {
		try (AssetFileDescriptor afd = assets.openFd(fileName)) {
			int soundId = soundPool.load(afd, 0);
			// Plays at the same volume on both channels, priority 0, no repeat, normal rate.
			return volume -> soundPool.play(soundId, volume, volume, 0, 0, 1);
		} catch (IOException e) {
			// A missing file becomes an unchecked exception that names the file.
			throw new RuntimeException("Kann '" + fileName + "' nicht laden", e);
		}
	}
}
