// Stand-in for the Bukkit/Spigot server API, which no registry here serves (see README, "Stand-ins").
package org.bukkit.entity;

/** Stand-in for the server API's Item: a dropped stack lying in a world. */
public interface Item extends Entity {
}
