// Part of the stand-in for the Spigot 1.8.8 server (stubs/, see README).
package org.bukkit.inventory;

import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_8_R3.inventory.CraftItemMeta;
import org.bukkit.inventory.meta.ItemMeta;

/** Type, amount, durability and meta; two stacks are similar when all but the amount is equal. */
public class ItemStack implements Cloneable {

	private Material type;
	private int amount;
	private short durability;
	private ItemMeta meta;

	public ItemStack(Material type) {
		this(type, 1);
	}

	public ItemStack(Material type, int amount) {
		this(type, amount, (short) 0);
	}

	public ItemStack(Material type, int amount, short damage) {
		this.type = type;
		this.amount = amount;
		this.durability = damage;
	}

	public Material getType() {
		return type;
	}

	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public short getDurability() {
		return durability;
	}

	public void setDurability(short durability) {
		this.durability = durability;
	}

	public int getMaxStackSize() {
		return type.getMaxStackSize();
	}

	public boolean hasItemMeta() {
		return meta != null;
	}

	/** A copy of the meta, made for the type where none is set yet. */
	public ItemMeta getItemMeta() {
		return meta == null ? CraftItemMeta.forType(type) : meta.clone();
	}

	/** An empty meta is kept as none, so a stack given a blank meta stays similar to a plain one. */
	public boolean setItemMeta(ItemMeta meta) {
		this.meta = meta == null || meta.equals(CraftItemMeta.forType(type)) ? null : meta.clone();
		// Bukkit returns false for a meta that does not fit the type; this stub always returns
		// true.
		return true;
	}

	public boolean isSimilar(ItemStack o) {
		return o != null && o.type == type && o.durability == durability && Objects.equals(o.meta, meta);
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof ItemStack && isSimilar((ItemStack) o) && ((ItemStack) o).amount == amount;
	}

	@Override
	public int hashCode() {
		// Bukkit also hashes the meta; this stub leaves it out.
		return Objects.hash(type, durability, amount);
	}

	@Override
	public ItemStack clone() {
		try {
			ItemStack s = (ItemStack) super.clone();
			s.meta = meta == null ? null : meta.clone();
			return s;
		} catch (CloneNotSupportedException e) {
			throw new Error(e);
		}
	}

	@Override
	public String toString() {
		return amount + " " + type + (durability != 0 ? ":" + durability : "")
				+ (meta != null && meta.hasDisplayName() ? " " + meta.getDisplayName() : "");
	}
}
