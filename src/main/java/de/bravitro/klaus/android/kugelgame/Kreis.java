package de.bravitro.klaus.android.kugelgame;

// Ein Kreis
public class Kreis {
}
