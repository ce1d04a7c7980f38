// Stand-in for the Bukkit/Spigot server API, which no registry here serves (see README, "Stand-ins").
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

/** Stand-in for the server API's PlayerEvent. */
public abstract class PlayerEvent extends Event {
    protected Player player;

    protected PlayerEvent(Player who) {
        this.player = who;
    }

    public final Player getPlayer() { return player; }
}
