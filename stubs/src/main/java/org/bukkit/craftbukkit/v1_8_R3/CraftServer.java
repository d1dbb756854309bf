// Part of the stand-in for the Spigot 1.8.8 server (stubs/, see README).
package org.bukkit.craftbukkit.v1_8_R3;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.jar.JarFile;

import net.minecraft.server.v1_8_R3.MinecraftServer;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.WorldCreator;
import org.bukkit.command.PluginCommand;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.craftbukkit.v1_8_R3.inventory.CraftInventory;
import org.bukkit.craftbukkit.v1_8_R3.scheduler.CraftScheduler;
import org.bukkit.craftbukkit.v1_8_R3.scoreboard.CraftScoreboard;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.SimplePluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.messaging.Messenger;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.ScoreboardManager;
import org.yaml.snakeyaml.Yaml;

/**
 * The stand-in server itself: plugins, worlds, players, ticks. Players join and quit through it;
 * everything shown to the console goes through out() and is kept in getLog().
 */
public class CraftServer implements Server {

	private final File pluginFolder;
	private final MinecraftServer console = new MinecraftServer();
	private final SimplePluginManager pluginManager = new SimplePluginManager();
	private final CraftScheduler scheduler = new CraftScheduler();
	private final Map<String, CraftWorld> worlds = new LinkedHashMap<>();
	private final List<CraftPlayer> players = new ArrayList<>();
	private final Set<String> ops = new HashSet<>();
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private final Set<String> channels = new HashSet<>();
	private final Scoreboard mainScoreboard = new CraftScoreboard();
	private final List<JavaPlugin> plugins = new ArrayList<>();
	private final List<String> log = new ArrayList<>();
	private boolean running = true;

	public CraftServer(File pluginFolder) {
		this.pluginFolder = pluginFolder;
		Bukkit.setServer(this);
		worlds.put("world", new CraftWorld("world"));
	}

	public static UUID offlineUUID(String name) {
		return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
	}

	public synchronized void out(String line) {
		System.out.println(line);
		log.add(line);
	}

	public List<String> getLog() {
		return log;
	}

	/** The server handle, which holds the MOTD. */
	public MinecraftServer getServer() {
		return console;
	}

	/** Enables the plugin of each jar in the plugin folder. */
	public void loadPlugins() throws Exception {
		// Jars are taken in listFiles order, and each is enabled right after it is read, with no
		// onLoad call and no depend or softdepend ordering; CraftBukkit loads every plugin first,
		// calling onLoad, and enables them afterwards in dependency order.
		File[] jars = pluginFolder.listFiles((dir, n) -> n.endsWith(".jar"));
		for (File jar : jars == null ? new File[0] : jars) {
			String yml;
			try (JarFile jf = new JarFile(jar); InputStream in = jf.getInputStream(jf.getEntry("plugin.yml"))) {
				yml = new String(in.readAllBytes(), StandardCharsets.UTF_8);
			}
			loadPlugin(new URLClassLoader(new URL[] { jar.toURI().toURL() }, getClass().getClassLoader()), yml);
		}
	}

