/*
 * Reads assets through the Activity's AssetManager, where file names are paths relative to the
 * app's assets folder.
 */
package de.bravitro.klaus.android.testgame.framework.impl;

import android.content.res.AssetManager;

import de.bravitro.klaus.android.testgame.framework.FileIO;

import java.io.IOException;
import java.io.InputStream;

public class AndroidFileIO implements FileIO {
	AssetManager assets;

	public AndroidFileIO(AssetManager assets) {
		this.assets = assets;
	}

	public InputStream readAsset(String fileName) throws IOException {
		return assets.open(fileName);
	}
}
