package dev.eldetro.go.utils.inner;

import com.cryptomorin.xseries.XMaterial;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

/**
 * Tells the two kinds of golden apple apart. Before 1.13 the enchanted one is GOLDEN_APPLE with
 * data value 1; from 1.13 on it has its own material.
 */
public class AppleChecker {
    public static boolean isEnchantedGoldenApple(ItemStack item) {
        return XMaterial.supports(1, 13) ? item.getType() == Material.ENCHANTED_GOLDEN_APPLE
                : item.getType() == Material.GOLDEN_APPLE && item.getData().getData() == 1;
    }

    public static boolean isNormalGoldenApple(ItemStack item) {
        return item.getType() == XMaterial.GOLDEN_APPLE.parseMaterial() && !isEnchantedGoldenApple(item);
    }
}
