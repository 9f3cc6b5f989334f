/*
 * Opens a named asset as an InputStream, or throws IOException.
 */
package de.bravitro.klaus.android.testgame.framework;

import java.io.IOException;
import java.io.InputStream;

public interface FileIO {
	InputStream readAsset(String fileName) throws IOException;
}
