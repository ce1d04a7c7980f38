/*
 * Handles item consumption for enchanted and plain golden apples. For each kind it cancels the
 * item when that kind is disabled. Otherwise, if the permission-derived cooldown is positive and
 * the player lacks the bypass, it either refuses the item while the player has an entry in that
 * kind's cooldown map or starts a cooldown. Starting one fires a cancellable custom event, records
 * the value in the plugin's shared map, passes the player to GappleOptionsTasks and runs
 * configured console commands.
 */
package dev.eldetro.go.listeners;

import dev.eldetro.go.GappleOptions;
import dev.eldetro.go.api.CrappleEvent;
import dev.eldetro.go.api.GappleEvent;
import dev.eldetro.go.api.GappleOptionsAPI;
import dev.eldetro.go.tasks.GappleOptionsTasks;
import dev.eldetro.go.utils.ActionBar;
import dev.eldetro.go.utils.GappleOptionsFormat;
import dev.eldetro.go.utils.XMaterial;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerItemConsumeEvent;

public class GappleOptionsConsume implements Listener {
    private GappleOptions main;

    public GappleOptionsConsume(GappleOptions main) {
        this.main = main;
    }

    @EventHandler
    public void onConsume(PlayerItemConsumeEvent e) {
        Player p = e.getPlayer();

        // On newer versions the enchanted apple has its own material. On legacy versions it shares
        // GOLDEN_APPLE and is told apart by data value 1, so this test must run before the plain
        // golden apple branch below.
        if (XMaterial.isNewVersion() ? e.getItem().getType() == Material.ENCHANTED_GOLDEN_APPLE : (e.getItem().getType() == Material.GOLDEN_APPLE && e.getItem().getData().getData() == (byte) 1)) {
            if (!GappleOptionsAPI.isGapplesEnabled()) {
                // Cancelling stops the apple being eaten, and the return skips all cooldown
                // handling.
                e.setCancelled(true);
                if (!main.configHandler.getConfigC().getStringList("messages.gapples.disabled").isEmpty()) {
                    for (String message : main.configHandler.getConfigC().getStringList("messages.gapples.disabled")) {
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', message));
                    }
                }
                // An empty action-bar string in the config turns the action bar off, while chat
                // lines can still be sent.
                if (!main.configHandler.getConfigC().getString("messages.gapples.disabledActionbar").isEmpty()) {
                    ActionBar.sendActionBar(p, ChatColor.translateAlternateColorCodes('&', main.configHandler.getConfigC().getString("messages.gapples.disabledActionbar")));
                }
                return;
            }

            // Cooldowns apply only when the permission lookup yields a positive value and the
            // player lacks the gapple bypass; otherwise eating proceeds with no tracking and no
            // commands.
            if (GappleOptions.getPermissionMin("gappleoptions.gapple.", p) > 0 && !p.hasPermission("gappleoptions.bypass.gapples")) {
                // A map entry means the player is still on cooldown; its stored value is formatted
                // into the $cooldown placeholder of both messages.
                if (main.cooldownTime1.containsKey(p.getUniqueId())) {
                    if (!main.configHandler.getConfigC().getStringList("messages.gapples.cooldown").isEmpty()) {
                        for (String message : main.configHandler.getConfigC().getStringList("messages.gapples.cooldown")) {
                            p.sendMessage(ChatColor.translateAlternateColorCodes('&', message).replace("$cooldown", GappleOptionsFormat.convert(main.cooldownTime1.get(p.getUniqueId()))));
                        }
                    }
                    if (!main.configHandler.getConfigC().getString("messages.gapples.cooldownActionbar").isEmpty()) {
                        ActionBar.sendActionBar(p, ChatColor.translateAlternateColorCodes('&', main.configHandler.getConfigC().getString("messages.gapples.cooldownActionbar").replace("$cooldown", GappleOptionsFormat.convert(main.cooldownTime1.get(p.getUniqueId())))));
                    }
                    e.setCancelled(true);
                } else {
                    // Listeners may cancel this custom event. Then the method returns without
                    // touching the consume event, so the apple is still eaten but no cooldown is
                    // stored and no commands run.
                    GappleEvent event = new GappleEvent(p);
                    Bukkit.getPluginManager().callEvent(event);
                    if (event.isCancelled()) {
                        return;
                    }

                    // The stored cooldown is the same permission-derived value checked above.
                    main.cooldownTime1.put(p.getUniqueId(), GappleOptions.getPermissionMin("gappleoptions.gapple.", p));
                    GappleOptionsTasks.addToGappleCooldown(p.getUniqueId(), main);

                    // Each configured command runs as the console, with $player replaced by the
                    // eater's name; an empty list runs nothing.
                    for (String CMDs : main.configHandler.getConfigC().getStringList("settings.gapples.commands")) {
                        Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(), CMDs.replace("$player", p.getName()));
                    }
                }
            }
        } else if (e.getItem().getType() == XMaterial.GOLDEN_APPLE.parseMaterial()) {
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
                return;
            }

            // Same gating as for enchanted apples, but with the crapple permission prefix, bypass
            // permission and separate cooldown map.
            if (GappleOptions.getPermissionMin("gappleoptions.crapple.", p) > 0 && !p.hasPermission("gappleoptions.bypass.crapples")) {
                if (main.cooldownTime.containsKey(p.getUniqueId())) {
                    if (!main.configHandler.getConfigC().getStringList("messages.crapples.cooldown").isEmpty()) {
                        for (String message : main.configHandler.getConfigC().getStringList("messages.crapples.cooldown")) {
                            p.sendMessage(ChatColor.translateAlternateColorCodes('&', message).replace("$cooldown", GappleOptionsFormat.convert(main.cooldownTime.get(p.getUniqueId()))));
                        }
                    }
                    if (!main.configHandler.getConfigC().getString("messages.crapples.cooldownActionbar").isEmpty()) {
                        ActionBar.sendActionBar(p, ChatColor.translateAlternateColorCodes('&', main.configHandler.getConfigC().getString("messages.crapples.cooldownActionbar").replace("$cooldown", GappleOptionsFormat.convert(main.cooldownTime.get(p.getUniqueId())))));
                    }
                    e.setCancelled(true);
                } else {
                    CrappleEvent event = new CrappleEvent(p);
                    Bukkit.getPluginManager().callEvent(event);
                    if (event.isCancelled()) {
                        return;
                    }

                    // Unlike the enchanted apple path, commands run here before the cooldown entry
                    // is written.
                    for (String CMDs : main.configHandler.getConfigC().getStringList("settings.crapples.commands")) {
                        Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(), CMDs.replace("$player", p.getName()));
                    }

                    main.cooldownTime.put(p.getUniqueId(), GappleOptions.getPermissionMin("gappleoptions.crapple.", p));
                    GappleOptionsTasks.addToCrappleCooldown(p.getUniqueId(), main);
                }
            }
        }
    }
}
