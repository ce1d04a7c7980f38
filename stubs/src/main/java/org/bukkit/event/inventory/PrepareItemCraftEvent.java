// Stand-in for the Bukkit/Spigot server API, which no registry here serves (see README, "Stand-ins").
package org.bukkit.event.inventory;

import java.util.List;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;
import org.bukkit.inventory.CraftingInventory;
import org.bukkit.inventory.Recipe;

/** Stand-in for the server API's PrepareItemCraftEvent: a grid that matches a recipe (or none). */
public class PrepareItemCraftEvent extends Event {
    private static final HandlerList handlers = new HandlerList();
    private final CraftingInventory inventory;
    private final Recipe recipe;
    private final List<HumanEntity> viewers;

    public PrepareItemCraftEvent(CraftingInventory inventory, Recipe recipe, List<HumanEntity> viewers) {
        this.inventory = inventory;
        this.recipe = recipe;
        this.viewers = viewers;
    }

    public Recipe getRecipe() { return recipe; }

    public CraftingInventory getInventory() { return inventory; }

    public List<HumanEntity> getViewers() { return viewers; }

    @Override
    public HandlerList getHandlers() { return handlers; }

    public static HandlerList getHandlerList() { return handlers; }
}
