// Stand-in for the Bukkit API: the enchantments that the plug-in names.
package org.bukkit.enchantments;

public class Enchantment {
	public static final Enchantment ARROW_INFINITE = new Enchantment();
}
