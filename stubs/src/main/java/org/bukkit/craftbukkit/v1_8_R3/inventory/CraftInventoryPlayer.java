// Part of the stand-in for the Spigot 1.8.8 server (stubs/, see README).
package org.bukkit.craftbukkit.v1_8_R3.inventory;

import java.util.Arrays;

import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

/** A player's 36 slots (0 to 8 the hotbar), the armour and the selected hotbar slot. */
public class CraftInventoryPlayer extends CraftInventory implements PlayerInventory {

	private final ItemStack[] armor = new ItemStack[4];
	private int held;

	public CraftInventoryPlayer() {
		super("container.inventory", 36);
	}

	@Override
	public ItemStack[] getArmorContents() {
		return armor.clone();
	}

	@Override
	public void setArmorContents(ItemStack[] items) {
		Arrays.fill(armor, null);
		for (int i = 0; items != null && i < Math.min(4, items.length); i++) {
			armor[i] = items[i] == null ? null : items[i].clone();
		}
	}

	@Override
	public ItemStack getItemInHand() {
		// An empty hand gives null here, while CraftBukkit gives a stack of AIR.
		return getItem(held);
	}

	@Override
	public void setItemInHand(ItemStack stack) {
		setItem(held, stack);
	}

	@Override
	public int getHeldItemSlot() {
		return held;
	}

	@Override
	public void setHeldItemSlot(int slot) {
		if (slot < 0 || slot > 8) {
			throw new IllegalArgumentException("Slot is not between 0 and 8 inclusive");
		}
		held = slot;
	}

	@Override
	public void clear() {
		super.clear();
		Arrays.fill(armor, null);
	}
}
