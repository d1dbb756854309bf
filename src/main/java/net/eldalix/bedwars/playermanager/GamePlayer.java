/*
 * A mutable record of one Player and six integer counters, filled all at once by the constructor,
 * with a plain getter and setter for each counter. No setter checks range or sign, and nothing
 * here writes the values anywhere, so keeping them in bounds and storing them is up to the
 * callers.
 */
package net.eldalix.bedwars.playermanager;

import org.bukkit.entity.Player;

/**
 * A player's stats as loaded from MySQL, kept in memory while they are online.
 */
public class GamePlayer {

	/**
	 * Fixed at construction, since it has no setter.
	 */
	private Player player;
	private int deaths;
	private int kills;
	private int wins;
	private int games;
	private int beds;
	private int points;

	public GamePlayer(Player player, int deaths, int kills, int wins, int games, int beds, int points) {
		this.player = player;
		this.deaths = deaths;
		this.kills = kills;
		this.wins = wins;
		this.games = games;
		this.beds = beds;
		this.points = points;
	}

	public Player getPlayer() {
		return player;
	}

	public int getDeaths() {
		return deaths;
	}

	public void setDeaths(int deaths) {
		this.deaths = deaths;
	}

	public int getKills() {
		return kills;
	}

	public void setKills(int kills) {
		this.kills = kills;
	}

	public int getWins() {
		return wins;
	}

	public void setWins(int wins) {
		this.wins = wins;
	}

	public int getGames() {
		return games;
	}

	public void setGames(int games) {
		this.games = games;
	}

	public int getBeds() {
		return beds;
	}

	public void setBeds(int beds) {
		this.beds = beds;
	}

	public int getPoints() {
		return points;
	}

	public void setPoints(int points) {
		this.points = points;
	}
}
