// Part of the stand-in for the Spigot 1.8.8 server (stubs/, see README).
package org.bukkit.scoreboard;

public interface Objective {

	String getName();

	String getDisplayName();

	void setDisplayName(String displayName);

	void setDisplaySlot(DisplaySlot slot);

	Scoreboard getScoreboard();
}
