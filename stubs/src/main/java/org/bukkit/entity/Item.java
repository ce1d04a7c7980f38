package org.bukkit.entity;

/** Stand-in for the server API's Item: a dropped stack lying in a world. */
public interface Item extends Entity {
}
