// Part of the stand-in for the Spigot 1.8.8 server (stubs/, see README).
package org.bukkit.craftbukkit.v1_8_R3.entity;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.server.v1_8_R3.EntityPlayer;
import net.minecraft.server.v1_8_R3.Packet;
import net.minecraft.server.v1_8_R3.PacketPlayOutScoreboardScore;
import net.minecraft.server.v1_8_R3.PacketPlayOutSpawnEntityLiving;
import net.minecraft.server.v1_8_R3.PacketPlayOutTitle;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.craftbukkit.v1_8_R3.CraftWorld;
import org.bukkit.craftbukkit.v1_8_R3.block.CraftBlock;
import org.bukkit.craftbukkit.v1_8_R3.inventory.CraftInventory;
import org.bukkit.craftbukkit.v1_8_R3.inventory.CraftInventoryPlayer;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.Plugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scoreboard.Scoreboard;

/**
 * An online player. Besides the API, it acts as its client would: chat, clicks, right-clicks,
 * breaking, placing, moving and dying are its public methods, and what it is sent is kept in
 * getReceived() and printed as [NAME] text.
 */
public class CraftPlayer extends CraftEntity implements Player {

	private final CraftServer server;
	private final String name;
	private final EntityPlayer handle;
	private String displayName;
	private final CraftInventoryPlayer inventory = new CraftInventoryPlayer();
	private final Inventory crafting = new CraftInventory("container.crafting", 5);
	private InventoryView view;
	private final List<String> received = new ArrayList<>();
	private final Map<String, Integer> sidebar = new LinkedHashMap<>();
	private final Map<PotionEffectType, PotionEffect> effects = new HashMap<>();
	private final Map<PotionEffectType, Long> effectEnds = new HashMap<>();
	private final Set<Player> hidden = new HashSet<>();
	private int level;
	private boolean allowFlight, flying, dead;
	private Player killer;
	private Block target;
	private Scoreboard scoreboard;
	private String subtitle = "";

	public CraftPlayer(CraftServer server, String name, Location location) {
		super(EntityType.PLAYER, location);
		this.server = server;
		this.name = name;
		this.displayName = name;
		this.handle = new EntityPlayer(((CraftWorld) location.getWorld()).getHandle(), this);
		this.scoreboard = server.getScoreboardManager().getMainScoreboard();
	}

	public EntityPlayer getHandle() {
		return handle;
	}

	/** Everything this player was sent, one line each, as it was printed without the name. */
	public List<String> getReceived() {
		return received;
	}

	private void client(String line) {
		received.add(line);
		server.out("[" + name + "] " + line);
	}

	private void call(Event event) {
		server.getPluginManager().callEvent(event);
	}

	/** What the client makes of a packet: sidebar lines, titles and holograms. */
	public void receive(Packet packet) {
		if (packet instanceof PacketPlayOutScoreboardScore) {
			PacketPlayOutScoreboardScore p = (PacketPlayOutScoreboardScore) packet;
			if (p.isRemove()) {
				sidebar.remove(p.getName());
			} else {
				sidebar.put(p.getName(), p.getScore());
			}
		} else if (packet instanceof PacketPlayOutTitle) {
			PacketPlayOutTitle p = (PacketPlayOutTitle) packet;
			if (p.getAction() == PacketPlayOutTitle.EnumTitleAction.SUBTITLE) {
				subtitle = p.getText().getText();
			} else if (p.getAction() == PacketPlayOutTitle.EnumTitleAction.TITLE) {
				client("title: " + p.getText().getText() + " | " + subtitle);
				subtitle = "";
			}
		} else if (packet instanceof PacketPlayOutSpawnEntityLiving) {
			net.minecraft.server.v1_8_R3.EntityLiving e = ((PacketPlayOutSpawnEntityLiving) packet).getEntity();
			if (e.getCustomNameVisible()) {
				client("hologram: " + e.getCustomName());
			}
		}
	}

