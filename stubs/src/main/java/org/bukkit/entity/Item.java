// Part of the stand-in for the Spigot 1.8.8 server (stubs/, see README).
package org.bukkit.entity;

import org.bukkit.inventory.ItemStack;
import org.bukkit.util.Vector;

public interface Item extends Entity {

	ItemStack getItemStack();

	void setVelocity(Vector velocity);
}
