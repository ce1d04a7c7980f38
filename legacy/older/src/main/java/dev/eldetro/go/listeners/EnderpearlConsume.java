/*
 * Controls ender pearl use. It can cancel damage that a pearl entity deals to players. On a
 * right-click with a pearl, it applies in order: the global switch, the world blacklist, the
 * WorldGuard region blacklist, the permission-based cooldown length and the current cooldown
 * state. Each refusal cancels the interaction and sends a message and a sound keyed by the reason.
 * A successful throw stores the cooldown length, taken from
 * ScalablePermissionsChecker.getPermissionMin for the gappleoptions.enderpearl. prefix, in the
 * shared task handler's pearl map. It then starts the countdown and runs the configured console
 * commands.
 */
package dev.eldetro.go.listeners;

import dev.eldetro.go.GappleOptions;
import dev.eldetro.go.api.GappleOptionsEnderpearlEvent;
import dev.eldetro.go.hooks.GOWorldGuardDecider;
import dev.eldetro.go.utils.eldetro.ScalablePermissionsChecker;
import dev.eldetro.gox.maven.XMaterial;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;

public class EnderpearlConsume implements Listener {

    private GappleOptions main;

    public EnderpearlConsume(GappleOptions main) {
        this.main = main;
    }

    @EventHandler
    public void onEpearlDmg(EntityDamageByEntityEvent e) {
        if (!main.nhandler.getCacheHandler().getEnderpearlsDisableFallDamageEnabled()) {
            return;
        }
        if (e.getEntityType() != EntityType.PLAYER) {
            return;
        }
        if (!e.getDamager().getType().equals(EntityType.ENDER_PEARL)) {
            return;
        }
        // Any player damaged by an ender pearl entity is spared, whoever threw the pearl.
        e.setCancelled(true);
    }
    @EventHandler
    public void onEpearlThrow(PlayerInteractEvent e) {
        if (e.getAction() != Action.RIGHT_CLICK_AIR && e.getAction() != Action.RIGHT_CLICK_BLOCK) {
            return;
        }
        Player p = e.getPlayer();
        ItemStack item = null;
        // Servers whose version string contains 1.8 have a single hand, so the older getItemInHand
        // is used there.
        if (Bukkit.getVersion().contains("1.8")) {
            item = p.getInventory().getItemInHand();
        } else {
            // A null hand leaves item null, and the check below then ends handling.
            if (e.getHand() != null) {
                if (e.getHand() == EquipmentSlot.OFF_HAND) {
                    item = p.getInventory().getItemInOffHand();
                }
                if (e.getHand() == EquipmentSlot.HAND) {
                    item = p.getInventory().getItemInMainHand();
                }
            }
        }
        if (item == null) {
            return;
        }
        if (item.getType() == Material.AIR) {
            return;
        }
        // Check for Enderpearls
        if (XMaterial.isNewVersion() ? item.getType() != XMaterial.ENDER_PEARL.parseMaterial() : item.getType() != Material.ENDER_PEARL) {
            return;
        }
        if (!main.nhandler.getCacheHandler().getEnderpearlsEnabled()) {
            e.setCancelled(true);
            main.nhandler.getMessageFeedbackHandler().sendMessage(main, p, "EVENT_ENDERPEARLS_DISABLED", "");
            main.nhandler.getSoundFeedbackHandler().playSound(main, p, "EVENT_ENDERPEARLS_DISABLED");
            return;
        }
        if (main.nhandler.getCacheHandler().getEnderpearlsDisabledWorlds().contains(e.getPlayer().getWorld().getName())) {
            main.nhandler.getMessageFeedbackHandler().sendMessage(main, p, "EVENT_ENDERPEARLS_DISABLED_WORLD", "");
            main.nhandler.getSoundFeedbackHandler().playSound(main, p, "EVENT_ENDERPEARLS_DISABLED_WORLD");
            e.setCancelled(true);
            return;
        }
        // Region checks run only when either WorldGuard hook was detected, so servers without
        // WorldGuard skip them.
        if (main.nhandler.getHooksHandler().getNewWorldGuardAvailable() || main.nhandler.getHooksHandler().getOldWorldGuardAvailable()) {
            if (GOWorldGuardDecider.isInDisabledRegion(main, p, "enderpearls")) {
                main.nhandler.getMessageFeedbackHandler().sendMessage(main, p, "EVENT_ENDERPEARLS_DISABLED_REGION", "");
                main.nhandler.getSoundFeedbackHandler().playSound(main, p, "EVENT_ENDERPEARLS_DISABLED_REGION");
                e.setCancelled(true);
                return;
            }
        }
        // A cooldown of zero or less, or the bypass permission, lets the pearl through with no
        // cooldown recorded.
        if (ScalablePermissionsChecker.getPermissionMin("gappleoptions.enderpearl.", p) <= 0 || p.hasPermission("gappleoptions.bypass.enderpearls")) {
            return;
        }
        if (main.taskHandler.getEpearlTime().containsKey(p.getUniqueId())) {
            // The stored value is the remaining seconds, which is passed formatted into the
            // cooldown message.
            int cdTime = main.taskHandler.getEpearlTime().get(p.getUniqueId());
            main.nhandler.getMessageFeedbackHandler().sendMessage(main, p, "EVENT_ENDERPEARLS_COOLDOWN", main.nutils.convertSecondsToFormattedString(main, cdTime));
            main.nhandler.getSoundFeedbackHandler().playSound(main, p, "EVENT_ENDERPEARLS_COOLDOWN");
            e.setCancelled(true);
            // Update player inventory
            p.updateInventory();
        } else {
            // Call API-Event "GappleOptionsEnderpearlEvent"
            GappleOptionsEnderpearlEvent event = new GappleOptionsEnderpearlEvent(p);
            Bukkit.getPluginManager().callEvent(event);
            // A listener that cancels the API event only skips the cooldown, commands and
            // feedback; the interaction itself is not cancelled here.
            if (event.isCancelled()) {
                return;
            }
            // The map entry is written before addToEpearlCooldown runs, and its presence is what
            // the containsKey check above uses to refuse the next throw.
            main.taskHandler.getEpearlTime().put(p.getUniqueId(), ScalablePermissionsChecker.getPermissionMin("gappleoptions.enderpearl.", p));
            main.taskHandler.addToEpearlCooldown(p.getUniqueId(), main);
            // Run registered commands on consumption
            for (String CMDs : main.nhandler.getCacheHandler().getEnderpearlsCommandsOnConsumption()) {
                // Replace placeholder "{0}" with actual player name
                Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(), CMDs.replace("{0}", p.getName()));
            }
            // The consume message shows the full cooldown, recomputed from permissions rather than
            // read back from the map.
            main.nhandler.getMessageFeedbackHandler().sendMessage(main, p, "EVENT_ENDERPEARLS_CONSUME", main.nutils.convertSecondsToFormattedString(main, ScalablePermissionsChecker.getPermissionMin("gappleoptions.enderpearl.", p)));
            main.nhandler.getSoundFeedbackHandler().playSound(main, p, "EVENT_ENDERPEARLS_CONSUME");
        }
    }
}
