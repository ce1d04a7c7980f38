package org.bukkit;

import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;

/** Stand-in for the server API's World interface: only the members that are called. */
public interface World {
    String getName();

    Item dropItem(Location location, ItemStack item);
}
