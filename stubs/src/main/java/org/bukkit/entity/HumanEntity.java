// Stand-in for the Bukkit/Spigot server API, which no registry here serves (see README, "Stand-ins").
package org.bukkit.entity;

import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

/** Stand-in for the server API's HumanEntity. */
public interface HumanEntity extends LivingEntity {
    PlayerInventory getInventory();

    ItemStack getItemInHand();

    void setItemInHand(ItemStack item);

    int getFoodLevel();

    void setFoodLevel(int value);

    void setSaturation(float value);
}
