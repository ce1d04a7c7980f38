// Stand-in for the Bukkit/Spigot server API, which no registry here serves (see README, "Stand-ins").
package org.bukkit.inventory;

/** Stand-in for the server API's CraftingInventory: its result slot. */
public interface CraftingInventory {
    ItemStack getResult();

    void setResult(ItemStack newResult);
}
