/*
 * Enforces per-player rules when a player finishes eating a golden apple. Enchanted apples follow
 * the gapple rules and plain ones the crapple rules. For each kind, a global disabled switch
 * cancels eating and sends configured chat lines, action bar text and a sound. Otherwise, if the
 * permission-derived cooldown is positive and the player lacks the bypass permission, an existing
 * entry in the shared cooldown map cancels eating and reports the remaining time. With no entry, a
 * cancellable custom event fires first; if it is not cancelled, the cooldown is stored, a cooldown
 * task is registered, configured console commands run and a sound plays.
 */
package dev.eldetro.go.listeners;

import dev.eldetro.go.GappleOptions;
import dev.eldetro.go.api.CrappleEvent;
import dev.eldetro.go.api.GappleEvent;
import dev.eldetro.go.api.GappleOptionsAPI;
import dev.eldetro.go.tasks.GappleOptionsTasks;
import dev.eldetro.go.utils.ActionBar;
import dev.eldetro.go.utils.GappleOptionsFormat;
import dev.eldetro.go.utils.SoundFeedback;
import dev.eldetro.go.utils.XMaterial;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerItemConsumeEvent;

public class GappleOptionsConsume implements Listener {

    /**
     * Holds the config handler and the two cooldown maps: cooldownTime1 for gapples and
     * cooldownTime for crapples, both keyed by player UUID and also written by the death listener.
     */
    private GappleOptions main;

    public GappleOptionsConsume(GappleOptions main) {
        this.main = main;
    }

