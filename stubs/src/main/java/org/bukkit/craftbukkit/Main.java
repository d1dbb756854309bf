// Part of the stand-in for the Spigot 1.8.8 server (stubs/, see README).
package org.bukkit.craftbukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.Semaphore;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.craftbukkit.v1_8_R3.CraftWorld;
import org.bukkit.craftbukkit.v1_8_R3.block.CraftBlock;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftEntity;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;

/**
 * The console: enables the plugins in plugins/, ticks in real time and runs one line of standard
 * input at a time on the tick thread. The verbs are listed in the README.
 */
public class Main {

	/**
	 * CraftBukkit's own Main parses launch options and starts the game server; this one runs a
	 * console harness instead, where a daemon thread reads standard input into a queue and the
	 * main loop runs every queued line before each tick, then sleeps to a deadline that moves on
	 * by 50 ms per tick, so a late tick is made up by a shorter sleep.
	 */
	private final CraftServer server;
	private final String[] a;

	private Main(CraftServer server, String line) {
		this.server = server;
		this.a = line.split(" +");
	}

	public static void main(String[] args) throws Exception {
		System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
		CraftServer server = new CraftServer(new File("plugins"));
		server.loadPlugins();
		BlockingQueue<String> lines = new LinkedBlockingQueue<>();
		Semaphore done = new Semaphore(0);
		Thread reader = new Thread(() -> {
			try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
				for (String line; (line = in.readLine()) != null;) {
					line = line.trim();
					if (line.startsWith("wait ")) {
						Thread.sleep((long) (Double.parseDouble(line.substring(5).trim()) * 1000));
					} else if (!line.isEmpty() && !line.startsWith("#")) {
						lines.put(line);
						// The reader blocks until the tick thread has run the line and released a
						// permit, so a following wait line counts only from when that line is
						// done.
						done.acquire();
					}
				}
				lines.put("stop");
			} catch (Exception e) {
				e.printStackTrace(System.out);
				lines.add("stop");
			}
		});
		reader.setDaemon(true);
		reader.start();
		long next = System.nanoTime();
		while (server.isRunning()) {
			for (String line; (line = lines.poll()) != null; done.release()) {
				try {
					new Main(server, line).run();
				} catch (RuntimeException e) {
					server.out("[console] cannot do: " + line + " (" + e + ")");
				}
			}
			server.tick();
			next += 50_000_000L;
			long sleep = next - System.nanoTime();
			if (sleep > 0) {
				Thread.sleep(sleep / 1_000_000L, (int) (sleep % 1_000_000L));
			}
		}
		System.exit(0);
	}

	private String rest(int from) {
		return String.join(" ", Arrays.copyOfRange(a, from, a.length));
	}

	private CraftPlayer player(int i) {
		CraftPlayer p = server.getPlayer(a[i]);
		if (p == null) {
			throw new IllegalArgumentException("unknown player " + a[i]);
		}
		return p;
	}

	private CraftWorld world(int i) {
		CraftWorld w = server.getWorld(a[i]);
		if (w == null) {
			throw new IllegalArgumentException("unknown world " + a[i]);
		}
		return w;
	}

	/** The block at the three numbers from index i, in world w. */
	private CraftBlock block(CraftWorld w, int i) {
		return (CraftBlock) w.getBlockAt(Integer.parseInt(a[i]), Integer.parseInt(a[i + 1]), Integer.parseInt(a[i + 2]));
	}

	private CraftBlock block(CraftPlayer p, int i) {
		return block((CraftWorld) p.getWorld(), i);
	}

	private void run() {
		switch (a[0]) {
		case "join":
			server.join(a[1]);
			break;
		case "op":
			server.setOp(a[1]);
			break;
		case "quit":
			server.quit(player(1));
			break;
		case "say":
			player(1).chat(rest(2));
			break;
		case "hold":
			player(1).getInventory().setHeldItemSlot(Integer.parseInt(a[2]));
			break;
		case "use":
			player(1).use(a.length > 4 ? block(player(1), 2) : null);
			break;
		case "villager":
			player(1).interactVillager();
			break;
		case "click":
			player(1).click(Integer.parseInt(a[2]), a.length > 3 && a[3].equals("shift"));
			break;
		case "close":
			player(1).closeInventory();
			break;
		case "look":
			player(1).look(block(player(1), 2));
			break;
		case "move":
			player(1).move(new Location(player(1).getWorld(), Double.parseDouble(a[2]), Double.parseDouble(a[3]),
					Double.parseDouble(a[4])));
			break;
		case "break":
			player(1).breakBlock(block(player(1), 2));
			break;
		case "place":
			if (!player(1).placeBlock(block(player(1), 2))) {
				server.out("[console] " + a[1] + " holds no block to place");
			}
			break;
		case "kill":
			player(1).die(a.length > 2 ? player(2) : null);
			break;
		case "give":
			give();
			break;
		case "setblock":
			block(world(1), 2).setTypeAndData(Material.valueOf(a[5].toUpperCase()), a.length > 6 ? Byte.parseByte(a[6]) : 0);
			break;
		case "block":
			showBlock(block(world(1), 2));
			break;
		case "inv":
			showInventory(player(1));
			break;
		case "view":
			showView(player(1));
			break;
		case "board":
			showBoard(player(1));
			break;
		case "items":
			for (CraftEntity e : world(1).getEntities()) {
				if (e instanceof CraftEntity.CraftItem) {
					Location l = e.getLocation();
					server.out("[items] " + ((CraftEntity.CraftItem) e).getItemStack() + " at " + l.getX() + " " + l.getY() + " " + l.getZ());
				}
			}
			break;
		case "motd":
			server.out("[motd] " + server.getMotd());
			break;
		case "tick":
			server.tick(Integer.parseInt(a[1]));
			break;
		case "stop":
			server.shutdown();
			break;
		default:
			server.out("[console] unknown verb: " + a[0]);
		}
	}

	private void give() {
		ItemStack s = new ItemStack(Material.valueOf(a[2].toUpperCase()), Integer.parseInt(a[3]));
		if (a.length > 4) {
			ItemMeta m = s.getItemMeta();
			m.setDisplayName(rest(4));
			s.setItemMeta(m);
		}
		player(1).getInventory().addItem(s);
	}

	private void showBlock(CraftBlock b) {
		CraftWorld.Stored s = b.stored();
		String text = "[block] " + s.type + ":" + s.data;
		if (s.type == Material.WALL_SIGN) {
			text += " | " + String.join(" | ", s.lines);
		} else if (s.type == Material.SKULL) {
			text += " owner " + s.owner;
		}
		server.out(text);
	}

	private void showInventory(CraftPlayer p) {
		String tag = "[" + p.getName() + "] ";
		StringBuilder effects = new StringBuilder();
		p.getActivePotionEffects().forEach(e -> effects.append(" ").append(e.getType()));
		server.out(tag + "inv: at " + p.getLocation() + ", held slot " + p.getInventory().getHeldItemSlot() + ", level "
				+ p.getLevel() + ", effects" + effects);
		ItemStack[] items = p.getInventory().getContents();
		for (int i = 0; i < items.length; i++) {
			if (items[i] != null) {
				server.out(tag + "inv " + i + ": " + items[i]);
			}
		}
		for (ItemStack s : p.getInventory().getArmorContents()) {
			if (s != null) {
				server.out(tag + "armor: " + s);
			}
		}
	}

	private void showView(CraftPlayer p) {
		InventoryView v = p.getOpenInventory();
		Inventory top = v.getTopInventory();
		server.out("[" + p.getName() + "] view: " + v.getTitle() + " (" + top.getSize() + ")");
		for (int i = 0; i < top.getSize(); i++) {
			if (top.getItem(i) != null) {
				server.out("[" + p.getName() + "] view " + i + ": " + top.getItem(i));
			}
		}
	}

	private void showBoard(CraftPlayer p) {
		Objective o = p.getScoreboard().getObjective(DisplaySlot.SIDEBAR);
		server.out("[" + p.getName() + "] board: " + (o == null ? "" : o.getDisplayName()));
		for (String line : p.getSidebar()) {
			server.out("[" + p.getName() + "] board " + line);
		}
	}
}