	/** The sidebar as the client shows it: highest score first, each line "score: text". */
	public List<String> getSidebar() {
		List<Map.Entry<String, Integer>> lines = new ArrayList<>(sidebar.entrySet());
		lines.sort(Map.Entry.<String, Integer>comparingByValue().reversed());
		List<String> out = new ArrayList<>();
		for (Map.Entry<String, Integer> e : lines) {
			out.add(e.getValue() + ": " + e.getKey());
		}
		return out;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public UUID getUniqueId() {
		return CraftServer.offlineUUID(name);
	}

	@Override
	public void sendMessage(String message) {
		client(message);
	}

	/**
	 * Every permission needs op here. Bukkit also grants a permission whose default is true, or
	 * one given through attachments.
	 */
	@Override
	public boolean hasPermission(String permission) {
		return server.isOp(name);
	}

	@Override
	public String getDisplayName() {
		return displayName;
	}

	@Override
	public void setDisplayName(String name) {
		displayName = name == null ? this.name : name;
	}

	/** Health, food, fire, game mode and the list name: nothing in the stand-in reads them. */
	@Override
	public void setPlayerListName(String name) {
	}

	@Override
	public PlayerInventory getInventory() {
		return inventory;
	}

	@Override
	public ItemStack getItemInHand() {
		return inventory.getItemInHand();
	}

	@Override
	public void setItemInHand(ItemStack item) {
		inventory.setItemInHand(item);
	}

	@Override
	public InventoryView getOpenInventory() {
		return view != null ? view : new InventoryView(crafting, this);
	}

	/**
	 * No InventoryOpenEvent is called here, unlike Bukkit, where a plugin can cancel the opening.
	 */
	@Override
	public InventoryView openInventory(Inventory inv) {
		closeInventory();
		view = new InventoryView(inv, this);
		return view;
	}

	@Override
	public void closeInventory() {
		if (view != null) {
			InventoryView v = view;
			view = null;
			call(new InventoryCloseEvent(v));
		}
	}

	@Override
	public void updateInventory() {
	}

	/**
	 * Ignored here. Bukkit throws for health below 0 or above the maximum.
	 */
	@Override
	public void setHealth(double health) {
	}

	@Override
	public void setFoodLevel(int value) {
	}

	/** The XP bar: nothing in the stand-in reads it. */
	@Override
	public void setExp(float exp) {
	}

	@Override
	public int getLevel() {
		return level;
	}

	@Override
	public void setLevel(int level) {
		this.level = level;
	}

	@Override
	public void setFireTicks(int ticks) {
	}

	@Override
	public void setGameMode(GameMode mode) {
	}

	public boolean getAllowFlight() {
		return allowFlight;
	}

	@Override
	public void setAllowFlight(boolean flight) {
		allowFlight = flight;
		flying &= flight;
	}

	public boolean isFlying() {
		return flying;
	}

	@Override
	public void setFlying(boolean value) {
		if (value && !allowFlight) {
			throw new IllegalArgumentException("Cannot make player fly if getAllowFlight() is false");
		}
		flying = value;
	}

	/** The effects whose time has not run out. */
	@Override
	public Collection<PotionEffect> getActivePotionEffects() {
		effectEnds.entrySet().removeIf(e -> {
			boolean over = e.getValue() <= server.getScheduler().getCurrentTick();
			if (over) {
				effects.remove(e.getKey());
			}
			return over;
		});
		return new ArrayList<>(effects.values());
	}

	/** An active effect of the same type stays as it is. */
	@Override
	public boolean addPotionEffect(PotionEffect effect) {
		if (hasPotionEffect(effect.getType())) {
			return false;
		}
		effects.put(effect.getType(), effect);
		effectEnds.put(effect.getType(), server.getScheduler().getCurrentTick() + effect.getDuration());
		return true;
	}

	@Override
	public void removePotionEffect(PotionEffectType type) {
		effects.remove(type);
		effectEnds.remove(type);
	}

	public boolean hasPotionEffect(PotionEffectType type) {
		return getActivePotionEffects().stream().anyMatch(e -> e.getType() == type);
	}

	@Override
	public void playSound(Location location, Sound sound, float volume, float pitch) {
	}

	@Override
	public void hidePlayer(Player player) {
		hidden.add(player);
	}

	@Override
	public void showPlayer(Player player) {
		hidden.remove(player);
	}

	public boolean canSee(Player player) {
		return !hidden.contains(player);
	}

	@Override
	public Player getKiller() {
		return killer;
	}

	@Override
	public boolean performCommand(String command) {
		return server.dispatchCommand(this, command);
	}

	/** Chat, or a command where the text starts with a slash. */
	@Override
	public void chat(String msg) {
		// A slash command skips PlayerCommandPreprocessEvent here, and chat goes to every online
		// player rather than only the event's recipients, unlike Bukkit.
		if (msg.startsWith("/")) {
			performCommand(msg.substring(1));
			return;
		}
		AsyncPlayerChatEvent e = new AsyncPlayerChatEvent(this, msg);
		call(e);
		if (!e.isCancelled()) {
			server.broadcastMessage(String.format(e.getFormat(), getDisplayName(), e.getMessage()));
		}
	}

	/** The block this player looks at, as set by look(); else the block at its feet. */
	@Override
	public Block getTargetBlock(Set<Material> transparent, int maxDistance) {
		return target != null ? target : getLocation().getBlock();
	}

	public void look(Block block) {
		target = block;
	}

	@Override
	public void setScoreboard(Scoreboard scoreboard) {
		this.scoreboard = scoreboard;
		sidebar.clear();
	}

	@Override
	public Scoreboard getScoreboard() {
		return scoreboard;
	}

	/** A message on a channel the plugin registered, shown as its strings, e.g. "Connect LOBBY-1". */
	@Override
	public void sendPluginMessage(Plugin source, String channel, byte[] message) {
		if (!server.getMessenger().isOutgoingChannelRegistered(source, channel)) {
			throw new IllegalArgumentException("Plugin not registered to send on channel " + channel);
		}
		List<String> parts = new ArrayList<>();
		try (DataInputStream in = new DataInputStream(new ByteArrayInputStream(message))) {
			while (in.available() > 0) {
				parts.add(in.readUTF());
			}
		} catch (IOException e) {
			parts.add("(" + message.length + " bytes)");
		}
		client(channel + ": " + String.join(" ", parts));
	}

	@Override
	public Player.Spigot spigot() {
		return new Player.Spigot() {

			@Override
			public void setCollidesWithEntities(boolean collides) {
			}

			@Override
			public void respawn() {
				CraftPlayer.this.respawn();
			}
		};
	}

	/** Dies, killed by killer where one is given: the death event, drops, then dead until respawn. */
	public void die(Player killer) {
		if (dead) {
			return;
		}
		this.killer = killer;
		dead = true;
		List<ItemStack> drops = new ArrayList<>();
		for (ItemStack s : inventory.getContents()) {
			if (s != null) {
				drops.add(s);
			}
		}
		for (ItemStack s : inventory.getArmorContents()) {
			if (s != null) {
				drops.add(s);
			}
		}
		PlayerDeathEvent e = new PlayerDeathEvent(this, drops,
				name + (killer == null ? " died" : " was slain by " + killer.getName()));
		call(e);
		if (e.getDeathMessage() != null) {
			server.broadcastMessage(e.getDeathMessage());
		}
		for (ItemStack s : e.getDrops()) {
			getWorld().dropItem(location, s);
		}
		inventory.clear();
		level = 0;
	}

	private void respawn() {
		if (!dead) {
			return;
		}
		PlayerRespawnEvent e = new PlayerRespawnEvent(this, server.getWorld("world").getSpawnLocation());
		call(e);
		dead = false;
		teleport(e.getRespawnLocation() != null ? e.getRespawnLocation() : server.getWorld("world").getSpawnLocation());
	}

	/** Takes one of the held stack, as using it up does. */
	private void useUpOne() {
		ItemStack held = getItemInHand();
		if (held.getAmount() > 1) {
			held.setAmount(held.getAmount() - 1);
		} else {
			setItemInHand(null);
		}
	}

	/** A right-click with the held item, on the block where one is given; a snowball is thrown. */
	public void use(Block clicked) {
		ItemStack held = getItemInHand();
		PlayerInteractEvent e = new PlayerInteractEvent(this, clicked == null ? Action.RIGHT_CLICK_AIR
				: Action.RIGHT_CLICK_BLOCK, held == null ? null : held.clone(), clicked);
		call(e);
		if (!e.isCancelled() && held != null && held.getType() == Material.SNOW_BALL) {
			useUpOne();
			call(new ProjectileHitEvent(new CraftSnowball(getTargetBlock(null, 100).getLocation())));
		}
	}

	/** A right-click on a villager standing by this player. */
	public void interactVillager() {
		call(new PlayerInteractEntityEvent(this, new CraftEntity(EntityType.VILLAGER, getLocation())));
	}

	/**
	 * A left-click on a raw slot of the open view, shift-clicked or not. Unless the click is
	 * cancelled, the stack goes over to the other inventory, as far as it fits.
	 */
	public void click(int rawSlot, boolean shift) {
		// A plain click moves the stack too, where the game would put it on the cursor.
		InventoryView v = getOpenInventory();
		ItemStack item = v.getItem(rawSlot);
		InventoryAction action = item == null ? InventoryAction.NOTHING
				: shift ? InventoryAction.MOVE_TO_OTHER_INVENTORY : InventoryAction.PICKUP_ALL;
		InventoryClickEvent e = new InventoryClickEvent(v, rawSlot, shift ? ClickType.SHIFT_LEFT : ClickType.LEFT, action);
		call(e);
		if (!e.isCancelled() && item != null) {
			Inventory from = v.inventoryAt(rawSlot);
			Inventory to = from == v.getTopInventory() ? v.getBottomInventory() : v.getTopInventory();
			from.setItem(v.convertSlot(rawSlot), to.addItem(item).get(0));
		}
	}

	/** Breaks the block unless the break is cancelled. */
	public void breakBlock(Block block) {
		BlockBreakEvent e = new BlockBreakEvent(block, this);
		call(e);
		if (!e.isCancelled()) {
			// Nothing drops here, while a block broken in survival in the game drops its item.
			block.setType(Material.AIR);
		}
	}

	/** Places the held block, its durability as data; a cancelled place puts the old block back. */
	public boolean placeBlock(Block block) {
		ItemStack held = getItemInHand();
		if (held == null || !held.getType().isBlock()) {
			return false;
		}
		CraftWorld.Stored old = ((CraftBlock) block).stored().copy();
		((CraftBlock) block).setTypeAndData(held.getType(), (byte) held.getDurability());
		BlockPlaceEvent e = new BlockPlaceEvent(block, this);
		call(e);
		if (e.isCancelled()) {
			block.setType(Material.AIR);
			((CraftBlock) block).store(old);
			return false;
		}
		useUpOne();
		return true;
	}

	/** Walks to a spot in the same world and picks up the items lying within 1.5 blocks. */
	public void move(Location to) {
		PlayerMoveEvent e = new PlayerMoveEvent(this, getLocation(), to.clone());
		call(e);
		if (e.isCancelled()) {
			return;
		}
		location = to.clone();
		List<CraftEntity> entities = ((CraftWorld) getWorld()).getEntities();
		for (CraftEntity en : new ArrayList<>(entities)) {
			if (en instanceof CraftItem && en.getLocation().distance(location) <= 1.5) {
				// Pickup calls no PlayerPickupItemEvent here, so plugins cannot stop it, unlike
				// Bukkit.
				ItemStack rest = inventory.addItem(((CraftItem) en).getItemStack()).get(0);
				if (rest == null) {
					entities.remove(en);
				} else {
					((CraftItem) en).getItemStack().setAmount(rest.getAmount());
				}
			}
		}
	}
}
