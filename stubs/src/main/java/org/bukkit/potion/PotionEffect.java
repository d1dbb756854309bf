// Part of the stand-in for the Spigot 1.8.8 server (stubs/, see README).
package org.bukkit.potion;

/** An effect of a type for a number of ticks; the stand-in keeps no amplifier. */
public class PotionEffect {

	private final PotionEffectType type;
	private final int duration;

	public PotionEffect(PotionEffectType type, int duration, int amplifier) {
		this(type, duration, amplifier, true, true);
	}

	/**
	 * Ambient and particles are ignored as well, where Bukkit keeps them.
	 */
	public PotionEffect(PotionEffectType type, int duration, int amplifier, boolean ambient, boolean particles) {
		this.type = type;
		this.duration = duration;
	}

	public PotionEffectType getType() {
		return type;
	}

	public int getDuration() {
		return duration;
	}
}
