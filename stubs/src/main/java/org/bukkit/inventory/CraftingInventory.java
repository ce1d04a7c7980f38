package org.bukkit.inventory;

/** Stand-in for the server API's CraftingInventory: its result slot. */
public interface CraftingInventory {
    ItemStack getResult();

    void setResult(ItemStack newResult);
}
