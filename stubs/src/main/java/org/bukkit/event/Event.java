// Stand-in for the Bukkit/Spigot server API, which no registry here serves (see README, "Stand-ins").
package org.bukkit.event;

/** Stand-in for the server API's Event: each kind keeps its listeners in its own HandlerList. */
public abstract class Event {
    public abstract HandlerList getHandlers();
}
