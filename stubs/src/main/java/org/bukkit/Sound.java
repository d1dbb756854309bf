// Part of the stand-in for the Spigot 1.8.8 server (stubs/, see README).
package org.bukkit;

/** Sounds are not played by the stand-in; players have no speakers here. */
public enum Sound {
	NOTE_PLING, LEVEL_UP, WITHER_DEATH, CREEPER_HISS, CHEST_OPEN, CHEST_CLOSE
}
