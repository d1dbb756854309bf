// Part of the stand-in for the Spigot 1.8.8 server (stubs/, see README).
package org.bukkit;

/** An RGB colour, as leather armour is dyed. */
public final class Color {

	public static final Color GRAY = fromRGB(0x80, 0x80, 0x80);

	private final int rgb;

	private Color(int rgb) {
		this.rgb = rgb;
	}

	public static Color fromRGB(int red, int green, int blue) {
		if (((red | green | blue) & ~0xFF) != 0) {
			throw new IllegalArgumentException("RGB values must be 0-255");
		}
		return new Color(red << 16 | green << 8 | blue);
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof Color && ((Color) o).rgb == rgb;
	}

	@Override
	public int hashCode() {
		return rgb;
	}

	@Override
	public String toString() {
		return String.format("#%06X", rgb);
	}
}
