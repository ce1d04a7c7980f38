/*
 * Registers a shaped recipe that crafts an enchanted golden apple from eight gold blocks around
 * one apple, through the given plugin's server.
 */
package dev.eldetro.go.utils.inner;

import dev.eldetro.go.GappleOptions;
import dev.eldetro.gox.maven.XMaterial;

import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;

public class OldRecipe {

    public static void addRecipe(GappleOptions instance) {
        ItemStack item = new ItemStack(XMaterial.ENCHANTED_GOLDEN_APPLE.parseItem());
        ShapedRecipe recipe = new ShapedRecipe(item);
        // G fills the eight outer slots and A the centre of the 3x3 grid.
        recipe.shape("GGG", "GAG", "GGG");
        recipe.setIngredient('G', XMaterial.GOLD_BLOCK.parseMaterial());
        recipe.setIngredient('A', XMaterial.APPLE.parseMaterial());
        instance.getServer().addRecipe(recipe);
    }
}
