// Stand-in for the Bukkit/Spigot server API, which no registry here serves (see README, "Stand-ins").
package org.bukkit;

import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;

/** Stand-in for the server API's World interface: only the members that are called. */
public interface World {
    String getName();

    Item dropItem(Location location, ItemStack item);
}
