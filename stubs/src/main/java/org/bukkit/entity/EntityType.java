// Stand-in for the Bukkit API: the mob types that the plug-in names.
package org.bukkit.entity;

public enum EntityType {
	BLAZE, CAVE_SPIDER, CREEPER, GHAST, MAGMA_CUBE, SILVERFISH, SKELETON, ZOMBIE, SLIME, SPIDER, WITCH,
	BAT, CHICKEN, COW, MUSHROOM_COW, PIG, SHEEP, SQUID, VILLAGER,
	ENDERMAN, WOLF, PIG_ZOMBIE,
	ENDER_DRAGON, WITHER
}
