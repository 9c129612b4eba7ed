// Stand-in for the Bukkit API: a YAML file read by dotted paths, handed on to org.bspfsystems:yamlconfiguration.
package org.bukkit.configuration.file;

import java.io.File;
import java.util.List;

import org.bspfsystems.yamlconfiguration.configuration.ConfigurationSection;
import org.bspfsystems.yamlconfiguration.file.YamlConfiguration;

public class FileConfiguration {
	private final YamlConfiguration yaml;

	/**
	 * Loads on construction; Bukkit's FileConfiguration is abstract, with no File constructor.
	 */
	public FileConfiguration(File file) {
		yaml = YamlConfiguration.loadConfiguration(file);
	}

	public Object get(String path) {
		return yaml.get(path);
	}

	public int getInt(String path) {
		return yaml.getInt(path);
	}

	public String getString(String path) {
		return yaml.getString(path);
	}

	public List<String> getStringList(String path) {
		return yaml.getStringList(path);
	}

	public ConfigurationSection getConfigurationSection(String path) {
		return yaml.getConfigurationSection(path);
	}
}
