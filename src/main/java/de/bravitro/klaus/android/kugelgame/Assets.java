/*
 * Static holders for the game's images, sounds and the parsed level set, shared across the
 * program. Nothing here loads them, so each field stays null until other code assigns it.
 */
package de.bravitro.klaus.android.kugelgame;

import de.bravitro.klaus.android.testgame.framework.Pixmap;
import de.bravitro.klaus.android.testgame.framework.Sound;

public class Assets {
	
	public static Pixmap mainMenu;
	public static Pixmap background;
	public static Pixmap kugel;
	public static Pixmap ziel;
    public static Pixmap numbers;
    public static Pixmap ready;
    public static Pixmap pause;
    public static Pixmap gameOver;
    public static Pixmap horizontal;
    public static Pixmap vertical;
    public static Pixmap logo;
    public static Pixmap buttons;
    public static Pixmap help1;
    public static Pixmap help2;
    public static Pixmap help3;

    public static Sound click;
    public static Sound zack;
    public static Sound lost;
    public static Sound next;
    public static Sound plumps;

    /**
     * Parsed level set; its worlds are reached through getWorld and getWorldZahl.
     */
    public static KugelLevel kugelLevel;

}
