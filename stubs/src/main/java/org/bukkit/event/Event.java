// Stand-in for the Bukkit API: the base of the events that listeners handle.
package org.bukkit.event;

public abstract class Event {
}
