// Part of the stand-in for the Spigot 1.8.8 server (stubs/, see README).
package org.bukkit;

import java.util.Collection;
import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.messaging.Messenger;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;

/**
 * Declares only the server calls used here, a small part of Bukkit's much larger Server interface.
 */
public interface Server {

	PluginManager getPluginManager();

	Messenger getMessenger();

	BukkitScheduler getScheduler();

	List<World> getWorlds();

	World getWorld(String name);

	World createWorld(WorldCreator creator);

	Collection<? extends Player> getOnlinePlayers();

	int broadcastMessage(String message);

	void shutdown();

	Inventory createInventory(InventoryHolder owner, int size, String title);

	ScoreboardManager getScoreboardManager();

	OfflinePlayer getOfflinePlayer(String name);
}
