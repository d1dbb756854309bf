// Part of the stand-in for the Spigot 1.8.8 server (stubs/, see README).
package org.bukkit;

import org.bukkit.generator.ChunkGenerator;

/** Names a world to create; the stand-in makes every world empty, whatever the options. */
public class WorldCreator {

	private final String name;

	public WorldCreator(String name) {
		this.name = name;
	}

	public String name() {
		return name;
	}

	public WorldCreator generateStructures(boolean generate) {
		return this;
	}

	public WorldCreator generator(ChunkGenerator generator) {
		return this;
	}

	public WorldCreator environment(World.Environment env) {
		return this;
	}

	public World createWorld() {
		return Bukkit.getServer().createWorld(this);
	}
}
