// Stand-in for the Bukkit API: the item materials that the plug-in and its config.yml name.
package org.bukkit;

/**
 * Other names, valid in Bukkit, make valueOf throw here.
 */
public enum Material {
	PAPER, BOOK, COAL, IRON_INGOT, DIAMOND, EMERALD
}
