package org.bukkit.inventory;

/** Stand-in for the server API's CraftingInventory: the grid and its result slot. */
public interface CraftingInventory {
    ItemStack[] getMatrix();

    ItemStack getResult();

    void setResult(ItemStack newResult);
}
