// Part of the stand-in for the Spigot 1.8.8 server (stubs/, see README).
package org.bukkit.craftbukkit.v1_8_R3;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.craftbukkit.v1_8_R3.block.CraftBlock;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftEntity;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;

/**
 * A world in memory: the blocks that were set (AIR everywhere else), dropped items and the other
 * entities, its time and game rules. It starts empty.
 */
public class CraftWorld implements World {

	/** What stands at a spot: type and data, and the lines of a sign or the owner of a skull. */
	public static class Stored {
		public Material type = Material.AIR;
		public byte data;
		public String[] lines = { "", "", "", "" };
		public String owner;

		public Stored copy() {
			Stored s = new Stored();
			s.type = type;
			s.data = data;
			s.lines = lines.clone();
			s.owner = owner;
			return s;
		}
	}

	private final String name;
	private final net.minecraft.server.v1_8_R3.World handle;
	private final Map<String, Stored> blocks = new HashMap<>();
	private final List<CraftEntity> entities = new ArrayList<>();
	private final Map<String, String> gameRules = new HashMap<>();
	private long time;

	public CraftWorld(String name) {
		this.name = name;
		this.handle = new net.minecraft.server.v1_8_R3.World(name);
		gameRules.put("doDaylightCycle", "true");
	}

	public net.minecraft.server.v1_8_R3.World getHandle() {
		return handle;
	}

	@Override
	public String getName() {
		return name;
	}

	/** The stored block at a spot; a fresh AIR one, kept only once it is set, where none is. */
	public Stored stored(int x, int y, int z) {
		Stored s = blocks.get(x + "," + y + "," + z);
		return s != null ? s : new Stored();
	}

	public void setBlock(int x, int y, int z, Material type, byte data) {
		if (type == Material.AIR) {
			blocks.remove(x + "," + y + "," + z);
			return;
		}
		Stored s = new Stored();
		s.type = type;
		s.data = data;
		blocks.put(x + "," + y + "," + z, s);
	}

	public void store(int x, int y, int z, Stored s) {
		if (s.type != Material.AIR) {
			blocks.put(x + "," + y + "," + z, s);
		}
	}

	@Override
	public Block getBlockAt(int x, int y, int z) {
		return new CraftBlock(this, x, y, z);
	}

	@Override
	public Location getSpawnLocation() {
		return new Location(this, 0.5, 64, 0.5);
	}

	public List<CraftEntity> getEntities() {
		return entities;
	}

	@Override
	public void setAutoSave(boolean value) {
	}

	@Override
	public boolean setGameRuleValue(String rule, String value) {
		gameRules.put(rule, value);
		return true;
	}

	@Override
	public String getGameRuleValue(String rule) {
		return gameRules.get(rule);
	}

	@Override
	public void setTime(long time) {
		this.time = time % 24000;
	}

	@Override
	public long getTime() {
		return time;
	}

	/** One tick of the clock, unless the daylight cycle is off. */
	public void tick() {
		if (!"false".equals(gameRules.get("doDaylightCycle"))) {
			time = (time + 1) % 24000;
		}
	}

	@Override
	public Item dropItem(Location location, ItemStack item) {
		CraftEntity.CraftItem drop = new CraftEntity.CraftItem(location.clone(), item.clone());
		entities.add(drop);
		return drop;
	}

	@Override
	public void playEffect(Location location, Effect effect, int data, int radius) {
	}
}
