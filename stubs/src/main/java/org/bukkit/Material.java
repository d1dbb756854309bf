// Part of the stand-in for the Spigot 1.8.8 server (stubs/, see README).
package org.bukkit;

/**
 * The materials the plugin names. 0 marks a block, and the number is the stack size where it is
 * not 64. Ids are the stand-in's own (the order here), used where a block's type id is asked for.
 */
public enum Material {
	AIR(0), BED_BLOCK(0), CHEST(0), DOUBLE_PLANT(0), ENDER_CHEST(0), ENDER_STONE(0), GLOWSTONE(0), IRON_BLOCK(0),
	LADDER(0), LONG_GRASS(0), RED_ROSE(0), SKULL(0), SLIME_BLOCK(0), STAINED_CLAY(0), STAINED_GLASS(0),
	STAINED_GLASS_PANE(0), TNT(0), VINE(0), WALL_SIGN(0), WEB(0), WOOL(0), YELLOW_FLOWER(0),
	ARROW(64), BED(1), BLAZE_ROD(64), BOW(1), CAKE(1), CHAINMAIL_CHESTPLATE(1), CLAY_BRICK(64), COMPASS(64),
	COOKED_BEEF(64), COOKED_MUTTON(64), COOKED_RABBIT(64), COOKIE(64), ENDER_PEARL(16), FIREWORK(64),
	FISHING_ROD(1), FLINT_AND_STEEL(1), GOLDEN_APPLE(64), GOLD_INGOT(64), GOLD_PICKAXE(1), GOLD_SWORD(1),
	GRILLED_PORK(64), IRON_INGOT(64), IRON_PICKAXE(1), IRON_SWORD(1), LEATHER_BOOTS(1), LEATHER_CHESTPLATE(1),
	LEATHER_HELMET(1), LEATHER_LEGGINGS(1), MAP(64), PAPER(64), POTION(1), SKULL_ITEM(64), SLIME_BALL(64),
	SNOW_BALL(16), STICK(64), STONE_PICKAXE(1), SULPHUR(64), WOOD_PICKAXE(1);

	private final int maxStack;

	Material(int maxStack) {
		this.maxStack = maxStack;
	}

	public int getId() {
		return ordinal();
	}

	public boolean isBlock() {
		return maxStack == 0;
	}

	public int getMaxStackSize() {
		return isBlock() ? 64 : maxStack;
	}
}
