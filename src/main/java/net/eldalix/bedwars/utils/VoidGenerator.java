package net.eldalix.bedwars.utils;

import java.util.Random;

import org.bukkit.World;
import org.bukkit.generator.ChunkGenerator;

/**
 * Generates empty chunks, so a map world holds only what was built in it.
 */
public class VoidGenerator extends ChunkGenerator {

	@Override
	public byte[] generate(World world, Random random, int x, int z) {
		// 16 × 16 × 128 = 32768 block ids, all zero, and id 0 is air.
		return new byte[32768];
	}
}
