package net.eldalix.bedwars.utils;

import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;

/**
 * The cast holds only on a CraftBukkit server of the v1_8_R3 package and fails on any other build.
 */
public class Utils {

	/**
	 * The 1.8 API has no MOTD setter, so the server handle is set directly.
	 */
	public static void setMotd(String motd) {
		((CraftServer) Bukkit.getServer()).getServer().setMotd(motd);
	}
}
