// Stand-in for the Bukkit/Spigot server API, which no registry here serves (see README, "Stand-ins").
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

/** Stand-in for the server API's Entity interface: only the members that are called. */
public interface Entity extends CommandSender {
    EntityType getType();

    UUID getUniqueId();

    World getWorld();

    Location getLocation();
}
