/*
 * Keeps one shared sidebar scoreboard and sends its lines to players as raw score packets. load
 * must run first: it registers the sidebar objective and the teams on the shared board, and score
 * stays null until then. update and setJoinScoreboard attach the board to a player and send lines
 * based on Main.state. In the lobby these are a player count and the current map vote; in game,
 * one line per team that is not destroyed. The two reflection helpers read and write fields by
 * name for the packet builder.
 */
package net.eldalix.bedwars.utils;

import java.lang.reflect.Field;

import net.minecraft.server.v1_8_R3.PacketPlayOutScoreboardScore;
import net.minecraft.server.v1_8_R3.ScoreboardScore;
import net.eldalix.bedwars.GameState;
import net.eldalix.bedwars.Main;
import net.eldalix.bedwars.mapmanager.VoteManager;
import net.eldalix.bedwars.serverteam.ServerTeam;
import net.eldalix.bedwars.serverteam.ServerTeamManager;
import net.eldalix.bedwars.teammanager.PlayerTeam;
import net.eldalix.bedwars.teammanager.TeamManager;

import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.craftbukkit.v1_8_R3.scoreboard.CraftScoreboard;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.ScoreboardManager;
import org.bukkit.scoreboard.Team;

public class ScoreBoardManager {
	public static ScoreboardManager manager = Bukkit.getScoreboardManager();
	public static Scoreboard sc = manager.getNewScoreboard();
	/**
	 * Stays null until load runs, so update and setJoinScoreboard need load to have been called
	 * first.
	 */
	public static Objective score = null;

	public static void load() {

		// Reuses an existing objective so that a repeated load call does not try to register the
		// same name twice.
		score = (sc.getObjective("aaa") != null) ? sc.getObjective("aaa") : sc.registerNewObjective("aaa", "dummy");

		score.setDisplayName(Main.getInstance().scoreboardPrefix);
		score.setDisplaySlot(DisplaySlot.SIDEBAR);
		// Each team is fetched or created and then given its prefix again, so load can be rerun
		// after team data changes.
		for (ServerTeam pt : ServerTeamManager.getTeams()) {
			Team t = sc.getTeam(pt.getName());
			if (t == null) {
				t = sc.registerNewTeam(pt.getName());
			}
			t.setPrefix(pt.getChat());
		}
		for (PlayerTeam pt : TeamManager.getTeams()) {
			Team t = sc.getTeam(pt.getTeamName());
			if (t == null) {
				t = sc.registerNewTeam(pt.getTeamName());
			}
			t.setPrefix(pt.getPrefix());
			t.setAllowFriendlyFire(false);
		}
		// "SPEC" members can see invisible members of the same team.
		Team t = sc.getTeam("SPEC");
		if (t == null) {
			t = sc.registerNewTeam("SPEC");
		}
		t.setPrefix("§7");
		t.setAllowFriendlyFire(false);
		t.setCanSeeFriendlyInvisibles(true);
	}

	static void updateScoreForPlayer(Player p, Objective bukkitObjective) {
		// The fixed scores 4 to 1 keep the lobby lines in that top-down order on the sidebar.
		if (Main.state == GameState.LOBBY) {
			((CraftPlayer) p).getHandle().playerConnection.sendPacket(
					getScore(p, bukkitObjective, "§7Spieler: §e" + TeamManager.getTeams().size() + "§7x§e"
							+ Main.settings.get("maxTeammembers"), 4));
			((CraftPlayer) p).getHandle().playerConnection.sendPacket(getScore(p, bukkitObjective, "§5", 3));
			((CraftPlayer) p).getHandle().playerConnection.sendPacket(getScore(p, bukkitObjective, "§7Map:", 2));
			((CraftPlayer) p).getHandle().playerConnection
					.sendPacket(getScore(p, bukkitObjective, "§e" + VoteManager.getTempResult(), 1));
		} else if (Main.state == GameState.INGAME) {
			for (PlayerTeam pt : TeamManager.getTeams()) {
				String suffix = (pt.hasBed()) ? "§a§l✔ " : "§4§l✘ ";
				// Destroyed teams get no line, and a team's line shows its alive-player count as
				// its score.
				if (!pt.isDestroyed()) {
					((CraftPlayer) p).getHandle().playerConnection
							.sendPacket(getScore(p, bukkitObjective, suffix + pt.getPrefix() + pt.getTeamName(),
									pt.getAlivePlayers()));
				}
			}
		}
	}

	public static void update(Player player) {
		// Switching to an empty board and back makes the client drop the lines sent earlier as
		// packets, which sc does not hold, before new ones are sent.
		player.setScoreboard(manager.getNewScoreboard());
		player.setScoreboard(sc);
		updateScoreForPlayer(player, score);
	}

	public static void update() {
		for (Player player : Bukkit.getOnlinePlayers()) {
			update(player);
		}
	}

	/**
	 * getDeclaredField only finds fields declared on the object's own class, and every failure is
	 * ignored, so a wrong name changes nothing.
	 */
	public static void setValue(Object obj, String name, Object value) {
		try {
			Field field = obj.getClass().getDeclaredField(name);
			field.setAccessible(true);
			field.set(obj, value);
		} catch (Exception e) {
		}
	}

	/**
	 * Unlike update, this does not reset the board first.
	 */
	public static void setJoinScoreboard(Player p) {
		p.setScoreboard(sc);
		updateScoreForPlayer(p, score);

	}

	/**
	 * Returns null both on failure and when the field holds null.
	 */
	public static Object getValue(Object obj, String name) {
		try {
			Field field = obj.getClass().getDeclaredField(name);
			field.setAccessible(true);
			return field.get(obj);
		} catch (Exception e) {
		}
		return null;
	}

	private static PacketPlayOutScoreboardScore getScore(Player p, Objective bukkitObjective, String value,
			int score) {
		// The score entry is built only to fill the packet and is never added to the board, so
		// only the receiving player sees the line.
		net.minecraft.server.v1_8_R3.Scoreboard nmsBoard = ((CraftScoreboard) bukkitObjective.getScoreboard())
				.getHandle();
		ScoreboardScore nmsScore = new ScoreboardScore(nmsBoard, nmsBoard.getObjective(bukkitObjective.getName()),
				value);
		PacketPlayOutScoreboardScore packet = new PacketPlayOutScoreboardScore(nmsScore);
		// the packet's score value is held in obfuscated fields, so it is set by reflection
		setValue(packet, "c", score);
		setValue(packet, "d", score);
		return packet;
	}
}
