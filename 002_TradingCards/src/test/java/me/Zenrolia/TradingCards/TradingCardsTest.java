/*
 * Runs the built plug-in end to end: each test writes the config below into a fresh folder, starts
 * a Server on it, and compares what Server.command prints for console lines. Kills and killer-less
 * deaths test the drops, and craft lines test the card and binder recipes.
 */
package me.Zenrolia.TradingCards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.bukkit.ChatColor;
import org.bukkit.Server;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Starts the plug-in from its built classes in the server stand-in, with this config.yml. */
public class TradingCardsTest {

	/**
	 * Each drop group sets Chance 100; Emerald maps to Epic, which has no list under Cards.Rarity.
	 */
	private static final String CONFIG = """
			Drops:
			  Hostile: {Chance: 100, CREEPER: Common, WITHER_SKELETON: Rare}
			  Passive: {Chance: 100}
			  Bosses: {Chance: 100, ENDER_DRAGON: Legendary}
			Cards:
			  Rarity: {Common: [Creeper], Rare: [Wither Skeleton], Legendary: [Ender Dragon]}
			  Creeper: {Type: Hostile, Series: Overworld, ATK: 30, DEF: 10, Rarity: Common}
			  Ender Dragon: {Details: Breathes fire over the End and guards its exit portal}
			Crafting: {Diamond: Common, Emerald: Epic}
			""";

	/**
	 * What describe() prints for the Creeper card: material, gold name, then each lore line after
	 * a newline and two spaces.
	 */
	private static final String CREEPER_CARD = "PAPER " + ChatColor.GOLD + "Creeper"
			+ "\n  " + ChatColor.DARK_PURPLE + "Type: Hostile"
			+ "\n  " + ChatColor.YELLOW + "Series: Overworld"
			+ "\n  " + ChatColor.RED + "ATK: " + ChatColor.DARK_RED + "30"
			+ "\n  " + ChatColor.GREEN + "DEF: " + ChatColor.DARK_GREEN + "10"
			+ "\n  " + ChatColor.GRAY + "Rarity: " + ChatColor.DARK_GRAY + "Common";

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * config.yml goes in before load so saveDefaultConfig keeps it; target/classes resolves
	 * against the working directory.
	 */
	private Server start() throws Exception {
		File data = new File(folder.getRoot(), "plugins/TradingCards");
		data.mkdirs();
		Files.writeString(new File(data, "config.yml").toPath(), CONFIG);
		Server server = new Server(folder.getRoot());
		server.load(new File("target/classes"));
		return server;
	}

	@Test
	public void playerKillingCreeperGetsItsCard() throws Exception {
		Server server = start();
		assertEquals("dropped " + CREEPER_CARD, server.command("kill CREEPER"));
		// Same mob with no killer: the test expects no drop.
		assertEquals("nothing dropped", server.command("die CREEPER"));
	}

	@Test
	public void dropRules() throws Exception {
		Server server = start();
		assertTrue(server.command("kill SKELETON wither").startsWith("dropped PAPER " + ChatColor.GOLD + "Wither Skeleton\n"));
		String dragon = server.command("kill ENDER_DRAGON");
		assertTrue(dragon, dragon.startsWith("dropped PAPER " + ChatColor.GOLD + "Ender Dragon\n"));
		// Only the start and end are pinned; the expected Details lines break mid-word, the first
		// two at 27 characters each counting colour codes.
		assertTrue(dragon, dragon.endsWith("\n  " + ChatColor.AQUA + "Details: " + ChatColor.BLUE + "Breathes fire "
				+ "\n  " + ChatColor.BLUE + "over the End and guards i"
				+ "\n  " + ChatColor.BLUE + "ts exit portal"));
		assertEquals("nothing dropped", server.command("kill COW"));
	}

	@Test
	public void paperAroundDiamondCraftsACard() throws Exception {
		Server server = start();
		assertEquals("result " + CREEPER_CARD, server.command("craft PAPER,PAPER,PAPER,PAPER,DIAMOND,PAPER,PAPER,PAPER,PAPER"));
		assertEquals("no result", server.command("craft PAPER,PAPER,PAPER,PAPER,EMERALD,PAPER,PAPER,PAPER,PAPER"));
	}

	@Test
	public void binderWithACardGrows() throws Exception {
		Server server = start();
		assertEquals("result BOOK " + ChatColor.RED + "Card Binder 4", server.command("craft BOOK:&cCard Binder 3,PAPER:&6Creeper,-,-,-,-,-,-,-"));
		// Unnamed book and paper still match the shapeless recipe by material, yet no result is
		// expected.
		assertEquals("no result", server.command("craft -,BOOK,-,-,PAPER,-,-,-,-"));
	}
}
