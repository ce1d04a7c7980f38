/*
 * Registers a shaped recipe with the server that turns eight gold blocks placed around an apple
 * into an enchanted golden apple.
 */
package dev.eldetro.go.utils;

import dev.eldetro.go.GappleOptions;

import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;

public class OldRecipe {

    public static void addRecipe(GappleOptions instance) {
        ItemStack item = new ItemStack(XMaterial.ENCHANTED_GOLDEN_APPLE.parseItem());
        ShapedRecipe recipe = new ShapedRecipe(item);
        recipe.shape(
                "GGG",
                "GAG",
                "GGG"
        );
        // G fills the eight border cells of the shape above and A the centre.
        recipe.setIngredient('G', XMaterial.GOLD_BLOCK.parseMaterial());
        recipe.setIngredient('A', XMaterial.APPLE.parseMaterial());
        instance.getServer().addRecipe(recipe);
    }

}
