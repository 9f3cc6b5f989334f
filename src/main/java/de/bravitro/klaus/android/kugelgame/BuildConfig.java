package de.bravitro.klaus.android.kugelgame;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
