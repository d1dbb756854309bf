// Part of the stand-in for the Spigot 1.8.8 server (stubs/, see README).
package org.bukkit.event.block;

public enum Action {
	/**
	 * Bukkit also has the left-click and PHYSICAL actions; this stub has only right clicks.
	 */
	RIGHT_CLICK_AIR, RIGHT_CLICK_BLOCK
}
