// Part of the stand-in for the Spigot 1.8.8 server (stubs/, see README).
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

public class InventoryCloseEvent extends Event {

	private final InventoryView view;

	public InventoryCloseEvent(InventoryView view) {
		this.view = view;
	}

	public Inventory getInventory() {
		return view.getTopInventory();
	}

	/**
	 * Bukkit returns a HumanEntity here; this stub returns a Player.
	 */
	public Player getPlayer() {
		return view.getPlayer();
	}
}
