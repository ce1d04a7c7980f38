/*
 * Checks either hand of a player for an enchanted or a normal golden apple through AppleChecker,
 * and takes one item from a chosen hand by reading the stack, shrinking it and writing it back to
 * that hand.
 */
package dev.eldetro.go.utils.inner;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * Finds which hand holds the apple being eaten and takes one item from it. Only used where an off
 * hand exists.
 */
public class HandChecker {
    public static boolean hasGappleInMain(Player p) {
        // The gapple checks match the enchanted golden apple and the crapple checks match the
        // normal one.
        return AppleChecker.isEnchantedGoldenApple(p.getInventory().getItemInMainHand());
    }

    public static boolean hasGappleInOff(Player p) {
        return AppleChecker.isEnchantedGoldenApple(p.getInventory().getItemInOffHand());
    }

    public static boolean hasCrappleInMain(Player p) {
        return AppleChecker.isNormalGoldenApple(p.getInventory().getItemInMainHand());
    }

    public static boolean hasCrappleInOff(Player p) {
        return AppleChecker.isNormalGoldenApple(p.getInventory().getItemInOffHand());
    }

    public static void decreaseItemInMain(Player p) {
        p.getInventory().setItemInMainHand(decrease(p.getInventory().getItemInMainHand()));
    }

    public static void decreaseItemInOff(Player p) {
        p.getInventory().setItemInOffHand(decrease(p.getInventory().getItemInOffHand()));
    }

    /**
     * A stack of one turns into null, which empties the hand; a larger stack loses one item, so 5
     * becomes 4, and the same stack is returned.
     */
    private static ItemStack decrease(ItemStack item) {
        if (item.getAmount() == 1) {
            return null;
        }
        item.setAmount(item.getAmount() - 1);
        return item;
    }
}
