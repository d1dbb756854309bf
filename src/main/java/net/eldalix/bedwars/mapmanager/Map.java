/*
 * Holds one arena's name, spectator location and resource spawner locations by tier. The lists
 * start empty and are returned as the fields themselves, so callers fill them by adding directly;
 * specLoc is null until set.
 */
package net.eldalix.bedwars.mapmanager;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;

public class Map {

	private String name;
	private Location specLoc;
	private List<Location> bronze;
	private List<Location> iron;
	private List<Location> gold;

	public Map(String name) {
		this.name = name;
		bronze = new ArrayList<>();
		iron = new ArrayList<>();
		gold = new ArrayList<>();
	}

	public List<Location> getBronze() {
		return bronze;
	}

	public List<Location> getGold() {
		return gold;
	}


	public List<Location> getIron() {
		return iron;
	}

	public Location getSpecLoc() {
		return specLoc;
	}

	public String getName() {
		return name;
	}

	public void setSpecLoc(Location specLoc) {
		this.specLoc = specLoc;
	}


}
