// Part of the stand-in for the Spigot 1.8.8 server (stubs/, see README).
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

/** A click on a raw slot of a view: slots below the top inventory size are the top inventory. */
public class InventoryClickEvent extends Event implements Cancellable {

	private final InventoryView view;
	private final int rawSlot;
	private final ClickType click;
	private final InventoryAction action;

	public InventoryClickEvent(InventoryView view, int rawSlot, ClickType click, InventoryAction action) {
		this.view = view;
		this.rawSlot = rawSlot;
		this.click = click;
		this.action = action;
	}

	public InventoryView getView() {
		return view;
	}

	public Inventory getInventory() {
		return view.getTopInventory();
	}

	/**
	 * Bukkit returns a HumanEntity here; this stub returns a Player.
	 */
	public Player getWhoClicked() {
		return view.getPlayer();
	}

	public int getRawSlot() {
		return rawSlot;
	}

	public ItemStack getCurrentItem() {
		return view.getItem(rawSlot);
	}

	public ClickType getClick() {
		return click;
	}

	public InventoryAction getAction() {
		return action;
	}
}
