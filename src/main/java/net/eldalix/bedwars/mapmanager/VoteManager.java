package net.eldalix.bedwars.mapmanager;

import java.util.HashMap;

import net.eldalix.bedwars.Main;
import net.eldalix.bedwars.utils.ScoreBoardManager;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

/**
 * Keeps one map vote per player and the running count for each map.
 */
public class VoteManager implements Listener{

	/**
	 * Player to chosen map; a key here means that player has already voted.
	 */
	public static HashMap<Player, String> voted = new HashMap<>();
	/**
	 * Map name to vote count; filled with zero for every map on load.
	 */
	public static HashMap<String, Integer> votes = new HashMap<>();

	@EventHandler
	public void onClick(InventoryClickEvent e){
		try{
			Player p = (Player)e.getWhoClicked();
			if(!e.getInventory().getName().equalsIgnoreCase("§3Maps")){
				return;
			}
			e.setCancelled(true);
			String mapName = ChatColor.stripColor(e.getCurrentItem().getItemMeta().getDisplayName());
			if(MapManager.getMapByName(mapName) == null){
				return;
			}
			if(!voted.containsKey(p)){
				// Relies on the map having a seeded entry, since a missing count would fail on
				// unboxing.
				votes.put(mapName, votes.get(mapName)+1);
				voted.put(p, mapName);
				p.sendMessage(Main.getInstance().prefix + "§aDu hast für die Map §e"+mapName+" §agevotet");
				p.closeInventory();
				ScoreBoardManager.update();
			}else{
				p.sendMessage(Main.getInstance().prefix + "§cDu hast bereits gevotet!");
				p.closeInventory();
				return;
			}
		}catch(Exception e1){

		}
	}

	/**
	 * Returns a map with the most votes; on a tie the last one met in hash order wins, and with no
	 * votes the current map stays.
	 */
	public static String getTempResult(){
		int max = 0;
		String map = "";
		for(int i : votes.values()){
			if(i > max){
				max = i;
			}
		}
		if(max == 0){
			return MapManager.currentMap.getName();
		}
		for(String s : votes.keySet()){
			// Integer objects are compared with ==, which matches reliably only for small cached
			// values.
			if(votes.get(s) == max){
				map = s;
			}
		}
		return map;
	}

	/**
	 * The count's result at the end of the countdown, reckoned as the running one.
	 */
	public static String getResult() {
		return getTempResult();
	}
}
