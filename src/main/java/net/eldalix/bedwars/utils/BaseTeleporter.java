/*
 * Runs a per-player countdown before a teleport home. start schedules a task every 20 ticks that
 * counts time down, shows it as the XP level and plays a note at the player for everyone. At zero
 * it stops and teleports the player to their team spawn. A separate task after 85 ticks removes
 * the player from Teleporter's cache and list. cancel stops the countdown, returns a teleporter
 * item and resets the level.
 */
package net.eldalix.bedwars.utils;

import net.eldalix.bedwars.Main;
import net.eldalix.bedwars.spezialitems.Teleporter;
import net.eldalix.bedwars.teammanager.PlayerTeam;
import net.eldalix.bedwars.teammanager.TeamManager;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class BaseTeleporter {
	
	
	private Player p;
	private int time;
	private int timeid;
	
	public BaseTeleporter(Player p, int time){
		this.time = time;
		this.p = p;
	}
	
	public void cancel(){
		
		Bukkit.getScheduler().cancelTask(timeid);
		p.getInventory().addItem(getItem(Material.SULPHUR, "§2Teleporter"));
		p.setLevel(0);
		
	}
	
	public void start(){
		
		// The task id is stored so that both cancel and the task itself can stop it. The first run
		// has no delay, so a time of 4 reaches zero on runs at ticks 0, 20, 40 and 60.
		timeid = Bukkit.getScheduler().scheduleSyncRepeatingTask(Main.getInstance(), new Runnable() {
			
			@Override
			public void run() {
				time--;
				p.setLevel(time);
				for(Player pp : Bukkit.getOnlinePlayers()){
					pp.playSound(p.getLocation(), Sound.NOTE_PLING, 1F, 1F);
				}
				if(time == 0 ){
					Bukkit.getScheduler().cancelTask(timeid);
					if(TeamManager.getPlayerTeamByPlayer(p) != null){
						PlayerTeam pt = TeamManager.getPlayerTeamByPlayer(p);
						p.teleport(pt.getSpawnLocation());
					}
				}
			}
		}, 0, 20);
		// This 85-tick cleanup is scheduled on its own, and cancel does not stop it.
		Bukkit.getScheduler().runTaskLater(Main.getInstance(), new Runnable() {
			
			@Override
			public void run() {
				Teleporter.cache.remove(p);
				Teleporter.list.remove(p.getName());
			}
		}, 85L);
	}
	
	
	private static ItemStack getItem(Material ma, String name){
		ItemStack s = new ItemStack(ma);
		ItemMeta m = s.getItemMeta();
		m.setDisplayName(name);
		s.setItemMeta(m);
		return s;
	}
	

}
