package net.eldalix.bedwars;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import net.eldalix.bedwars.mapmanager.MapManager;
import net.eldalix.bedwars.mapmanager.VoteManager;
import net.eldalix.bedwars.teammanager.TeamManager;
import net.eldalix.bedwars.utils.ScoreBoardManager;

import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.inventory.ItemStack;
import org.junit.BeforeClass;
import org.junit.Test;

/** The lobby: joining, the lobby items, votes, teams, /forcemap and /stats. */
public class LobbyTest extends ServerTest {

	@BeforeClass
	public static void start() throws Exception {
		// The settings are indented because prepare appends them below Settings: in config.yml.
		// The limit of two per team is what lets the third player to choose Blau be refused below.
		prepare("  playersToStart: 4\n  maxTeammembers: 2\n", "spawns.yml");
		// prepare leaves no Maps.yml, so write creates it before enable reads it. The vote and
		// /forcemap tests need a second map to switch to.
		write("Maps.yml", "Maps: [Mirage, Nordsee]\n");
		enable();
		// Forty ticks, two seconds at twenty ticks a second, take the plugin out of its starting
		// state, in which logins are refused, and into the lobby.
		server.tick(40);
	}

	@Test
	public void joinResetsThePlayerIntoTheLobby() throws Exception {
		// Olaf is made op before the join, and the test then expects him in the scoreboard team
		// 0Owner.
		server.setOp("Olaf");
		CraftPlayer p = join("Olaf");
		assertEquals(Material.BED, p.getInventory().getItem(0).getType());
		assertEquals(Material.PAPER, p.getInventory().getItem(4).getType());
		assertEquals("§cBack to lobby", p.getInventory().getItem(8).getItemMeta().getDisplayName());
		// X 3.0 is the lobby spot from spawns.yml, the value StartTest reads from Main.lobbyLoc.
		assertEquals(3.0, p.getLocation().getX(), 0);
		assertLogged("[join] §4Olaf §7has joined the Servver");
		assertTrue(ScoreBoardManager.sc.getTeam("0Owner").hasPlayer(p));
		assertEquals("§aLobby", server.getMotd());
		// stat gives -1 where there is no row, so 0 shows that the join made a row with no points.
		assertEquals(0, stat("Olaf", "POINTS"));
		server.quit(p);
		assertLogged("[quit] §4Olaf §7has quit the Servver");
	}

	@Test
	public void hologramShowsStatsToThatPlayerAlone() throws Exception {
		sql("INSERT INTO BedWars_Stats VALUES(?, ?, 0, 0, 0, 0, 0, 42)", CraftServer.offlineUUID("Hugo").toString(), "Hugo");
		CraftPlayer hugo = join("Hugo");
		CraftPlayer ina = join("Ina");
		assertReceived(hugo, "hologram: §3Punkte§8: §e42");
		// Holograms go out as packets on one player's connection, so Ina must not get Hugo's name
		// line.
		assertFalse(ina.getReceived().contains("hologram: §3Name§8: §eHugo"));
		server.quit(hugo);
		server.quit(ina);
	}

	@Test
	public void teamChooserKeepsTeamsEvenAndNotOverfull() {
		CraftPlayer anna = join("Anna"), ben = join("Ben"), cem = join("Cem"), dora = join("Dora");
		// Slot 0, held by default, holds the bed, so using it opens the team chooser. In the
		// chooser, slot 0 is Blau and slot 1 is Rot.
		anna.use(null);
		assertEquals("§3Teams", anna.getOpenInventory().getTitle());
		anna.click(0, false);
		assertReceived(anna, P + "§aDu bist nun in Team §cBlau");
		anna.use(null);
		anna.click(0, false);
		assertReceived(anna, P + "§cDu bist bereits in diesem Team");
		ben.use(null);
		ben.click(0, false);
		// With Anna alone in Blau and Rot empty, a second Blau member would make it 2 to 0, which
		// is refused as uneven.
		assertReceived(ben, P + "§cDu kannst das Team nicht betreten, da die Teams sonst unausgeglichen wären");
		ben.use(null);
		ben.click(1, false);
		ben.use(null);
		// Ben is now in Rot and the teams stand 1 to 1. Moving him would make Blau 2 and Rot 0, so
		// he is refused again and stays in Rot.
		ben.click(0, false);
		assertEquals("Rot", TeamManager.getPlayerTeamByPlayer(ben).getTeamName());
		cem.use(null);
		cem.click(0, false);
		dora.use(null);
		// Cem made Blau 2 to Rot 1, and Blau is at maxTeammembers 2, so Dora gets the full
		// message.
		dora.click(0, false);
		assertReceived(dora, P + "§cDas Team ist bereits voll");
		assertEquals(2, TeamManager.getPlayerTeamByName("Blau").getTeamMembers().size());
		cem.use(null);
		// Cem's move leaves Blau with 1 and Rot with 2.
		cem.click(1, false);
		assertEquals("Rot", TeamManager.getPlayerTeamByPlayer(cem).getTeamName());
		for (CraftPlayer p : new CraftPlayer[] { anna, ben, cem, dora }) {
			server.quit(p);
		}
		// Quitting takes the players out of their teams, so the next test finds Blau empty.
		assertEquals(0, TeamManager.getPlayerTeamByName("Blau").getTeamMembers().size());
	}

