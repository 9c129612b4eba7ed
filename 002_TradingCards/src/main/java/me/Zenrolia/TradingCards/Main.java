package me.Zenrolia.TradingCards;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

	public FileConfiguration config;

	@Override
	public void onEnable() {
		saveDefaultConfig();
		config = getConfig();
		getServer().getPluginManager().registerEvents(new MobDrops(this), this);
		getServer().getPluginManager().registerEvents(new Precraft(this), this);
	}
}
