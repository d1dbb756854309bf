// Part of the stand-in for the Spigot 1.8.8 server (stubs/, see README).
package org.bukkit.entity;

import java.util.Collection;
import java.util.Set;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.Plugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scoreboard.Scoreboard;

public interface Player extends Entity, CommandSender, OfflinePlayer, InventoryHolder {

	/** The Spigot additions to a player. */
	class Spigot {

		public void setCollidesWithEntities(boolean collides) {
			throw new UnsupportedOperationException("Not supported yet.");
		}

		public void respawn() {
			throw new UnsupportedOperationException("Not supported yet.");
		}
	}

	Spigot spigot();

	String getDisplayName();

	void setDisplayName(String name);

	void setPlayerListName(String name);

	PlayerInventory getInventory();

	ItemStack getItemInHand();

	void setItemInHand(ItemStack item);

	InventoryView getOpenInventory();

	InventoryView openInventory(Inventory inventory);

	void closeInventory();

	void updateInventory();

	void setHealth(double health);

	void setFoodLevel(int value);

	void setExp(float exp);

	void setLevel(int level);

	int getLevel();

	void setFireTicks(int ticks);

	void setGameMode(GameMode mode);

	void setAllowFlight(boolean flight);

	void setFlying(boolean value);

	Collection<PotionEffect> getActivePotionEffects();

	boolean addPotionEffect(PotionEffect effect);

	void removePotionEffect(PotionEffectType type);

	void playSound(Location location, Sound sound, float volume, float pitch);

	void hidePlayer(Player player);

	void showPlayer(Player player);

	Player getKiller();

	boolean performCommand(String command);

	void chat(String msg);

	Block getTargetBlock(Set<Material> transparent, int maxDistance);

	void setScoreboard(Scoreboard scoreboard);

	Scoreboard getScoreboard();

	void sendPluginMessage(Plugin source, String channel, byte[] message);
}
