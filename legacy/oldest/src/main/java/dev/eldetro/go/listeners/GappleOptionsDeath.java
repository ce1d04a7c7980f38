/*
 * On a player's death, optionally resets any running apple cooldowns in the maps shared with the
 * consume listener. When the death has a player killer, it drops configured numbers of golden and
 * enchanted golden apples where the player died.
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
     * Both template stacks are built once per listener instance and passed to every drop.
     */
    ItemStack crapple = new ItemStack(XMaterial.GOLDEN_APPLE.parseItem());
    ItemStack gapple = new ItemStack(XMaterial.ENCHANTED_GOLDEN_APPLE.parseItem());
    private GappleOptions main;

    public GappleOptionsDeath(GappleOptions main) {
        this.main = main;
    }
    @EventHandler
    public void onDeath(PlayerDeathEvent e) {
        Player p = e.getEntity();
        // The cooldown entry is not removed; its remaining value is set to 1 and the entry stays
        // in the map.
        if (main.cooldownTime1.containsKey(p.getUniqueId()) && GappleOptions.gapples_removeCooldownOnDeath) {
            main.cooldownTime1.put(p.getUniqueId(), 1);
        }
        if (main.cooldownTime.containsKey(p.getUniqueId()) && GappleOptions.crapples_removeCooldownOnDeath) {
            main.cooldownTime.put(p.getUniqueId(), 1);
        }
        // Only deaths with a killing player drop apples. The cooldown handling above runs for
        // every death.
        if (e.getEntity().getKiller() instanceof Player) {
            if (GappleOptionsAPI.isCrappleDropOnDeathEnabled()) {
                // The count is read from config on each death. Zero or a negative value drops
                // nothing, while 3 drops three separate item entities.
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
}
