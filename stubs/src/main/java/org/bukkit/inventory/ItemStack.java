// Stand-in for the Bukkit/Spigot server API, which no registry here serves (see README, "Stand-ins").
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.material.MaterialData;

/** Stand-in for the server API's ItemStack: a material and an amount. */
public class ItemStack {
    private Material type;
    private int amount;

    public ItemStack(Material type) {
        this(type, 1);
    }

    public ItemStack(Material type, int amount) {
        this.type = type;
        this.amount = amount;
    }

    public ItemStack(ItemStack stack) {
        this(stack.getType(), stack.getAmount());
    }

    public Material getType() { return type; }

    public int getAmount() { return amount; }

    public void setAmount(int amount) { this.amount = amount; }

    /** Legacy data of the stack; every material here is a flat one, so the value is 0. */
    public MaterialData getData() { return new MaterialData(type, (byte) 0); }

    @Override
    public String toString() {
        return type + " x " + amount;
    }
}