	/** Enables the plugin whose plugin.yml is on the class path, as tests load it. */
	public JavaPlugin loadPlugin(ClassLoader loader) throws Exception {
		try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
			return loadPlugin(loader, new String(in.readAllBytes(), StandardCharsets.UTF_8));
		}
	}

	/** Reads name, main and the commands with their aliases, then creates and enables the main class. */
	@SuppressWarnings("unchecked")
	public JavaPlugin loadPlugin(ClassLoader loader, String pluginYml) throws Exception {
		Map<String, Object> desc = new Yaml().load(pluginYml);
		String name = String.valueOf(desc.get("name"));
		JavaPlugin plugin = (JavaPlugin) Class.forName(String.valueOf(desc.get("main")), true, loader)
				.getDeclaredConstructor().newInstance();
		Map<String, PluginCommand> own = new HashMap<>();
		Object cmds = desc.get("commands");
		for (Map.Entry<String, Object> c : cmds instanceof Map ? ((Map<String, Object>) cmds).entrySet()
				: new HashMap<String, Object>().entrySet()) {
			Object a = c.getValue() instanceof Map ? ((Map<String, Object>) c.getValue()).get("aliases") : null;
			List<String> aliases = new ArrayList<>();
			if (a instanceof List) {
				((List<Object>) a).forEach(o -> aliases.add(String.valueOf(o)));
			} else if (a != null) {
				aliases.add(String.valueOf(a));
			}
			PluginCommand command = new PluginCommand(c.getKey());
			own.put(c.getKey().toLowerCase(), command);
			// A put here replaces any earlier command or alias under the same lower-cased name,
			// where Bukkit keeps the earlier label and also registers each command under a
			// plugin-name prefix.
			commands.put(c.getKey().toLowerCase(), command);
			aliases.forEach(alias -> commands.put(alias.toLowerCase(), command));
		}
		plugin.init(this, name, new File(pluginFolder, name), own);
		out("[server] Enabling " + name);
		plugins.add(plugin);
		plugin.onEnable();
		return plugin;
	}

	public boolean isRunning() {
		return running;
	}

	/** One tick, a twentieth of a second: the scheduler and the world clocks. */
	public void tick() {
		if (!running) {
			return;
		}
		scheduler.tick();
		worlds.values().forEach(CraftWorld::tick);
	}

	public void tick(int ticks) {
		for (int i = 0; i < ticks; i++) {
			tick();
		}
	}

	public boolean isOp(String name) {
		return ops.contains(name.toLowerCase());
	}

	public void setOp(String name) {
		// Ops are lower-cased names kept in memory only, so setOp works before the player joins
		// and is gone when the process ends; CraftBukkit keeps ops in ops.json.
		ops.add(name.toLowerCase());
	}

	public CraftPlayer getPlayer(String name) {
		// Only an exact name matches, ignoring case, where Bukkit's getPlayer also accepts the
		// start of a name and picks the closest online match.
		for (CraftPlayer p : players) {
			if (p.getName().equalsIgnoreCase(name)) {
				return p;
			}
		}
		return null;
	}

	/** Logs a player in at world 0.5 64 0.5 and lets them join; null where the login is refused. */
	public CraftPlayer join(String name) {
		if (getPlayer(name) != null) {
			out("[login] " + name + " refused: already online");
			return null;
		}
		CraftPlayer p = new CraftPlayer(this, name, worlds.get("world").getSpawnLocation());
		PlayerLoginEvent login = new PlayerLoginEvent(p);
		pluginManager.callEvent(login);
		if (login.getResult() != PlayerLoginEvent.Result.ALLOWED) {
			out("[login] " + name + " refused: " + login.getKickMessage());
			return null;
		}
		players.add(p);
		PlayerJoinEvent join = new PlayerJoinEvent(p, "§e" + name + " joined the game");
		pluginManager.callEvent(join);
		announce("[join] ", join.getJoinMessage());
		return p;
	}

	public void quit(CraftPlayer p) {
		p.closeInventory();
		PlayerQuitEvent quit = new PlayerQuitEvent(p, "§e" + p.getName() + " left the game");
		pluginManager.callEvent(quit);
		players.remove(p);
		announce("[quit] ", quit.getQuitMessage());
	}

	private void announce(String tag, String message) {
		if (message != null) {
			out(tag + message);
			players.forEach(p -> p.getReceived().add(message));
		}
	}

	/** Runs a command line without its slash for a player; an unknown command is answered. */
	public boolean dispatchCommand(CraftPlayer sender, String commandLine) {
		String[] parts = commandLine.trim().split(" +");
		PluginCommand command = commands.get(parts[0].toLowerCase());
		if (command == null) {
			sender.sendMessage("Unknown command. Type \"/help\" for help.");
			return false;
		}
		String[] args = new String[parts.length - 1];
		System.arraycopy(parts, 1, args, 0, args.length);
		try {
			return command.execute(sender, parts[0], args);
		} catch (RuntimeException e) {
			sender.sendMessage("§cAn internal error occurred while attempting to perform this command");
			e.printStackTrace(System.out);
			return false;
		}
	}

	@Override
	public SimplePluginManager getPluginManager() {
		return pluginManager;
	}

	@Override
	public Messenger getMessenger() {
		// Each call makes a new Messenger, but all of them share the channels set, keyed by plugin
		// name and channel; CraftBukkit returns one StandardMessenger, which also checks the
		// channel name.
		return new Messenger() {

			@Override
			public void registerOutgoingPluginChannel(Plugin plugin, String channel) {
				channels.add(plugin.getName() + ":" + channel);
			}

			@Override
			public boolean isOutgoingChannelRegistered(Plugin plugin, String channel) {
				return channels.contains(plugin.getName() + ":" + channel);
			}
		};
	}

	@Override
	public CraftScheduler getScheduler() {
		return scheduler;
	}

	@Override
	public List<World> getWorlds() {
		return new ArrayList<>(worlds.values());
	}

	@Override
	public CraftWorld getWorld(String name) {
		return worlds.get(name);
	}

	/** The world of that name, made empty the first time. */
	@Override
	public World createWorld(WorldCreator creator) {
		return worlds.computeIfAbsent(creator.name(), CraftWorld::new);
	}

	@Override
	public List<CraftPlayer> getOnlinePlayers() {
		return new ArrayList<>(players);
	}

	@Override
	public int broadcastMessage(String message) {
		announce("[broadcast] ", message);
		return players.size();
	}

	/** Stops ticking and disables the plugins; the process itself is left to the caller. */
	@Override
	public void shutdown() {
		if (running) {
			running = false;
			out("[server] Stopping the server");
			plugins.forEach(JavaPlugin::onDisable);
		}
	}

	@Override
	public Inventory createInventory(InventoryHolder owner, int size, String title) {
		if (size % 9 != 0) {
			throw new IllegalArgumentException("Size for custom inventory must be a multiple of 9 (got " + size + ")");
		}
		return new CraftInventory(title, size);
	}

	@Override
	public ScoreboardManager getScoreboardManager() {
		return new ScoreboardManager() {

			@Override
			public Scoreboard getMainScoreboard() {
				return mainScoreboard;
			}

			@Override
			public Scoreboard getNewScoreboard() {
				return new CraftScoreboard();
			}
		};
	}

	@Override
	public OfflinePlayer getOfflinePlayer(String name) {
		CraftPlayer online = getPlayer(name);
		if (online != null) {
			return online;
		}
		return new OfflinePlayer() {

			@Override
			public String getName() {
				return name;
			}

			@Override
			public UUID getUniqueId() {
				return offlineUUID(name);
			}
		};
	}

	public String getMotd() {
		return console.getMotd();
	}
}
