// Stand-in for the Bukkit/Spigot server API, which no registry here serves (see README, "Stand-ins").
package org.bukkit.inventory;

/** Stand-in for the server API's EquipmentSlot enum: the two hands. */
public enum EquipmentSlot {
    HAND,
    OFF_HAND
}
