/*
 * Handles every item-consume event and applies configured rules to enchanted golden apples (first
 * branch) and plain golden apples (second branch). Each branch runs the same steps in order:
 * enabled flag, disabled world, WorldGuard region, the cross-type and same-type cooldowns, then a
 * cancellable custom API event, optional custom effects, cooldown start, console commands and
 * feedback. Both branches share two per-player cooldown maps on main.taskHandler: getCooldownTime1
 * holds enchanted-apple cooldowns and getCooldownTime holds plain-apple cooldowns. Each branch
 * reads the other branch's map for the dual-cooldown check.
 */
package dev.eldetro.go.listeners;

import dev.eldetro.go.GappleOptions;
import dev.eldetro.go.api.GappleOptionsCrappleEvent;
import dev.eldetro.go.api.GappleOptionsGappleEvent;
import dev.eldetro.go.hooks.GOWorldGuardDecider;
import dev.eldetro.go.perms.GOPerm;
import dev.eldetro.go.utils.inner.HandChecker;
import dev.eldetro.go.utils.eldetro.ScalablePermissionsChecker;
import dev.eldetro.gox.maven.XMaterial;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class GoldenApplesConsume implements Listener {

    /**
     * Plugin instance that gives access to the cache, hooks, feedback, permission and task
     * handlers used throughout the handler.
     */
    private GappleOptions main;
    public GoldenApplesConsume(GappleOptions main) {
        this.main = main;
    }

    /**
     * Hard-coded off; when set to true, the handler sends a chat line to the player saying which
     * hand-removal path was taken.
     */
    Boolean debug = false;

    @EventHandler
    public void onConsume(PlayerItemConsumeEvent e) {

        Player p = e.getPlayer();
        ItemStack item = e.getItem();

        // On newer servers the enchanted apple has its own material; on older ones it is
        // GOLDEN_APPLE with data value 1. Any golden apple that fails this test falls through to
        // the plain-apple branch.
        if (XMaterial.isNewVersion() ? item.getType() == Material.ENCHANTED_GOLDEN_APPLE : (item.getType() == Material.GOLDEN_APPLE && item.getData().getData() == 1)) {
            // When this type is disabled, the else branch cancels the consume and sends the
            // disabled feedback.
            if (main.getNHandler().getCacheHandler().getGapplesEnabled()) {
                // Each blocking check cancels the consume and returns early, so the later steps,
                // including starting a cooldown, only run when every earlier check passed.
                if (main.getNHandler().getCacheHandler().getGapplesDisabledWorlds().contains(e.getPlayer().getWorld().getName())) {
                    main.getNHandler().getMessageFeedbackHandler().sendMessage(main, p, "EVENT_GAPPLES_DISABLED_WORLD", "");
                    main.getNHandler().getSoundFeedbackHandler().playSound(main, p, "EVENT_GAPPLES_DISABLED_WORLD");
                    e.setCancelled(true);
                    return;
                }

                // The region lookup runs only when one of the two WorldGuard hooks was detected.
                if (main.getNHandler().getHooksHandler().getNewWorldGuardAvailable() || main.getNHandler().getHooksHandler().getOldWorldGuardAvailable()) {
                    if (GOWorldGuardDecider.isInDisabledRegion(main, p, "gapples")) {
                        main.getNHandler().getMessageFeedbackHandler().sendMessage(main, p, "EVENT_GAPPLES_DISABLED_REGION", "");
                        main.getNHandler().getSoundFeedbackHandler().playSound(main, p, "EVENT_GAPPLES_DISABLED_REGION");
                        e.setCancelled(true);
                        return;
                    }
                }

                // The dual cooldown reads the plain-apple map, so a running plain-apple cooldown
                // also blocks enchanted apples while dual cooldowns are on. The stored value is
                // passed to the seconds formatter as the remaining time.
                if (main.getNHandler().getCacheHandler().getDualCooldownsEnabled() && main.taskHandler.getCooldownTime().containsKey(p.getUniqueId())) {
                    main.getNHandler().getMessageFeedbackHandler().sendMessage(main, p, "EVENT_DUALCOOLDOWN", main.getNUtils().convertSecondsToFormattedString(main, main.taskHandler.getCooldownTime().get(p.getUniqueId())));
                    main.getNHandler().getSoundFeedbackHandler().playSound(main, p, "EVENT_DUALCOOLDOWN");
                    e.setCancelled(true);
                    return;
                }

                // The player's own enchanted-apple cooldown always blocks. After cancelling, the
                // inventory is resent to the client.
                if (main.taskHandler.getCooldownTime1().containsKey(p.getUniqueId())) {
                    main.getNHandler().getMessageFeedbackHandler().sendMessage(main, p, "EVENT_GAPPLES_COOLDOWN", main.getNUtils().convertSecondsToFormattedString(main, main.taskHandler.getCooldownTime1().get(p.getUniqueId())));
                    main.getNHandler().getSoundFeedbackHandler().playSound(main, p, "EVENT_GAPPLES_COOLDOWN");
                    e.setCancelled(true);
                    p.updateInventory();
                    return;
                }

                // External listeners can cancel this API event. A cancelled API event returns
                // without cancelling the consume, so the vanilla consumption goes ahead with no
                // custom effects, cooldown or commands.
                GappleOptionsGappleEvent event = new GappleOptionsGappleEvent(p);
                Bukkit.getPluginManager().callEvent(event);

                if (event.isCancelled()) {
                    return;
                }

                // With custom effects on, the vanilla consume is cancelled so that its built-in
                // effects are not applied. The handler therefore removes one apple itself and
                // applies the configured effects.
                if (main.getNHandler().getCacheHandler().getGapplesCustomEffectsEnabled()) {
                    e.setCancelled(true);

                    // The main hand is checked before the off hand, so when both hold the apple,
                    // only the main-hand stack loses an item.
                    if (GappleOptions.offHandAvailable) {
                        if(debug) {
                            p.sendMessage("debug - gapple offhand available");
                        }

                        if (HandChecker.hasGappleInMain(p)) {
                            HandChecker.decreaseItemInMain(p);
                        } else if (HandChecker.hasGappleInOff(p)) {
                            HandChecker.decreaseItemInOff(p);
                        }
                    } else {
                        if(debug) {
                            p.sendMessage("debug - gapple offhand unavailable");
                        }

                        // Servers without an off hand only have getItemInHand. A stack of exactly
                        // one is cleared instead of being set to zero.
                        if (p.getItemInHand().getAmount() == 1) {
                            p.setItemInHand(null);
                        } else {
                            p.getItemInHand().setAmount(p.getItemInHand().getAmount() - 1);
                        }
                    }

                    // Each entry has the form name,level,seconds, where the level is 1-based. For
                    // example, "SPEED,2,30" gives amplifier 1 for 600 ticks, at 20 ticks per
                    // second.
                    for (String effect : main.getNHandler().getCacheHandler().getGapplesCustomEffectsPotions()) {
                        String[] split = effect.split(",");
                        String potEffect = split[0];
                        int potLevel = Integer.valueOf(split[1]);
                        int potDuration = Integer.valueOf(split[2]);
                        PotionEffectType actualPotEffect = PotionEffectType.getByName(potEffect);

                        // When the player has no effect of this type, the else branch simply adds
                        // it.
                        if (p.hasPotionEffect(actualPotEffect)) {
                            for (PotionEffect effectT : p.getActivePotionEffects()) {
                                if (effectT.getType() == actualPotEffect) {
                                    // Only an existing effect of equal or lower amplifier is
                                    // touched; a stronger one is left as it is.
                                    if (effectT.getAmplifier() <= potLevel-1) {

                                        // In stacking mode, the remaining time is added to the new
                                        // duration. For example, 200 ticks left plus 30 s
                                        // configured gives 800 ticks.
                                        if (main.getNHandler().getCacheHandler().getGapplesCustomEffectsStackPotionDurationEnabled()) {
                                            // Integer division drops leftover ticks: 215 ticks
                                            // becomes 10 s, which is added back as 200 ticks.
                                            int extraTime = effectT.getDuration()/20;
                                            p.removePotionEffect(actualPotEffect);
                                            p.addPotionEffect(new PotionEffect(actualPotEffect, (potDuration*20)+(extraTime*20), potLevel-1));
                                        } else {
                                            // Without stacking, the effect is replaced only when
                                            // its remaining duration is shorter than the
                                            // configured one.
                                            if (effectT.getDuration() < potDuration*20) {
                                                p.removePotionEffect(actualPotEffect);
                                                p.addPotionEffect(new PotionEffect(actualPotEffect, potDuration*20, potLevel-1));
                                            }
                                        }
                                    }
                                }
                            }
                        } else {
                            p.addPotionEffect(new PotionEffect(actualPotEffect, potDuration*20, potLevel-1));
                        }
                    }

                    Double addHealth = main.getNHandler().getCacheHandler().getGapplesCustomEffectHealth();
                    // The bonus is applied only when it fits in full. For example, at health 18
                    // with a bonus of 4 and a maximum of 20, 22 exceeds 20, so health stays at 18.
                    if (p.getHealth()+addHealth <= p.getMaxHealth()) {
                        p.setHealth(p.getHealth()+addHealth);
                    }

                    Double addHunger = main.getNHandler().getCacheHandler().getGapplesCustomEffectSaturation();
                    // Saturation is replaced with the configured value, not added to the current
                    // one.
                    p.setSaturation(addHunger.floatValue());

                }

                // The cooldown in seconds comes from the player's scaled cooldown permission. Only
                // a value above zero, for a player without the bypass permission, is stored in the
                // enchanted-apple map and scheduled.
                int cooldownDuration = ScalablePermissionsChecker.getPermissionMin(main.getPermHandler().getPermMap().get(GOPerm.USER_COOLDOWN_GAPPLES), p);
                if (cooldownDuration > 0 && !p.hasPermission(main.getPermHandler().getPermMap().get(GOPerm.USER_BYPASS_GAPPLES))) {
                    main.taskHandler.getCooldownTime1().put(p.getUniqueId(), cooldownDuration);
                    main.taskHandler.addToGappleCooldown(p.getUniqueId(), main);

                }

                // Each configured command runs as the console, with {0} replaced by the player's
                // name.
                List<String> commandsList = main.getNHandler().getCacheHandler().getGapplesCommandsOnConsumption();
                for (String CMDs : commandsList) {
                    Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(), CMDs.replace("{0}", p.getName()));
                }

                // The consume message is sent even when no cooldown started, still formatting
                // cooldownDuration, which may be zero.
                main.getNHandler().getMessageFeedbackHandler().sendMessage(main, p, "EVENT_GAPPLES_CONSUME", main.getNUtils().convertSecondsToFormattedString(main, cooldownDuration));
                main.getNHandler().getSoundFeedbackHandler().playSound(main, p, "EVENT_GAPPLES_CONSUME");
            } else {
                // Reached when enchanted apples are disabled; every enchanted-apple consume is
                // then cancelled.
                e.setCancelled(true);
                main.getNHandler().getMessageFeedbackHandler().sendMessage(main, p, "EVENT_GAPPLES_DISABLED", "");
                main.getNHandler().getSoundFeedbackHandler().playSound(main, p, "EVENT_GAPPLES_DISABLED");
            }
        } else if (item.getType() == XMaterial.GOLDEN_APPLE.parseMaterial()) {
            if (main.getNHandler().getCacheHandler().getCrapplesEnabled()) {
                if (main.getNHandler().getCacheHandler().getCrapplesDisabledWorlds().contains(e.getPlayer().getWorld().getName())) {
                    main.getNHandler().getMessageFeedbackHandler().sendMessage(main, p, "EVENT_CRAPPLES_DISABLED_WORLD", "");
                    main.getNHandler().getSoundFeedbackHandler().playSound(main, p, "EVENT_CRAPPLES_DISABLED_WORLD");
                    e.setCancelled(true);
                    return;
                }

                if (main.getNHandler().getHooksHandler().getNewWorldGuardAvailable() || main.getNHandler().getHooksHandler().getOldWorldGuardAvailable()) {
                    if (GOWorldGuardDecider.isInDisabledRegion(main, p, "crapples")) {
                        main.getNHandler().getMessageFeedbackHandler().sendMessage(main, p, "EVENT_CRAPPLES_DISABLED_REGION", "");
                        main.getNHandler().getSoundFeedbackHandler().playSound(main, p, "EVENT_CRAPPLES_DISABLED_REGION");
                        e.setCancelled(true);
                        return;
                    }
                }

                // Dual check against the enchanted-apple map, getCooldownTime1, so an
                // enchanted-apple cooldown blocks plain apples.
                if (main.getNHandler().getCacheHandler().getDualCooldownsEnabled() && main.taskHandler.getCooldownTime1().containsKey(p.getUniqueId())) {
                    main.getNHandler().getMessageFeedbackHandler().sendMessage(main, p, "EVENT_DUALCOOLDOWN", main.getNUtils().convertSecondsToFormattedString(main, main.taskHandler.getCooldownTime1().get(p.getUniqueId())));
                    main.getNHandler().getSoundFeedbackHandler().playSound(main, p, "EVENT_DUALCOOLDOWN");
                    e.setCancelled(true);
                    return;
                }

                // Plain apples' own cooldown lives in getCooldownTime, the map that the enchanted
                // branch's dual check reads.
                if (main.taskHandler.getCooldownTime().containsKey(p.getUniqueId())) {
                    main.getNHandler().getMessageFeedbackHandler().sendMessage(main, p, "EVENT_CRAPPLES_COOLDOWN", main.getNUtils().convertSecondsToFormattedString(main, main.taskHandler.getCooldownTime().get(p.getUniqueId())));
                    main.getNHandler().getSoundFeedbackHandler().playSound(main, p, "EVENT_CRAPPLES_COOLDOWN");
                    e.setCancelled(true);
                    p.updateInventory();
                    return;
                }

                GappleOptionsCrappleEvent event = new GappleOptionsCrappleEvent(p);
                Bukkit.getPluginManager().callEvent(event);

                if (event.isCancelled()) {
                    return;
                }

                // Same removal, effect, health and saturation handling as the enchanted branch,
                // driven by the plain-apple settings.
                if (main.getNHandler().getCacheHandler().getCrapplesCustomEffectsEnabled()) {
                    e.setCancelled(true);

                    if (GappleOptions.offHandAvailable) {
                        if(debug) {
                            p.sendMessage("debug - crapple offhand available");
                        }
                        if (HandChecker.hasCrappleInMain(p)) {
                            HandChecker.decreaseItemInMain(p);
                        } else if (HandChecker.hasCrappleInOff(p)) {
                            HandChecker.decreaseItemInOff(p);
                        }
                    } else {
                        if(debug) {
                            p.sendMessage("debug - crapple offhand unavailable");
                        }
                        if (p.getItemInHand().getAmount() == 1) {
                            p.setItemInHand(null);
                        } else {
                            p.getItemInHand().setAmount(p.getItemInHand().getAmount() - 1);
                        }
                    }

                    for (String effect : main.getNHandler().getCacheHandler().getCrapplesCustomEffectsPotions()) {
                        String[] split = effect.split(",");
                        String potEffect = split[0];
                        int potLevel = Integer.valueOf(split[1]);
                        int potDuration = Integer.valueOf(split[2]);
                        PotionEffectType actualPotEffect = PotionEffectType.getByName(potEffect);

                        if (p.hasPotionEffect(actualPotEffect)) {
                            for (PotionEffect effectT : p.getActivePotionEffects()) {
                                if (effectT.getType() == actualPotEffect) {
                                    if (effectT.getAmplifier() <= potLevel-1) {

                                        if (main.getNHandler().getCacheHandler().getCrapplesCustomEffectsStackPotionDurationEnabled()) {
                                            int extraTime = effectT.getDuration()/20;
                                            p.removePotionEffect(actualPotEffect);
                                            p.addPotionEffect(new PotionEffect(actualPotEffect, (potDuration*20)+(extraTime*20), potLevel-1));
                                        } else {
                                            if (effectT.getDuration() < potDuration*20) {
                                                p.removePotionEffect(actualPotEffect);
                                                p.addPotionEffect(new PotionEffect(actualPotEffect, potDuration*20, potLevel-1));
                                            }
                                        }
                                    }
                                }
                            }
                        } else {
                            p.addPotionEffect(new PotionEffect(actualPotEffect, potDuration*20, potLevel-1));
                        }
                    }

                    Double addHealth = main.getNHandler().getCacheHandler().getCrapplesCustomEffectHealth();
                    if (p.getHealth()+addHealth <= p.getMaxHealth()) {
                        p.setHealth(p.getHealth()+addHealth);
                    }

                    Double addHunger = main.getNHandler().getCacheHandler().getCrapplesCustomEffectSaturation();
                    p.setSaturation(addHunger.floatValue());

                }

                // Unlike the enchanted branch, the commands here run before the cooldown is
                // stored.
                List<String> commandsList = main.getNHandler().getCacheHandler().getCrapplesCommandsOnConsumption();
                for (String CMDs : commandsList) {
                    Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(), CMDs.replace("{0}", p.getName()));
                }

                // The cooldown goes into getCooldownTime and is scheduled through
                // addToCrappleCooldown, subject to the plain-apple bypass permission.
                int cooldownDuration = ScalablePermissionsChecker.getPermissionMin(main.getPermHandler().getPermMap().get(GOPerm.USER_COOLDOWN_CRAPPLES), p);
                if (cooldownDuration > 0 && !p.hasPermission(main.getPermHandler().getPermMap().get(GOPerm.USER_BYPASS_CRAPPLES))) {
                    main.taskHandler.getCooldownTime().put(p.getUniqueId(), cooldownDuration);
                    main.taskHandler.addToCrappleCooldown(p.getUniqueId(), main);
                }

                // As in the enchanted branch, this message always carries the formatted
                // cooldownDuration, even when it is zero.
                main.getNHandler().getMessageFeedbackHandler().sendMessage(main, p, "EVENT_CRAPPLES_CONSUME", main.getNUtils().convertSecondsToFormattedString(main, cooldownDuration));
                main.getNHandler().getSoundFeedbackHandler().playSound(main, p, "EVENT_CRAPPLES_CONSUME");
            } else {
                e.setCancelled(true);
                main.getNHandler().getMessageFeedbackHandler().sendMessage(main, p, "EVENT_CRAPPLES_DISABLED", "");
                main.getNHandler().getSoundFeedbackHandler().playSound(main, p, "EVENT_CRAPPLES_DISABLED");
            }

        }

    }

}
