/*
 * Builds one armour-stand entity per line in the constructor, without adding any of them to the
 * world. display then sends a spawn packet for each stand to a single player. Each line sits 0.25
 * below the one before, so three lines from y 70 stand at 70, 69.75 and 69.5.
 */
package net.eldalix.bedwars.utils;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.v1_8_R3.EntityArmorStand;
import net.minecraft.server.v1_8_R3.PacketPlayOutSpawnEntityLiving;

import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_8_R3.CraftWorld;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;

/**
 * Floating lines from the location downwards, as invisible armour stands that only get sent to the
 * players display is called for.
 */
public class HoloAPI {

	private List<EntityArmorStand> stands = new ArrayList<>();

	public HoloAPI(Location loc, List<String> lines) {
		// Cloned because subtract changes the Location in place, and the caller's loc must stay
		// where it was.
		Location l = loc.clone();
		for(String line : lines){
			EntityArmorStand stand = new EntityArmorStand(((CraftWorld) l.getWorld()).getHandle());
			stand.setLocation(l.getX(), l.getY(), l.getZ(), 0, 0);
			stand.setCustomName(line);
			stand.setCustomNameVisible(true);
			stand.setInvisible(true);
			stand.setGravity(false);
			stands.add(stand);
			l.subtract(0, 0.25, 0);
		}
	}

	/**
	 * Each call sends fresh spawn packets to this one player only, and no other player receives
	 * them.
	 */
	public void display(Player p) {
		for(EntityArmorStand stand : stands){
			((CraftPlayer) p).getHandle().playerConnection.sendPacket(new PacketPlayOutSpawnEntityLiving(stand));
		}
	}
}
