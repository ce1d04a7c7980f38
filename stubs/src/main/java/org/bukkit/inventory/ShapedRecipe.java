// Stand-in for the Bukkit/Spigot server API, which no registry here serves (see README, "Stand-ins").
package org.bukkit.inventory;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;

/** Stand-in for the server API's ShapedRecipe: rows of symbols and the material of each symbol. */
public class ShapedRecipe implements Recipe {
    private final ItemStack output;
    private String[] rows;
    private final Map<Character, Material> ingredients = new HashMap<>();

    public ShapedRecipe(ItemStack result) {
        this(null, result);
    }

    public ShapedRecipe(NamespacedKey key, ItemStack result) {
        this.output = new ItemStack(result);
    }

    public ShapedRecipe shape(String... shape) {
        this.rows = shape.clone();
        return this;
    }

    public ShapedRecipe setIngredient(char key, Material ingredient) {
        ingredients.put(key, ingredient);
        return this;
    }

    public String[] getShape() { return rows.clone(); }

    public Map<Character, Material> getIngredientMap() { return ingredients; }

    @Override
    public ItemStack getResult() { return new ItemStack(output); }
}
