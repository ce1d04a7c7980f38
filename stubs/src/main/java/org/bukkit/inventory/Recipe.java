package org.bukkit.inventory;

/** Stand-in for the server API's Recipe. */
public interface Recipe {
    ItemStack getResult();
}
