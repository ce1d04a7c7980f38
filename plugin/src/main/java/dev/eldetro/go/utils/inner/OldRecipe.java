/*
 * Registers a shaped crafting recipe that makes an enchanted golden apple from eight gold blocks
 * surrounding one apple.
 */
package dev.eldetro.go.utils.inner;

import dev.eldetro.go.GappleOptions;
import com.cryptomorin.xseries.XMaterial;

import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;

public class OldRecipe {
    public static void addRecipe(GappleOptions instance) {
        ItemStack item = new ItemStack(XMaterial.ENCHANTED_GOLDEN_APPLE.parseItem());
        ShapedRecipe recipe = new ShapedRecipe(item);
        // Each 'G' fills one of the eight outer slots of the 3x3 grid, and 'A' fills the centre
        // slot.
        recipe.shape("GGG", "GAG", "GGG");
        recipe.setIngredient('G', XMaterial.GOLD_BLOCK.parseMaterial());
        recipe.setIngredient('A', XMaterial.APPLE.parseMaterial());
        // Adds the recipe to the server through the plugin instance that is passed in.
        instance.getServer().addRecipe(recipe);
    }
}
