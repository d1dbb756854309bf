// Part of the stand-in for the Spigot 1.8.8 server (stubs/, see README).
package org.bukkit;

import org.bukkit.block.Block;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;

public interface World {

	/**
	 * Bukkit's World.Environment also has NETHER and THE_END.
	 */
	enum Environment {
		NORMAL
	}

	String getName();

	Block getBlockAt(int x, int y, int z);

	Location getSpawnLocation();

	void setAutoSave(boolean value);

	boolean setGameRuleValue(String rule, String value);

	String getGameRuleValue(String rule);

	void setTime(long time);

	long getTime();

	Item dropItem(Location location, ItemStack item);

	void playEffect(Location location, Effect effect, int data, int radius);
}
