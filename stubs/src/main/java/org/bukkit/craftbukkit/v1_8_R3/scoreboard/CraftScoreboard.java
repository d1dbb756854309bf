// Part of the stand-in for the Spigot 1.8.8 server (stubs/, see README).
package org.bukkit.craftbukkit.v1_8_R3.scoreboard;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.bukkit.OfflinePlayer;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.Team;

/** A scoreboard with its objectives and teams, over the server's scoreboard handle. */
public class CraftScoreboard implements Scoreboard {

	private final net.minecraft.server.v1_8_R3.Scoreboard handle = new net.minecraft.server.v1_8_R3.Scoreboard();
	private final Map<String, CraftObjective> objectives = new LinkedHashMap<>();
	private final Map<String, CraftTeam> teams = new LinkedHashMap<>();

	public net.minecraft.server.v1_8_R3.Scoreboard getHandle() {
		return handle;
	}

	@Override
	public Objective registerNewObjective(String name, String criteria) {
		if (objectives.containsKey(name)) {
			throw new IllegalArgumentException("An objective of name " + name + " already exists");
		}
		// The criteria argument is ignored, and the name gets no length check, whereas Bukkit
		// rejects names over 16 characters.
		handle.registerObjective(name);
		CraftObjective o = new CraftObjective(name);
		objectives.put(name, o);
		return o;
	}

	@Override
	public Objective getObjective(String name) {
		return objectives.get(name);
	}

	@Override
	public Objective getObjective(DisplaySlot slot) {
		for (CraftObjective o : objectives.values()) {
			if (o.slot == slot) {
				return o;
			}
		}
		return null;
	}

	@Override
	public Team registerNewTeam(String name) {
		if (teams.containsKey(name)) {
			throw new IllegalArgumentException("Team name " + name + " is already in use");
		}
		// Unlike Bukkit, this stub accepts team names longer than 16 characters.
		CraftTeam t = new CraftTeam();
		teams.put(name, t);
		return t;
	}

	@Override
	public Team getTeam(String name) {
		return teams.get(name);
	}

	private class CraftObjective implements Objective {

		private final String name;
		private String displayName;
		private DisplaySlot slot;

		CraftObjective(String name) {
			this.name = name;
			this.displayName = name;
		}

		@Override
		public String getName() {
			return name;
		}

		@Override
		public String getDisplayName() {
			return displayName;
		}

		@Override
		public void setDisplayName(String displayName) {
			this.displayName = displayName;
		}

		@Override
		public void setDisplaySlot(DisplaySlot slot) {
			for (CraftObjective o : objectives.values()) {
				if (o.slot == slot) {
					o.slot = null;
				}
			}
			this.slot = slot;
		}

		@Override
		public Scoreboard getScoreboard() {
			return CraftScoreboard.this;
		}
	}

	private class CraftTeam implements Team {

		private final Set<String> entries = new HashSet<>();

		/** The stand-in draws no name tags, so the prefix is only checked against the limit. */
		@Override
		public void setPrefix(String prefix) {
			if (prefix.length() > 16) {
				throw new IllegalArgumentException("Prefix '" + prefix + "' is longer than the limit of 16 characters");
			}
		}

		/**
		 * This setter and the next have empty bodies here, so neither option is stored, unlike
		 * Bukkit, which keeps both on the team.
		 */
		@Override
		public void setAllowFriendlyFire(boolean enabled) {
		}

		@Override
		public void setCanSeeFriendlyInvisibles(boolean enabled) {
		}

		@Override
		public void addPlayer(OfflinePlayer player) {
			for (CraftTeam t : teams.values()) {
				t.entries.remove(player.getName());
			}
			entries.add(player.getName());
		}

		@Override
		public boolean removePlayer(OfflinePlayer player) {
			return entries.remove(player.getName());
		}

		@Override
		public boolean hasPlayer(OfflinePlayer player) {
			return entries.contains(player.getName());
		}
	}
}