    @EventHandler
    public void onConsume(PlayerItemConsumeEvent e) {
        // Setting the player reference we will use later
        Player p = e.getPlayer();
        // On newer versions the enchanted apple is its own material. On older ones it is
        // GOLDEN_APPLE with data value 1, so on those versions this test must come before the
        // plain golden apple check below, which would also match it.
        if (XMaterial.isNewVersion() ? e.getItem().getType() == Material.ENCHANTED_GOLDEN_APPLE : (e.getItem().getType() == Material.GOLDEN_APPLE && e.getItem().getData().getData() == 1)) {
            if (!GappleOptionsAPI.isGapplesEnabled()) {
                e.setCancelled(true);
                if (!main.configHandler.getConfigC().getStringList("messages.gapples.disabled").isEmpty()) {
                    for (String message : main.configHandler.getConfigC().getStringList("messages.gapples.disabled")) {
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', message));
                    }
                }
                // An empty configured string turns off the action bar message.
                if (!main.configHandler.getConfigC().getString("messages.gapples.disabledActionbar").isEmpty()) {
                    ActionBar.sendActionBar(p, ChatColor.translateAlternateColorCodes('&', main.configHandler.getConfigC().getString("messages.gapples.disabledActionbar")));
                }
                SoundFeedback.playSound(main, p, "gapplesDisabled");
            } else if (GappleOptions.getPermissionMin("gappleoptions.gapple.", p) > 0 && !p.hasPermission("gappleoptions.bypass.gapples")) {
                // Check if the player has a cooldown running
                if (main.cooldownTime1.containsKey(p.getUniqueId())) {
                    // Colour codes are translated before $cooldown is replaced, so the inserted
                    // time is not colour-translated here. The action bar line below replaces first
                    // and then translates. The inserted text is the stored map value formatted by
                    // GappleOptionsFormat.convert.
                    if (!main.configHandler.getConfigC().getStringList("messages.gapples.cooldown").isEmpty()) {
                        for (String message : main.configHandler.getConfigC().getStringList("messages.gapples.cooldown")) {
                            p.sendMessage(ChatColor.translateAlternateColorCodes('&', message).replace("$cooldown", GappleOptionsFormat.convert(main.cooldownTime1.get(p.getUniqueId()))));
                        }
                    }
                    if (!main.configHandler.getConfigC().getString("messages.gapples.cooldownActionbar").isEmpty()) {
                        ActionBar.sendActionBar(p, ChatColor.translateAlternateColorCodes('&', main.configHandler.getConfigC().getString("messages.gapples.cooldownActionbar").replace("$cooldown", GappleOptionsFormat.convert(main.cooldownTime1.get(p.getUniqueId())))));
                    }
                    SoundFeedback.playSound(main, p, "gapplesCooldown");
                    // Cancelling the consume event stops the apple from being eaten, so it stays
                    // with the player and gives no effects.
                    e.setCancelled(true);
                } else {
                    GappleEvent event = new GappleEvent(p);
                    Bukkit.getPluginManager().callEvent(event);
                    // If another listener cancels the GappleEvent, the method returns without
                    // storing a cooldown or running commands. The consume event itself is left
                    // uncancelled, so the apple is still eaten.
                    if (event.isCancelled()) {
                        return;
                    }
                    // Setting cooldowntime to smallest cooldown time with permission and adding the player to a cooldown task listener.
                    main.cooldownTime1.put(p.getUniqueId(), GappleOptions.getPermissionMin("gappleoptions.gapple.", p));
                    // The entry stored just above is what the containsKey check finds on this
                    // player's next gapple. The task is given only the UUID and main.
                    GappleOptionsTasks.addToGappleCooldown(p.getUniqueId(), main);
                    // Each configured command runs as the console with $player replaced by the
                    // eater's name. For example, "give $player diamond 1" becomes "give Bob
                    // diamond 1" for a player named Bob.
                    for (String CMDs : main.configHandler.getConfigC().getStringList("settings.gapples.commands")) {
                        Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(), CMDs.replace("$player", p.getName()));
                    }
                    SoundFeedback.playSound(main, p, "gapplesConsume");
                }
            }
        } else if (e.getItem().getType() == XMaterial.GOLDEN_APPLE.parseMaterial()) {
            // Plain golden apples go through the same steps with crapple config keys, permissions,
            // sounds and the cooldownTime map.
            if (!GappleOptionsAPI.isCrapplesEnabled()) {
                e.setCancelled(true);
                if (!main.configHandler.getConfigC().getStringList("messages.crapples.disabled").isEmpty()) {
                    for (String message : main.configHandler.getConfigC().getStringList("messages.crapples.disabled")) {
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', message));
                    }
                }
                if (!main.configHandler.getConfigC().getString("messages.crapples.disabledActionbar").isEmpty()) {
                    ActionBar.sendActionBar(p, ChatColor.translateAlternateColorCodes('&', main.configHandler.getConfigC().getString("messages.crapples.disabledActionbar")));
                }
                SoundFeedback.playSound(main, p, "crapplesDisabled");
            } else if (GappleOptions.getPermissionMin("gappleoptions.crapple.", p) > 0 && !p.hasPermission("gappleoptions.bypass.crapples")) {
                // Check if the player has a cooldown running
                if (main.cooldownTime.containsKey(p.getUniqueId())) {
                    if (!main.configHandler.getConfigC().getStringList("messages.crapples.cooldown").isEmpty()) {
                        for (String message : main.configHandler.getConfigC().getStringList("messages.crapples.cooldown")) {
                            p.sendMessage(ChatColor.translateAlternateColorCodes('&', message).replace("$cooldown", GappleOptionsFormat.convert(main.cooldownTime.get(p.getUniqueId()))));
                        }
                    }
                    if (!main.configHandler.getConfigC().getString("messages.crapples.cooldownActionbar").isEmpty()) {
                        ActionBar.sendActionBar(p, ChatColor.translateAlternateColorCodes('&', main.configHandler.getConfigC().getString("messages.crapples.cooldownActionbar").replace("$cooldown", GappleOptionsFormat.convert(main.cooldownTime.get(p.getUniqueId())))));
                    }
                    SoundFeedback.playSound(main, p, "crapplesCooldown");
                    e.setCancelled(true);
                } else {
                    CrappleEvent event = new CrappleEvent(p);
                    Bukkit.getPluginManager().callEvent(event);
                    if (event.isCancelled()) {
                        return;
                    }
                    // Unlike the gapple branch, the commands run here before the cooldown entry is
                    // stored.
                    for (String CMDs : main.configHandler.getConfigC().getStringList("settings.crapples.commands")) {
                        Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(), CMDs.replace("$player", p.getName()));
                    }
                    // The stored value comes from the crapple permission prefix, read again at
                    // this point.
                    main.cooldownTime.put(p.getUniqueId(), GappleOptions.getPermissionMin("gappleoptions.crapple.", p));
                    GappleOptionsTasks.addToCrappleCooldown(p.getUniqueId(), main);
                    SoundFeedback.playSound(main, p, "crapplesConsume");
                }
            }
        }
    }
}
