package org.bukkit.inventory;

/** Stand-in for the server API's PlayerInventory: the two hands. */
public interface PlayerInventory {
    ItemStack getItemInMainHand();

    void setItemInMainHand(ItemStack item);

    ItemStack getItemInOffHand();

    void setItemInOffHand(ItemStack item);

    ItemStack getItemInHand();
}
