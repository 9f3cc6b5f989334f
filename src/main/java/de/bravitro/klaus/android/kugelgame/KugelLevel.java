/*
 * Parses the level asset into a list of World objects at construction. Each helper consumes one
 * expected token and throws an IOException naming the line on a mismatch. The constructor turns
 * that into a RuntimeException, so a single malformed level stops all loading. getPunkt leaves its
 * point in x1 and y1, which callers read right after it returns.
 */
package de.bravitro.klaus.android.kugelgame;

import android.graphics.Rect;

import de.bravitro.klaus.android.testgame.framework.FileIO;
import de.bravitro.klaus.android.testgame.framework.Game;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StreamTokenizer;
import java.util.ArrayList;
import java.util.List;

public class KugelLevel {
	List<World> welten = null;
	StreamTokenizer tok = null;
	String word;
	int token;
	int x1;
	int y1;
	int r;
	int h;
	long number;

	public KugelLevel(Game game) {
		int screenWidth = game.getGraphics().getWidth();
		int screenHeight = game.getGraphics().getHeight();
		Rect worldRect = new Rect(0, 0, screenWidth, screenHeight); 

		FileIO fileIO = game.getFileIO();
		
		try (InputStream is = fileIO.readAsset("niveloj.lvl")) {
			
			InputStreamReader in = new InputStreamReader(is);
			BufferedReader br = new BufferedReader(in);
			tok = new StreamTokenizer(br);
			tok.quoteChar('"');
			tok.commentChar('#');
			// '.' becomes a token of its own rather than the start of a number, which the
			// mustToken('.') check that ends each level relies on.
			tok.ordinaryChar('.');

			// .lvl File einlesen
			welten = new ArrayList<World>();
			// Peeking one token and pushing it back lets the loop stop cleanly at end of file.
			while (getToken() != StreamTokenizer.TT_EOF) {
				tok.pushBack();
				// A level header reads, for example, nivelo 3, "Title": 60; globoj (50,50); celoj
				// (400,300); and is followed by sections up to fino .
				mustWord("nivelo");
				int level = getNumber();
				mustToken(',');
				word = getString();
				mustToken(':');
				int zeit = getNumber();
				mustToken(';');
				
				World welt = new World(worldRect);
				welt.level = level;
				welt.time = zeit;
				welt.title = word;
				mustWord("globoj");

				getPunkt();
				mustToken(';');
				welt.startKugel = new Kugel(x1, y1);

				// Ziel
				mustWord("celoj");
				getPunkt();
				mustToken(';');
				welt.zielX = x1;
				welt.zielY = y1;
				// Sections may repeat and come in any order. Each lists entries separated by ','
				// and ends with ';', as in truoj (100,100) 30, (200,80) 25;. A word that matches
				// no section is passed over.
				while (!(word = getWord()).equals("fino")) {
					// Mauern
					if (word.equals("muroj")) {
						boolean fertig = false;
						while (!fertig) {
							// Punkt 1
							getPunkt();
							mustToken('-');
							// Punkt 2
							mustToken('(');
							int x2 = getNumber();
							mustToken(',');
							int y2 = getNumber();
							mustToken(')');
							// welt.kugel is the placeholder ball, but r is a constant 20 in every
							// Kugel.
							welt.mauern.add(new Mauer(x1, y1, x2, y2, welt.kugel.r));
							fertig = getFertig();
						}
						continue;
					}
					// Loch
					if (word.equals("truoj")) {
						boolean fertig = false;
						while (!fertig) {
							// Punkt 1
							getPunkt();
							r = getNumber();
							welt.loecher.add(new Loch(x1, y1, r));
							fertig = getFertig();
						}
						continue;
					}
					// Diskoj
					if (word.equals("diskoj")) {
						boolean fertig = false;
						while (!fertig) {
							// Punkt 1
							getPunkt();
							r = getNumber();
							welt.scheiben.add(new Scheibe(x1, y1, r, welt.kugel.r));
							fertig = getFertig();
						}
						continue;
					}
					// Vibriloj
					if (word.equals("vibriloj")) {
						boolean fertig = false;
						while (!fertig) {
							// Punkt 1
							getPunkt();
							r = getNumber();
							// Vibrating discs get a vibr of 8 times the ball radius, which is 160.
							welt.scheiben.add(new Scheibe(x1, y1, r, welt.kugel.r, 8f*welt.kugel.r));
							fertig = getFertig();
						}
						continue;
					}
					// Buckel
					if (word.equals("ghiboj")) {
						boolean fertig = false;
						while (!fertig) {
							// Punkt 1
							getPunkt();
							r = getNumber();
							mustToken(':');
							h = getNumber();
							welt.buckel.add(new Buckel(x1, y1, r, h));
							fertig = getFertig();
						}
						continue;
					}
				}
					
				mustToken('.');
				
				welten.add(welt);
			}
						
		} catch (IOException e) {
			e.printStackTrace();
			throw new RuntimeException(e.getMessage());
		}
	}

	void mustWord(String s) throws IOException {
		if (!getWord().equals(s)) {
			throw new IOException(tok.lineno() + ": Atendis '" + s + "'");
		}

	}

	String getWord() throws IOException {
		if (tok.nextToken() != StreamTokenizer.TT_WORD) {
			throw new IOException(tok.lineno() + ": Atendis vorton");
		}
		return tok.sval;
	}

	String getString() throws IOException {
		// A quoted string's token type is the quote character itself.
		if (tok.nextToken() != '"') {
			throw new IOException(tok.lineno() + ": Atendis vorton");
		}
		return tok.sval;
	}

	int getNumber() throws IOException {
		if (tok.nextToken() != StreamTokenizer.TT_NUMBER) {
			throw new IOException(tok.lineno() + ": Atendis nombron");
		}
		// The parsed double is cast to int, so fractions are truncated toward zero.
		return (int) tok.nval;
	}

	void mustToken(int c) throws IOException {
		if (tok.nextToken() != c) {
			throw new IOException(tok.lineno() + ": Atendis '" + (char) c + "'");
		}
	}

	int getToken() throws IOException {
		return tok.nextToken();
	}

	void getPunkt() throws IOException {
		mustToken('(');
		x1 = getNumber();
		mustToken(',');
		y1 = getNumber();
		mustToken(')');
	}

	/**
	 * ';' ends a section and ',' announces another entry.
	 */
	boolean getFertig() throws IOException {
		token = getToken();
		if (token == ';')
			return true;
		if (token == ',')
			return false;
		throw new IOException(tok.lineno() + ": Atendis ','");
	}

	public World getWorld(int i) {
		return welten.get(i);
	}

	public int getWorldZahl() {
		return welten.size();
	}
}
