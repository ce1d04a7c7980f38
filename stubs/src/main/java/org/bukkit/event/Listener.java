package org.bukkit.event;

/** Stand-in for the server API's Listener marker. */
public interface Listener {
}
