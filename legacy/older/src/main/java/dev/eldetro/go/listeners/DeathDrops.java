/*
 * On a player's death, it shortens the player's running apple cooldowns when the configuration
 * asks for it. When another player made the kill, it also drops the configured numbers of golden
 * and enchanted golden apples. Cooldowns are read and written through the GOTaskHandler that this
 * listener creates in its constructor.
 */
package dev.eldetro.go.listeners;

import dev.eldetro.go.GappleOptions;
import dev.eldetro.go.tasks.GOTaskHandler;
import dev.eldetro.gox.maven.XMaterial;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.inventory.ItemStack;

public class DeathDrops implements Listener {

    /**
     * Built once per listener and reused for every drop.
     */
    ItemStack crapple = new ItemStack(XMaterial.GOLDEN_APPLE.parseItem());
    ItemStack gapple = new ItemStack(XMaterial.ENCHANTED_GOLDEN_APPLE.parseItem());
    private GappleOptions main;
    GOTaskHandler taskHandler;

    public DeathDrops(GappleOptions main) {
        this.main = main;
        this.taskHandler = new GOTaskHandler();
    }

    @EventHandler
    public void onDeath(PlayerDeathEvent e) {
        Player p = e.getEntity();
        if (this.taskHandler.getCooldownTime1().containsKey(p.getUniqueId())) {
            if (main.nhandler.getCacheHandler().getGapplesRemoveCooldownOnDeathEnabled()) {
                // Only players who are already cooling down are touched, and their remaining time
                // is set to one second rather than the entry being removed.
                this.taskHandler.getCooldownTime1().put(p.getUniqueId(), 1);
            }
        }
        if (this.taskHandler.getCooldownTime().containsKey(p.getUniqueId())) {
            if (main.nhandler.getCacheHandler().getCrapplesRemoveCooldownOnDeathEnabled()) {
                this.taskHandler.getCooldownTime().put(p.getUniqueId(), 1);
            }
        }
        // A death with no killer, or with a killer that is not a player, drops nothing extra.
        if (e.getEntity().getKiller() instanceof Player) {
            if (main.nhandler.getCacheHandler().getCrapplesDeathDropsEnabled()) {
                // Each pass drops one item entity, so an amount of 3 gives three separate drops,
                // and zero or less gives none.
                for (int i = 0; i < main.nhandler.getCacheHandler().getCrapplesDeathDropsAmount(); i++) {
                    e.getEntity().getWorld().dropItem(e.getEntity().getLocation(), crapple);
                }
            }
            if (main.nhandler.getCacheHandler().getGapplesDeathDropsEnabled()) {
                for (int i = 0; i < main.nhandler.getCacheHandler().getGapplesDeathDropsAmount(); i++) {
                    e.getEntity().getWorld().dropItem(e.getEntity().getLocation(), gapple);
                }
            }
        }
    }
}
