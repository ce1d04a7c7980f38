/*
 * On a death caused by another player, optionally shortens the victim's apple cooldowns and drops
 * configured numbers of golden and enchanted golden apples where they died.
 */
package dev.eldetro.go.listeners;

import dev.eldetro.go.GappleOptions;
import dev.eldetro.go.api.GappleOptionsAPI;
import dev.eldetro.go.utils.XMaterial;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.inventory.ItemStack;

public class GappleOptionsDeath implements Listener {
    /**
     * Built once at construction and reused for every drop.
     */
    ItemStack crapple = new ItemStack(XMaterial.GOLDEN_APPLE.parseItem());
    ItemStack gapple = new ItemStack(XMaterial.ENCHANTED_GOLDEN_APPLE.parseItem());
    private GappleOptions main;

    public GappleOptionsDeath(GappleOptions main) {
        this.main = main;
    }

    @EventHandler
    public void onDeath(PlayerDeathEvent e) {
        // Deaths without a player killer are ignored, so neither cooldown resets nor drops happen
        // for them.
        if (!(e.getEntity().getKiller() instanceof Player)) return;
        Player p = e.getEntity();

        if (main.cooldownTime1.containsKey(p.getUniqueId()) && GappleOptions.gapples_removeCooldownOnDeath) {
            // The entry is set to 1 rather than removed, so the player stays in the map.
            main.cooldownTime1.put(p.getUniqueId(), 1);
        }

        if (main.cooldownTime.containsKey(p.getUniqueId()) && GappleOptions.crapples_removeCooldownOnDeath) {
            main.cooldownTime.put(p.getUniqueId(), 1);
        }

        if (GappleOptionsAPI.isCrappleDropOnDeathEnabled()) {
            // The amount is read from config on each loop test; zero or negative drops nothing.
            for (int i = 0; i < main.configHandler.getConfigC().getInt("extra.crappleAmount"); i++) {
                e.getEntity().getWorld().dropItem(e.getEntity().getLocation(), crapple);
            }
        }

        if (GappleOptionsAPI.isGappleDropOnDeathEnabled()) {
            for (int i = 0; i < main.configHandler.getConfigC().getInt("extra.gappleAmount"); i++) {
                e.getEntity().getWorld().dropItem(e.getEntity().getLocation(), gapple);
            }
        }
    }
}
