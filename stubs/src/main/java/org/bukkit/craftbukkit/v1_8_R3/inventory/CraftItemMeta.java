// Part of the stand-in for the Spigot 1.8.8 server (stubs/, see README).
package org.bukkit.craftbukkit.v1_8_R3.inventory;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.bukkit.inventory.meta.SkullMeta;

/** An item's display name, lore, enchantments and flags; leather and skulls add their own part. */
public class CraftItemMeta implements ItemMeta {

	private String displayName;
	private List<String> lore;
	private Map<Enchantment, Integer> enchants = new LinkedHashMap<>();
	private Set<ItemFlag> flags = EnumSet.noneOf(ItemFlag.class);

	public static ItemMeta forType(Material type) {
		// AIR gets a meta here, while CraftBukkit gives it null; books, potions and the like get a
		// plain meta here.
		if (type != null && type.name().startsWith("LEATHER_")) {
			return new Leather();
		}
		return type == Material.SKULL_ITEM ? new Skull() : new CraftItemMeta();
	}

	@Override
	public boolean hasDisplayName() {
		return displayName != null;
	}

	@Override
	public String getDisplayName() {
		return displayName;
	}

	@Override
	public void setDisplayName(String name) {
		displayName = name;
	}

	@Override
	public void setLore(List<String> lore) {
		this.lore = lore == null ? null : new ArrayList<>(lore);
	}

	@Override
	public boolean addEnchant(Enchantment ench, int level, boolean ignoreLevelRestriction) {
		// Levels out of range are added here even when ignoreLevelRestriction is false, while
		// CraftBukkit refuses them.
		return !Objects.equals(enchants.put(ench, level), level);
	}

	@Override
	public void addItemFlags(ItemFlag... itemFlags) {
		flags.addAll(List.of(itemFlags));
	}

	@Override
	public CraftItemMeta clone() {
		try {
			CraftItemMeta m = (CraftItemMeta) super.clone();
			m.enchants = new LinkedHashMap<>(enchants);
			m.flags = EnumSet.copyOf(flags);
			return m;
		} catch (CloneNotSupportedException e) {
			throw new Error(e);
		}
	}

	/** The fields that make two metas equal, a subclass adding its own. */
	protected List<Object> parts() {
		return List.of(getClass(), String.valueOf(displayName), String.valueOf(lore), enchants, flags);
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof CraftItemMeta && ((CraftItemMeta) o).parts().equals(parts());
	}

	@Override
	public int hashCode() {
		return parts().hashCode();
	}

	public static class Leather extends CraftItemMeta implements LeatherArmorMeta {

		private Color color = Color.fromRGB(0xA0, 0x65, 0x40);

		@Override
		public Color getColor() {
			return color;
		}

		@Override
		public void setColor(Color color) {
			this.color = color == null ? Color.fromRGB(0xA0, 0x65, 0x40) : color;
		}

		@Override
		protected List<Object> parts() {
			return List.of(super.parts(), color);
		}
	}

	public static class Skull extends CraftItemMeta implements SkullMeta {

		private String owner;

		@Override
		public String getOwner() {
			return owner;
		}

		@Override
		public boolean setOwner(String owner) {
			// Any name is kept here, while CraftBukkit refuses one longer than 16 characters.
			this.owner = owner;
			return true;
		}

		@Override
		protected List<Object> parts() {
			return List.of(super.parts(), String.valueOf(owner));
		}
	}
}
