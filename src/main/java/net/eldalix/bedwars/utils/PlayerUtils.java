/*
 * Small helpers that each act on one player: a title sent as raw packets, a server switch sent
 * through BungeeCord, and an automatic respawn one tick later.
 */
package net.eldalix.bedwars.utils;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import net.eldalix.bedwars.Main;
import net.minecraft.server.v1_8_R3.ChatComponentText;
import net.minecraft.server.v1_8_R3.PacketPlayOutTitle;
import net.minecraft.server.v1_8_R3.PlayerConnection;

import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class PlayerUtils {

	public static void sendTitle(Player p, String title, String subtitle, int fadeIn, int stay, int fadeOut) {
		PlayerConnection con = ((CraftPlayer) p).getHandle().playerConnection;
		// The times packet goes first, and the subtitle is set before the title packet that shows
		// both.
		con.sendPacket(new PacketPlayOutTitle(fadeIn, stay, fadeOut));
		con.sendPacket(new PacketPlayOutTitle(PacketPlayOutTitle.EnumTitleAction.SUBTITLE, new ChatComponentText(subtitle)));
		con.sendPacket(new PacketPlayOutTitle(PacketPlayOutTitle.EnumTitleAction.TITLE, new ChatComponentText(title)));
	}

	/**
	 * Asks BungeeCord to move the player to the lobby server, over the channel Main registers.
	 */
	public static void connectLobby(Player p) {
		// The message is two UTF strings, the subchannel Connect and then the target server name;
		// writing to an in-memory stream does not fail in practice, and the catch only meets the
		// checked exception.
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(b);
		try {
			out.writeUTF("Connect");
			out.writeUTF(Main.getInstance().lobbyServerName);
		} catch (IOException e) {
			e.printStackTrace();
		}
		p.sendPluginMessage(Main.getInstance(), "BungeeCord", b.toByteArray());
	}

	/**
	 * Respawns without the death screen one tick later, after PlayerDeath has marked spectators.
	 */
	public static void performRespawn(final Player p) {
		Bukkit.getScheduler().runTaskLater(Main.getInstance(), new Runnable() {

			@Override
			public void run() {
				p.spigot().respawn();
			}
		}, 1L);
	}
}