	@Test
	public void mapVoteCountsOneVoteAndTakesItBackOnQuit() {
		CraftPlayer wim = join("Wim"), vera = join("Vera");
		// The /forcemap test changes the current map, and tests run in no fixed order, so the map
		// is read here instead of assumed.
		String current = MapManager.currentMap.getName();
		String other = current.equals("Mirage") ? "Nordsee" : "Mirage";
		vera.getInventory().setHeldItemSlot(4);
		vera.use(null);
		assertEquals("§3Maps", vera.getOpenInventory().getTitle());
		// Map slots follow Maps.yml: Mirage at 0, Nordsee at 1.
		vera.click(other.equals("Mirage") ? 0 : 1, false);
		assertReceived(vera, P + "§aDu hast für die Map §e" + other + " §agevotet");
		assertEquals(1, (int) VoteManager.votes.get(other));
		assertEquals("1: §e" + other, wim.getSidebar().get(3));
		vera.use(null);
		vera.click(current.equals("Mirage") ? 0 : 1, false);
		assertReceived(vera, P + "§cDu hast bereits gevotet!");
		// The refused second vote leaves the current map at zero votes.
		assertEquals(0, (int) VoteManager.votes.get(current));
		server.quit(vera);
		assertEquals(0, (int) VoteManager.votes.get(other));
		// Vera's quit takes her vote back, both maps are at zero again, and the sidebar names the
		// current map.
		assertEquals("1: §e" + current, wim.getSidebar().get(3));
		server.quit(wim);
	}

	@Test
	public void backToLobbyItemSendsThePlayerToTheLobbyServer() {
		CraftPlayer leo = join("Leo");
		leo.getInventory().setHeldItemSlot(8);
		leo.use(null);
		assertReceived(leo, "BungeeCord: Connect LOBBY-1");
		server.quit(leo);
	}

	@Test
	public void forcemapSetsAKnownMapThatIsNotActive() {
		server.setOp("Fritz");
		CraftPlayer fritz = join("Fritz");
		String current = MapManager.currentMap.getName();
		String other = current.equals("Mirage") ? "Nordsee" : "Mirage";
		fritz.chat("/forcemap Atlantis");
		assertReceived(fritz, P + "§cDie Map §eAtlantis §cexestiert nicht");
		fritz.chat("/forcemap " + other);
		assertEquals(other, MapManager.currentMap.getName());
		// A second /forcemap for the map that is now active is refused.
		fritz.chat("/forcemap " + other);
		assertReceived(fritz, P + "§cDie map §e" + other + " §cist bereits aktiv");
		// Without an argument, /forcemap opens a map chooser whose slots follow Maps.yml, as in
		// the vote menu.
		fritz.chat("/forcemap");
		assertEquals("§cMapauswahl", fritz.getOpenInventory().getTitle());
		fritz.click(current.equals("Mirage") ? 0 : 1, false);
		assertEquals(current, MapManager.currentMap.getName());
		server.quit(fritz);
	}

	@Test
	public void statsShowOwnStatsAndNamedPlayersFromTheDatabase() throws Exception {
		sql("INSERT INTO BedWars_Stats VALUES(?, ?, 6, 3, 4, 1, 2, 300)", CraftServer.offlineUUID("Zoe").toString(), "Zoe");
		CraftPlayer sam = join("Sam");
		sam.chat("/stats");
		// The player's own stats come back at once, without a tick.
		assertReceived(sam, "§3Name§8: §eSam");
		sam.chat("/stats Zoe");
		// A named player's stats are loaded from the database first, so the answer needs the tick
		// that follows.
		assertReceived(sam, P + "§cStats von §eZoe §cwerden geladen...");
		server.tick();
		assertReceived(sam, "§3Punkte§8: §e300");
		assertReceived(sam, "§3K/D§8: §e3.0");
		// An unknown name also needs a tick, and it gives the never-played message rather than
		// zeros.
		sam.chat("/stats Nobody");
		server.tick();
		assertReceived(sam, P + "§eNobody §chat noch nie BedWars gespielt");
		server.quit(sam);
	}

	@Test
	public void lobbyChatKeepsPercentSigns() {
		CraftPlayer tom = join("Tom");
		// A bare percent sign would break or be changed if the chat text were used as a format
		// pattern, and the broadcast must carry it unchanged.
		tom.chat("50% sicher");
		assertLogged("[broadcast] Tom§8: §f50% sicher");
		server.quit(tom);
	}

	@Test
	public void lobbyRefusesPlacingButAllowsBreaking() {
		CraftPlayer paul = join("Paul");
		paul.getInventory().setItem(1, new ItemStack(Material.STAINED_CLAY));
		paul.getInventory().setHeldItemSlot(1);
		// The lobby refuses placing, so the block stays air.
		paul.placeBlock(server.getWorld("world").getBlockAt(5, 64, 5));
		assertEquals(Material.AIR, server.getWorld("world").getBlockAt(5, 64, 5).getType());
		// A wool block is set first so there is something to break, and breaking it leaves air.
		server.getWorld("world").setBlock(6, 64, 6, Material.WOOL, (byte) 0);
		paul.breakBlock(server.getWorld("world").getBlockAt(6, 64, 6));
		assertEquals(Material.AIR, server.getWorld("world").getBlockAt(6, 64, 6).getType());
		server.quit(paul);
	}
}
