/*
 * Blocks crafting of golden apples or enchanted golden apples when the configuration disables
 * them. It does this by replacing the prepared result with air and notifying each player viewing
 * the crafting inventory. Enchanted golden apples are told apart by material on newer servers and
 * by data value on older ones.
 */
package dev.eldetro.go.listeners;

import dev.eldetro.go.GappleOptions;
import com.cryptomorin.xseries.XMaterial;

import org.bukkit.Material;
import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.PrepareItemCraftEvent;
import org.bukkit.inventory.ItemStack;

public class Crafting implements Listener {

    private GappleOptions main;

    public Crafting(GappleOptions main) {
        this.main = main;
    }

    @EventHandler
    public void craftItem(PrepareItemCraftEvent e) {
        // With no matched recipe or result there is nothing to block.
        if (e.getRecipe() == null) {
            return;
        }
        if (e.getRecipe().getResult() == null) {
            return;
        }
        ItemStack item = e.getRecipe().getResult();
        // Check for Gapples
        if (XMaterial.supports(1, 13) ? item.getType() != Material.ENCHANTED_GOLDEN_APPLE : item.getType() != Material.GOLDEN_APPLE || item.getData().getData() != 1) {
            if (item.getType() == XMaterial.GOLDEN_APPLE.parseMaterial()) {
                // Crapple feedback is sent without consulting the ignore-message setting that the
                // gapple path uses.
                if (!main.getNHandler().getCacheHandler().getCrapplesCraftingEnabled()) {
                    e.getInventory().setResult(new ItemStack(Material.AIR));
                    for (HumanEntity he : e.getViewers()) {
                        if (he instanceof Player) {
                            Player p = (Player) he;
                            main.getNHandler().getMessageFeedbackHandler().sendMessage(main, p, "EVENT_CRAPPLES_DISABLED_CRAFTING", "");
                            main.getNHandler().getSoundFeedbackHandler().playSound(main, p, "EVENT_CRAPPLES_DISABLED_CRAFTING");
                        }
                    }
                }
            }
            return;
        }
        if (main.getNHandler().getCacheHandler().getGapplesCraftingEnabled()) {
            return;
        }

        e.getInventory().setResult(new ItemStack(Material.AIR));

        // The result is already cleared, so this setting only silences the message and sound.
        if (main.getNHandler().getCacheHandler().getGapplesIgnoreCraftMessageEnabled()) {
            return;
        }

        for (HumanEntity he : e.getViewers()) {
            if (he instanceof Player) {
                Player p = (Player) he;
                main.getNHandler().getMessageFeedbackHandler().sendMessage(main, p, "EVENT_GAPPLES_DISABLED_CRAFTING", "");
                main.getNHandler().getSoundFeedbackHandler().playSound(main, p, "EVENT_GAPPLES_DISABLED_CRAFTING");
            }
        }
    }
}
