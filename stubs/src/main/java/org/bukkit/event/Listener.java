// Stand-in for the Bukkit/Spigot server API, which no registry here serves (see README, "Stand-ins").
package org.bukkit.event;

/** Stand-in for the server API's Listener marker. */
public interface Listener {
}
