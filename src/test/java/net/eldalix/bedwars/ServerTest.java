package net.eldalix.bedwars;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.craftbukkit.v1_8_R3.CraftWorld;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Runs the plugin in the stand-in server, loaded from its plugin.yml as the server loads it, with
 * stats in the local MariaDB. Each test class gets its own JVM, so one server a class.
 */
public abstract class ServerTest {

	/**
	 * The prefix the plugin puts before its chat messages.
	 */
	protected static final String P = "§7[§bBedWars§7] ";
	/**
	 * prepare wipes this whole folder.
	 */
	protected static final File PLUGINS = new File("target/test-server/plugins");
	protected static final File DATA = new File(PLUGINS, "BedWars");
	protected static CraftServer server;

	/** A fresh data folder: config.yml on the test database plus the settings given, and map files. */
	protected static void prepare(String settings, String... files) throws IOException {
		delete(PLUGINS);
		DATA.mkdirs();
		// Each settings line must start with two spaces to sit under Settings.
		write("config.yml", "host: localhost\nusername: root\npassword: ''\ndatabase: test\nSettings:\n" + settings);
		for (String f : files) {
			// The file must exist under /map/ in the test resources.
			Files.copy(ServerTest.class.getResourceAsStream("/map/" + f), new File(DATA, f).toPath());
		}
	}

	/** Adds the text to a file of the data folder, making it where there is none. */
	protected static void write(String file, String text) throws IOException {
		// A second write to the same file appends to it rather than replacing it.
		Files.write(new File(DATA, file).toPath(), text.getBytes(StandardCharsets.UTF_8), StandardOpenOption.CREATE,
				StandardOpenOption.APPEND);
	}

	private static void delete(File f) {
		File[] children = f.listFiles();
		// listFiles gives null for a plain file or a missing path.
		for (File c : children == null ? new File[0] : children) {
			delete(c);
		}
		// A folder is deleted only after its children, since it must be empty.
		f.delete();
	}

	/** Enables the plugin, lets it connect, and empties the stats table. */
	protected static void enable() throws Exception {
		server = new CraftServer(PLUGINS);
		server.loadPlugin(ServerTest.class.getClassLoader());
		server.tick();
		// Each class starts with no stats; the table must exist by now.
		sql("DELETE FROM BedWars_Stats");
	}

	protected static Connection db() throws SQLException {
		return DriverManager.getConnection("jdbc:mysql://localhost:3306/test", "root", "");
	}

	protected static void sql(String statement, Object... values) throws SQLException {
		try (Connection c = db(); PreparedStatement st = c.prepareStatement(statement)) {
			for (int i = 0; i < values.length; i++) {
				st.setObject(i + 1, values[i]);
			}
			st.executeUpdate();
		}
	}

	/** A stat column of the named player's row, or -1 where there is no row. */
	protected static int stat(String name, String column) throws SQLException {
		// The column is pasted into the SQL, so only fixed column names belong here.
		try (Connection c = db(); PreparedStatement st = c.prepareStatement("SELECT " + column + " FROM BedWars_Stats WHERE NAME = ?")) {
			st.setString(1, name);
			ResultSet rs = st.executeQuery();
			return rs.next() ? rs.getInt(1) : -1;
		}
	}

	/** Joins, and gives the stats a tick to load. */
	protected static CraftPlayer join(String name) {
		CraftPlayer p = server.join(name);
		server.tick();
		return p;
	}

	/** Lobby after two seconds, the players in, /start by the first (an op), the round begun. */
	protected static CraftPlayer[] startGame(String... names) {
		// 40 ticks are two seconds.
		server.tick(40);
		CraftPlayer[] players = new CraftPlayer[names.length];
		for (int i = 0; i < names.length; i++) {
			players[i] = join(names[i]);
		}
		// Op is set after joining, for the first name only.
		server.setOp(names[0]);
		players[0].chat("/start");
		// 240 ticks, twelve seconds, for the round to begin.
		server.tick(240);
		return players;
	}

	protected static CraftWorld map() {
		// Round tests play and assert in the world named Mirage.
		return server.getWorld("Mirage");
	}

	protected static Location at(double x, double y, double z) {
		// Location.equals also compares world, yaw and pitch, so these points carry map() and zero
		// angles.
		return new Location(map(), x, y, z);
	}

	protected static ItemStack item(Material type, int amount, String name) {
		ItemStack s = new ItemStack(type, amount);
		ItemMeta m = s.getItemMeta();
		m.setDisplayName(name);
		s.setItemMeta(m);
		return s;
	}

	protected static void assertReceived(CraftPlayer p, String line) {
		// On failure, the message lists everything the player received.
		assertTrue(p.getName() + " got " + p.getReceived(), p.getReceived().contains(line));
	}

	protected static void assertLogged(String line) {
		assertTrue("log has " + line, server.getLog().contains(line));
	}
}
