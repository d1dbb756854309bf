// Part of the stand-in for the Spigot 1.8.8 server (stubs/, see README).
package org.bukkit.scoreboard;

import org.bukkit.OfflinePlayer;

public interface Team {

	void setPrefix(String prefix);

	void setAllowFriendlyFire(boolean enabled);

	void setCanSeeFriendlyInvisibles(boolean enabled);

	/** A player is on one team of a scoreboard at most, so this takes them off any other. */
	void addPlayer(OfflinePlayer player);

	boolean removePlayer(OfflinePlayer player);

	boolean hasPlayer(OfflinePlayer player);
}
