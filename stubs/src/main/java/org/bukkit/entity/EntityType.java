// Stand-in for the Bukkit/Spigot server API, which no registry here serves (see README, "Stand-ins").
package org.bukkit.entity;

/** Stand-in for the server API's EntityType enum, holding the entities the stand-in server makes. */
public enum EntityType {
    PLAYER,
    ENDER_PEARL,
    ITEM
}
