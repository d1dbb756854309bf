// Part of the stand-in for the Spigot 1.8.8 server (stubs/, see README).
package org.bukkit.util;

/**
 * Bukkit's Vector compares by value; this stub keeps identity equals.
 */
public class Vector {

	private final double x, y, z;

	public Vector(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	@Override
	public String toString() {
		return x + "," + y + "," + z;
	}
}
