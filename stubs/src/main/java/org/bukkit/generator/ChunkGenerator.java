// Part of the stand-in for the Spigot 1.8.8 server (stubs/, see README).
package org.bukkit.generator;

import java.util.Random;

import org.bukkit.World;

/** Makes a world's chunks; the stand-in's worlds start empty, so it never asks for one. */
public abstract class ChunkGenerator {

	public byte[] generate(World world, Random random, int x, int z) {
		throw new UnsupportedOperationException("Not implemented");
	}
}
