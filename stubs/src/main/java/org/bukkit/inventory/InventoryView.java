// Part of the stand-in for the Spigot 1.8.8 server (stubs/, see README).
package org.bukkit.inventory;

import org.bukkit.entity.Player;

/** What a player has open: a top inventory above the player's own, addressed by raw slot. */
public class InventoryView {

	private final Inventory top;
	private final Player player;

	public InventoryView(Inventory top, Player player) {
		this.top = top;
		this.player = player;
	}

	public Inventory getTopInventory() {
		return top;
	}

	public Inventory getBottomInventory() {
		return player.getInventory();
	}

	public Player getPlayer() {
		return player;
	}

	public String getTitle() {
		return top.getTitle();
	}

	/** The inventory a raw slot lies in, and the slot there. */
	public Inventory inventoryAt(int rawSlot) {
		return rawSlot < top.getSize() ? top : getBottomInventory();
	}

	public int convertSlot(int rawSlot) {
		return rawSlot < top.getSize() ? rawSlot : rawSlot - top.getSize();
	}

	public ItemStack getItem(int rawSlot) {
		Inventory inv = inventoryAt(rawSlot);
		int slot = convertSlot(rawSlot);
		// Bukkit gives null for the outside slot -999; this stub has no such check.
		return slot < inv.getSize() ? inv.getItem(slot) : null;
	}

	public void close() {
		player.closeInventory();
	}
}
