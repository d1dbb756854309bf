// Part of the stand-in for the Spigot 1.8.8 server (stubs/, see README).
package org.bukkit.craftbukkit.v1_8_R3.inventory;

import java.util.Arrays;
import java.util.HashMap;

import org.bukkit.Material;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/** Slots with a title; setItem and addItem keep copies of the stacks they are given. */
public class CraftInventory implements Inventory {

	protected final ItemStack[] items;
	private final String title;

	public CraftInventory(String title, int size) {
		this.title = title;
		this.items = new ItemStack[size];
	}

	@Override
	public String getName() {
		return title;
	}

	@Override
	public String getTitle() {
		return title;
	}

	@Override
	public int getSize() {
		return items.length;
	}

	@Override
	public ItemStack getItem(int index) {
		return items[index];
	}

	@Override
	public void setItem(int index, ItemStack item) {
		items[index] = item == null ? null : item.clone();
	}

	@Override
	public ItemStack[] getContents() {
		return Arrays.copyOf(items, items.length);
	}

	@Override
	public HashMap<Integer, ItemStack> addItem(ItemStack... stacks) {
		HashMap<Integer, ItemStack> left = new HashMap<>();
		for (int i = 0; i < stacks.length; i++) {
			int amount = stacks[i].getAmount();
			int max = stacks[i].getMaxStackSize();
			for (int s = 0; s < items.length && amount > 0; s++) {
				if (stacks[i].isSimilar(items[s]) && items[s].getAmount() < max) {
					int add = Math.min(amount, max - items[s].getAmount());
					items[s].setAmount(items[s].getAmount() + add);
					amount -= add;
				}
			}
			for (int s = 0; s < items.length && amount > 0; s++) {
				if (items[s] == null) {
					items[s] = stacks[i].clone();
					items[s].setAmount(Math.min(amount, max));
					amount -= items[s].getAmount();
				}
			}
			rest(left, i, stacks[i], amount);
		}
		return left;
	}

	/** Notes what is left of a stack that could not be added or removed. */
	private static void rest(HashMap<Integer, ItemStack> left, int index, ItemStack stack, int amount) {
		if (amount > 0) {
			ItemStack rest = stack.clone();
			rest.setAmount(amount);
			left.put(index, rest);
		}
	}

	@Override
	public HashMap<Integer, ItemStack> removeItem(ItemStack... stacks) {
		HashMap<Integer, ItemStack> left = new HashMap<>();
		for (int i = 0; i < stacks.length; i++) {
			int amount = stacks[i].getAmount();
			for (int s = 0; s < items.length && amount > 0; s++) {
				if (stacks[i].isSimilar(items[s])) {
					int take = Math.min(amount, items[s].getAmount());
					items[s].setAmount(items[s].getAmount() - take);
					amount -= take;
					if (items[s].getAmount() == 0) {
						items[s] = null;
					}
				}
			}
			rest(left, i, stacks[i], amount);
		}
		return left;
	}

	@Override
	public boolean contains(Material material, int amount) {
		for (ItemStack s : items) {
			if (s != null && s.getType() == material) {
				amount -= s.getAmount();
			}
		}
		return amount <= 0;
	}

	@Override
	public boolean contains(ItemStack item) {
		// A null item is found here whenever a slot is empty, while CraftBukkit returns false for
		// null.
		return Arrays.asList(items).contains(item);
	}

	@Override
	public void remove(Material material) {
		for (int s = 0; s < items.length; s++) {
			if (items[s] != null && items[s].getType() == material) {
				items[s] = null;
			}
		}
	}

	@Override
	public void remove(ItemStack item) {
		for (int s = 0; s < items.length; s++) {
			if (item.equals(items[s])) {
				items[s] = null;
			}
		}
	}

	@Override
	public void clear() {
		Arrays.fill(items, null);
	}
}
