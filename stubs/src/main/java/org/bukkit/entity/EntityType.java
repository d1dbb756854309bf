// Part of the stand-in for the Spigot 1.8.8 server (stubs/, see README).
package org.bukkit.entity;

public enum EntityType {
	PLAYER, VILLAGER, DROPPED_ITEM, SNOWBALL
}
