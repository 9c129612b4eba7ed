// Stand-in for the Bukkit API: a player, here only ever the killer of a mob.
package org.bukkit.entity;

public class Player {
}
