package me.Zenrolia.TradingCards;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.ShapelessRecipe;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

	public FileConfiguration config;

	@Override
	public void onEnable() {
		// Runs first, so getConfig reads a copied default when the data folder has no config.yml
		// yet.
		saveDefaultConfig();
		config = getConfig();
		getServer().getPluginManager().registerEvents(new MobDrops(this), this);
		getServer().getPluginManager().registerEvents(new Precraft(this), this);

		// Paper around a Crafting material: Precraft turns the result into a card of its rarity.
		for (String key : config.getConfigurationSection("Crafting").getKeys(false)) {
			ShapedRecipe card = new ShapedRecipe(new ItemStack(Material.PAPER));
			card.shape("PPP", "PMP", "PPP");
			card.setIngredient('P', Material.PAPER);
			// Keys are upper-cased, so Diamond gives DIAMOND. A key naming no Material throws and
			// stops onEnable.
			card.setIngredient('M', Material.valueOf(key.toUpperCase()));
			getServer().addRecipe(card);
		}

		// A binder and a card: Precraft turns "Card Binder N" into "Card Binder N+1".
		ItemStack binder = new ItemStack(Material.BOOK);
		ItemMeta meta = binder.getItemMeta();
		meta.setDisplayName(ChatColor.RED + "Card Binder");
		binder.setItemMeta(meta);
		ShapelessRecipe grow = new ShapelessRecipe(binder);
		grow.addIngredient(Material.BOOK);
		grow.addIngredient(Material.PAPER);
		getServer().addRecipe(grow);
	}
}
