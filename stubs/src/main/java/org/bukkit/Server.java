// Stand-in for a Bukkit server: it loads one plug-in by its plugin.yml, enables it, and plays the
// console's commands against it. It does the host's part and no more.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.Reader;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.bspfsystems.yamlconfiguration.file.YamlConfiguration;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Skeleton;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.inventory.PrepareItemCraftEvent;
import org.bukkit.inventory.CraftingInventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.Recipe;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
	private final PluginManager pluginManager = new PluginManager();
	private final World world = new World();
	private final List<Recipe> recipes = new ArrayList<Recipe>();
	private final File root;

	/** A server whose plug-ins keep their data under root/plugins/. */
	public Server(File root) {
		this.root = root;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	/**
	 * Bukkit's addRecipe returns a boolean; this one returns nothing.
	 */
	public void addRecipe(Recipe recipe) {
		recipes.add(recipe);
	}

	/**
	 * Crafts the 3x3 grid, slots in reading order: the first recipe that matches sets its result,
	 * and the listeners of PrepareItemCraftEvent may change it. No recipe gives no result.
	 */
	public ItemStack craft(ItemStack[] matrix) {
		for (Recipe recipe : recipes) {
			if (recipe.matches(matrix)) {
				CraftingInventory inventory = new CraftingInventory(matrix);
				inventory.setResult(recipe.getResult());
				pluginManager.callEvent(new PrepareItemCraftEvent(inventory, recipe));
				return inventory.getResult();
			}
		}
		return null;
	}

	/** Loads the plug-in in a jar or classes folder by its plugin.yml, enables it and gives its name. */
	public String load(File plugin) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] { plugin.toURI().toURL() }, Server.class.getClassLoader());
		YamlConfiguration description;
		try (Reader in = new InputStreamReader(loader.findResource("plugin.yml").openStream(), StandardCharsets.UTF_8)) {
			description = YamlConfiguration.loadConfiguration(in);
		}
		JavaPlugin main = (JavaPlugin) loader.loadClass(description.getString("main")).getDeclaredConstructor().newInstance();
		// Unlike Bukkit, only name and main are read from plugin.yml; depend and api-version are
		// not.
		main.init(this, new File(root, "plugins/" + description.getString("name")));
		main.onEnable();
		return description.getString("name");
	}

	/**
	 * Runs one console line: "kill TYPE" (a player kills the mob; "kill SKELETON wither" kills a
	 * wither skeleton), "die TYPE" (the mob dies with no killer) or "craft" with nine slots split
	 * by commas: "-" for an empty slot, or a material with an optional ":display name", in which &
	 * stands for the colour sign. Gives what is printed.
	 */
	public String command(String line) {
		String[] words = line.trim().split(" +");
		String[] slots = line.trim().substring(words[0].length()).split(",", -1);
		if (words[0].equals("craft") && slots.length == 9) {
			ItemStack[] matrix = new ItemStack[9];
			for (int i = 0; i < 9; i++)
				matrix[i] = item(slots[i].trim());
			ItemStack result = craft(matrix);
			return result == null ? "no result" : "result " + describe(result);
		}
		if (words.length >= 2 && (words[0].equals("kill") || words[0].equals("die"))) {
			EntityType type = EntityType.valueOf(words[1]);
			Player killer = words[0].equals("kill") ? new Player() : null;
			LivingEntity entity;
			if (type == EntityType.SKELETON)
				entity = new Skeleton(words.length > 2 && words[2].equals("wither") ? Skeleton.SkeletonType.WITHER : Skeleton.SkeletonType.NORMAL, killer, world);
			else
				entity = new LivingEntity(type, killer, world);
			world.dropped.clear();
			// Bukkit spawns the event's drop list after the listeners run. Here only
			// dropItemNaturally calls made during the event are printed.
			pluginManager.callEvent(new EntityDeathEvent(entity));
			if (world.dropped.isEmpty())
				return "nothing dropped";
			StringBuilder out = new StringBuilder();
			for (ItemStack item : world.dropped)
				out.append(out.length() == 0 ? "" : "\n").append("dropped ").append(describe(item));
			return out.toString();
		}
		return "commands: kill TYPE [wither], die TYPE, craft SLOT,SLOT,SLOT,SLOT,SLOT,SLOT,SLOT,SLOT,SLOT";
	}

	private static ItemStack item(String slot) {
		if (slot.equals("-"))
			return null;
		String[] parts = slot.split(":", 2);
		ItemStack item = new ItemStack(Material.valueOf(parts[0]));
		if (parts.length > 1) {
			ItemMeta meta = item.getItemMeta();
			meta.setDisplayName(parts[1].replace('&', '\u00a7'));
			item.setItemMeta(meta);
		}
		return item;
	}

	private static String describe(ItemStack item) {
		ItemMeta meta = item.getItemMeta();
		StringBuilder out = new StringBuilder(item.getType() + (meta.hasDisplayName() ? " " + meta.getDisplayName() : ""));
		for (String lore : meta.getLore())
			out.append("\n  ").append(lore);
		return out.toString();
	}

	/** java org.bukkit.Server PLUGIN.jar: starts in the working directory and reads commands from standard input. */
	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("."));
		PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8);
		out.println(server.load(new File(args[0])) + " enabled; " + server.command(""));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null;) {
			try {
				out.println(server.command(line));
			} catch (RuntimeException e) {
				out.println(e + (e.getCause() == null ? "" : ": " + e.getCause()));
			}
		}
	}
}
