/*
 * Controls right-click use of wind charges with the same ordered checks as the apple listener: the
 * global enable flag, disabled worlds, WorldGuard region and a per-player cooldown. Each failed
 * check cancels the interaction and sends a message and a sound. A use that passes fires a
 * cancellable plugin event, runs console commands and starts a cooldown in the task handler's
 * windcharge map. The interaction itself is not cancelled on success, so the server goes on with
 * its own handling of the item.
 */
package dev.eldetro.go.listeners;

import dev.eldetro.go.GappleOptions;
import dev.eldetro.go.api.GappleOptionsWindchargeEvent;
import dev.eldetro.go.hooks.GOWorldGuardDecider;
import dev.eldetro.go.perms.GOPerm;
import dev.eldetro.go.utils.eldetro.ScalablePermissionsChecker;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;

public class WindChargeConsume implements Listener {

    private GappleOptions main;

    public WindChargeConsume(GappleOptions main) {
        this.main = main;
    }

    @EventHandler
    public void onWindChargeUsage(PlayerInteractEvent e) {
        // Left clicks and physical actions are ignored; either kind of right click is handled.
        if (e.getAction() != Action.RIGHT_CLICK_AIR && e.getAction() != Action.RIGHT_CLICK_BLOCK) return;

        Player p = e.getPlayer();
        ItemStack item = null; // to prevent java from complaining

        // 1.8 servers have a single hand only
        if (Bukkit.getVersion().contains("1.8") && !Bukkit.getVersion().contains("1.21.8")) {
            // "1.21.8" is excluded because that version string also contains "1.8"; such servers
            // take the two-hand path.
            item = p.getInventory().getItemInHand();
        } else {
            // The hand comes from the event, so the item checked is the one in the hand that fired
            // it. A null hand leaves item null, and the method returns.
            if (e.getHand() != null) {
                if (e.getHand() == EquipmentSlot.OFF_HAND) {
                    item = p.getInventory().getItemInOffHand();
                } else if (e.getHand() == EquipmentSlot.HAND) {
                    item = p.getInventory().getItemInMainHand();
                }
            }
        }
        if (item == null) return;
        if (item.getType() == Material.AIR) return;

        if (item.getType() == Material.WIND_CHARGE) {
            if (!main.getNHandler().getCacheHandler().getWindchargesEnabled()) {
                e.setCancelled(true);
                main.getNHandler().getMessageFeedbackHandler().sendMessage(main, p, "EVENT_WINDCHARGES_DISABLED", "");
                main.getNHandler().getSoundFeedbackHandler().playSound(main, p, "EVENT_WINDCHARGES_DISABLED");
                return;
            }

            if (main.getNHandler().getCacheHandler().getWindchargesDisabledWorlds().contains(e.getPlayer().getWorld().getName())) {
                main.getNHandler().getMessageFeedbackHandler().sendMessage(main, p, "EVENT_WINDCHARGES_DISABLED_WORLD", "");
                main.getNHandler().getSoundFeedbackHandler().playSound(main, p, "EVENT_WINDCHARGES_DISABLED_WORLD");
                e.setCancelled(true);
                return;
            }

            if (main.getNHandler().getHooksHandler().getNewWorldGuardAvailable()) {
                if (GOWorldGuardDecider.isInDisabledRegion(main, p, "windcharges")) {

                    main.getNHandler().getMessageFeedbackHandler().sendMessage(main, p, "EVENT_WINDCHARGES_DISABLED_REGION", "");
                    main.getNHandler().getSoundFeedbackHandler().playSound(main, p, "EVENT_WINDCHARGES_DISABLED_REGION");
                    e.setCancelled(true);
                    return;
                }
            }

            // The windcharge map holds the seconds left for each player UUID. updateInventory
            // resyncs the client after the cancel.
            if (main.taskHandler.getWindchargeTime().containsKey(p.getUniqueId())) {
                main.getNHandler().getMessageFeedbackHandler().sendMessage(main, p, "EVENT_WINDCHARGES_COOLDOWN",
                        main.getNUtils().convertSecondsToFormattedString(main, main.taskHandler.getWindchargeTime().get(p.getUniqueId())));
                main.getNHandler().getSoundFeedbackHandler().playSound(main, p, "EVENT_WINDCHARGES_COOLDOWN");
                e.setCancelled(true);
                p.updateInventory();
                return;
            }

            // Cancelling this plugin event cancels the interaction, so no commands run and no
            // cooldown starts.
            GappleOptionsWindchargeEvent event = new GappleOptionsWindchargeEvent(p);
            Bukkit.getPluginManager().callEvent(event);

            if (event.isCancelled()) {
                e.setCancelled(true);
                return;
            }

            // Cooldown seconds come from the scalable windcharge cooldown permission, and each
            // command runs as the console with {0} replaced by the player's name.
            int cooldownDuration = ScalablePermissionsChecker.getPermissionMin(main.getPermHandler().getPermMap().get(GOPerm.USER_COOLDOWN_WINDCHARGES), p);
            for (String CMDs : main.getNHandler().getCacheHandler().getWindchargesCommandsOnConsumption()) {
                Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(), CMDs.replace("{0}", p.getName()));
            }
            // Only a positive cooldown for a player without the bypass permission is recorded; the
            // task handler is then told to count it down.
            if (cooldownDuration > 0 && !p.hasPermission(main.getPermHandler().getPermMap().get(GOPerm.USER_BYPASS_WINDCHARGES))) {
                main.taskHandler.getWindchargeTime().put(p.getUniqueId(), cooldownDuration);
                main.taskHandler.addToWindchargeCooldown(p.getUniqueId(), main);
            }
            // A zero cooldown shows as "N/A"; any other value is formatted for the consume
            // message.
            String cd = cooldownDuration == 0 ? "N/A" : main.getNUtils().convertSecondsToFormattedString(main, cooldownDuration);
            main.getNHandler().getMessageFeedbackHandler().sendMessage(main, p, "EVENT_WINDCHARGES_CONSUME", cd);
            main.getNHandler().getSoundFeedbackHandler().playSound(main, p, "EVENT_WINDCHARGES_CONSUME");
        }
    }
}
