package com.lorlarix.managers;

/** Une option de duree warn/mute/ban : libelle affiche et argument de commande. */
public record DurationOption(String label, String arg) {}
