// Part of the stand-in for the Spigot 1.8.8 server (stubs/, see README).
package org.bukkit.plugin;

import java.io.File;

import org.bukkit.Server;

public interface Plugin {

	String getName();

	File getDataFolder();

	Server getServer();
}
