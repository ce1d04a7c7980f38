/*
 * Registers a shaped recipe that makes one enchanted golden apple from eight gold blocks placed
 * around an apple.
 */
package dev.eldetro.go.utils.inner;

import com.cryptomorin.xseries.XMaterial;
import dev.eldetro.go.GappleOptions;

import org.bukkit.NamespacedKey;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;

public class NewRecipe {
    public static void addNewRecipe(GappleOptions instance) {
        // XMaterial picks the item for the running server version, so this one call covers servers
        // both before and after 1.13.
        ItemStack item = new ItemStack(XMaterial.ENCHANTED_GOLDEN_APPLE.parseItem());
        // Servers from 1.12 on key every recipe, so this is OldRecipe's recipe under the plugin's
        // namespace.
        ShapedRecipe recipe = new ShapedRecipe(new NamespacedKey(instance, "enchanted_golden_apple"), item);
        recipe.shape("GGG", "GAG", "GGG");
        recipe.setIngredient('G', XMaterial.GOLD_BLOCK.parseMaterial());
        recipe.setIngredient('A', XMaterial.APPLE.parseMaterial());
        instance.getServer().addRecipe(recipe);
    }
}
