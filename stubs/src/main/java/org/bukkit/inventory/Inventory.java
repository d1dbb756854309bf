// Part of the stand-in for the Spigot 1.8.8 server (stubs/, see README).
package org.bukkit.inventory;

import java.util.HashMap;

import org.bukkit.Material;

public interface Inventory {

	String getName();

	String getTitle();

	int getSize();

	ItemStack getItem(int index);

	void setItem(int index, ItemStack item);

	/** Fills similar stacks, then empty slots; returns by argument index what did not fit. */
	HashMap<Integer, ItemStack> addItem(ItemStack... items);

	/** Takes the amounts from similar stacks; returns by argument index what was not found. */
	HashMap<Integer, ItemStack> removeItem(ItemStack... items);

	ItemStack[] getContents();

	boolean contains(Material material, int amount);

	/** True where a stack equals the given one, amount included. */
	boolean contains(ItemStack item);

	void remove(Material material);

	void remove(ItemStack item);

	void clear();
}
