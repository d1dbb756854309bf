// Part of the stand-in for the Spigot 1.8.8 server (stubs/, see README).
package org.bukkit.potion;

public class PotionEffectType {

	public static final PotionEffectType SLOW = new PotionEffectType("SLOW");
	public static final PotionEffectType CONFUSION = new PotionEffectType("CONFUSION");
	public static final PotionEffectType BLINDNESS = new PotionEffectType("BLINDNESS");
	public static final PotionEffectType INVISIBILITY = new PotionEffectType("INVISIBILITY");

	private final String name;

	protected PotionEffectType(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		// This stub returns the bare name, while Bukkit's toString also shows the numeric id.
		return name;
	}
}
