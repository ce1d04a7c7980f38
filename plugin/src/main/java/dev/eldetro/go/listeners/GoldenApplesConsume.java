/*
 * Decides whether a player may eat a golden apple or an enchanted golden apple, using two parallel
 * branches chosen by the item type. Each branch runs its checks in turn: a global enable flag, a
 * per-world block list, a WorldGuard region block, the other apple's cooldown when dual cooldowns
 * are on, and then the apple's own cooldown. The first check that fails cancels the consumption
 * and sends a message and a sound under its key. A consumption that passes all checks fires a
 * cancellable plugin event and can replace the vanilla effects with configured ones. It then runs
 * console commands and starts a permission-scaled cooldown in the task handler's per-player maps.
 */
package dev.eldetro.go.listeners;

import dev.eldetro.go.GappleOptions;
import dev.eldetro.go.api.GappleOptionsCrappleEvent;
import dev.eldetro.go.api.GappleOptionsGappleEvent;
import dev.eldetro.go.hooks.GOWorldGuardDecider;
import dev.eldetro.go.perms.GOPerm;
import dev.eldetro.go.utils.inner.AppleChecker;
import dev.eldetro.go.utils.inner.HandChecker;
import dev.eldetro.go.utils.eldetro.ScalablePermissionsChecker;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class GoldenApplesConsume implements Listener {

    /**
     * Plugin instance, the only route here to the cached config, the hooks, the permission map and
     * the task handler whose cooldown maps are read and written.
     */
    private GappleOptions main;

    public GoldenApplesConsume(GappleOptions main) {
        this.main = main;
    }

    /**
     * Fixed at false; if set to true, each custom-effects branch tells the player which
     * hand-removal path it took.
     */
    Boolean debug = false;

    @EventHandler
    public void onConsume(PlayerItemConsumeEvent e) {
        Player p = e.getPlayer();
        final ItemStack item = e.getItem();

        // Enchanted apples take this branch. Items that neither checker accepts fall through both
        // branches and are left to vanilla.
        if (AppleChecker.isEnchantedGoldenApple(item)) {

            // The checks run in a fixed order, so the player gets the message of the first one
            // that fails; the disabled message wins over the world, region and cooldown messages.
            if (!main.getNHandler().getCacheHandler().getGapplesEnabled()) {
                e.setCancelled(true);
                main.getNHandler().getMessageFeedbackHandler().sendMessage(main, p, "EVENT_GAPPLES_DISABLED", "");
                main.getNHandler().getSoundFeedbackHandler().playSound(main, p, "EVENT_GAPPLES_DISABLED");
                return;
            }

            // Compares the name of the player's current world with the configured list for this
            // apple.
            if (main.getNHandler().getCacheHandler().getGapplesDisabledWorlds().contains(e.getPlayer().getWorld().getName())) {
                main.getNHandler().getMessageFeedbackHandler().sendMessage(main, p, "EVENT_GAPPLES_DISABLED_WORLD", "");
                main.getNHandler().getSoundFeedbackHandler().playSound(main, p, "EVENT_GAPPLES_DISABLED_WORLD");
                e.setCancelled(true);
                return;
            }

            // The region check is only consulted when the hook handler reports WorldGuard as
            // usable, so servers without it skip this check. The "gapples" argument selects the
            // region setting for this apple type.
            if (main.getNHandler().getHooksHandler().getNewWorldGuardAvailable()) {
                if (GOWorldGuardDecider.isInDisabledRegion(main, p, "gapples")) {

                    main.getNHandler().getMessageFeedbackHandler().sendMessage(main, p, "EVENT_GAPPLES_DISABLED_REGION", "");
                    main.getNHandler().getSoundFeedbackHandler().playSound(main, p, "EVENT_GAPPLES_DISABLED_REGION");
                    e.setCancelled(true);
                    return;
                }
            }

            // With dual cooldowns on, a running normal-apple cooldown also blocks enchanted
            // apples. That cooldown is held in the getCooldownTime map, which the other branch
            // fills, and the message shows its remaining seconds.
            if (main.getNHandler().getCacheHandler().getDualCooldownsEnabled()) {
                if (main.taskHandler.getCooldownTime().containsKey(p.getUniqueId())) {
                    main.getNHandler().getMessageFeedbackHandler().sendMessage(main, p, "EVENT_DUALCOOLDOWN",
                            main.getNUtils().convertSecondsToFormattedString(main, main.taskHandler.getCooldownTime().get(p.getUniqueId())));
                    main.getNHandler().getSoundFeedbackHandler().playSound(main, p, "EVENT_DUALCOOLDOWN");
                    e.setCancelled(true);
                    return;
                }
            }

            // getCooldownTime1 is the enchanted-apple cooldown map: it is keyed by player UUID and
            // its value is in seconds, formatted for the message. updateInventory resends the
            // inventory after the cancel so the client view matches the server.
            if (main.taskHandler.getCooldownTime1().containsKey(p.getUniqueId())) {
                main.getNHandler().getMessageFeedbackHandler().sendMessage(main, p, "EVENT_GAPPLES_COOLDOWN",
                        main.getNUtils().convertSecondsToFormattedString(main, main.taskHandler.getCooldownTime1().get(p.getUniqueId())));
                main.getNHandler().getSoundFeedbackHandler().playSound(main, p, "EVENT_GAPPLES_COOLDOWN");
                e.setCancelled(true);
                p.updateInventory();
                return;
            }

            // The event is fired only after every built-in check has passed, so listeners see only
            // consumptions that would otherwise succeed. Cancelling it cancels the eat and skips
            // the effects, commands, cooldown and consume message.
            GappleOptionsGappleEvent event = new GappleOptionsGappleEvent(p);
            Bukkit.getPluginManager().callEvent(event);

            if (event.isCancelled()) {
                e.setCancelled(true);
                return;
            }

            // Cancelling the vanilla consume stops both the default apple effects and the default
            // item removal. This branch therefore takes one apple from the hand and applies the
            // configured effects itself.
            if (main.getNHandler().getCacheHandler().getGapplesCustomEffectsEnabled()) {
                e.setCancelled(true);

                // With two hands, the main hand is checked first, so an apple there is the one
                // removed even if the off hand also holds one. If neither hand matches, nothing is
                // removed.
                if (GappleOptions.offHandAvailable) {
                    if (debug) {
                        p.sendMessage("debug - gapple offhand available");
                    }
                    if (HandChecker.hasGappleInMain(p)) {
                        HandChecker.decreaseItemInMain(p);
                    } else if (HandChecker.hasGappleInOff(p)) {
                        HandChecker.decreaseItemInOff(p);
                    }
                } else {
                    if (debug) {
                        p.sendMessage("debug - gapple offhand unavailable");
                    }
                    // On single-hand servers, a stack of one is cleared by setting the hand to
                    // null, and a larger stack loses one item.
                    if (p.getItemInHand().getAmount() == 1) {
                        p.setItemInHand(null);
                    } else {
                        p.getItemInHand().setAmount(p.getItemInHand().getAmount() - 1);
                    }
                }

                // Each entry has the form "NAME,level,duration", with a 1-based level and a
                // duration in seconds. For example, "REGENERATION,2,10" gives amplifier 1 for 200
                // ticks. The name is resolved with PotionEffectType.getByName.
                for (String effect : main.getNHandler().getCacheHandler().getGapplesCustomEffectsPotions()) {
                    String[] split = effect.split(",");
                    String potEffect = split[0];
                    int potLevel = Integer.parseInt(split[1]);
                    int potDuration = Integer.parseInt(split[2]);
                    PotionEffectType actualPotEffect = PotionEffectType.getByName(potEffect);

                    // An active effect of the same type is only replaced when its amplifier is not
                    // higher than the configured one, so a stronger active effect is kept. The
                    // inner loop stops at the first matching effect.
                    if (p.hasPotionEffect(actualPotEffect)) {
                        for (PotionEffect effectT : p.getActivePotionEffects()) {
                            if (effectT.getType() == actualPotEffect) {
                                if (effectT.getAmplifier() <= potLevel - 1) {
                                    // Stacking adds the remaining whole seconds to the configured
                                    // duration. For example, 150 ticks left truncates to 7
                                    // seconds, so a 10-second entry becomes 200 + 140 = 340 ticks.
                                    if (main.getNHandler().getCacheHandler().getGapplesCustomEffectsStackPotionDurationEnabled()) {
                                        int extraTime = effectT.getDuration() / 20;
                                        p.removePotionEffect(actualPotEffect);
                                        p.addPotionEffect(new PotionEffect(actualPotEffect, potDuration * 20 + extraTime * 20, potLevel - 1));
                                    } else {
                                        // Without stacking, the effect is only refreshed when less
                                        // time remains than the configured duration, so a longer
                                        // running effect keeps its time.
                                        if (effectT.getDuration() < potDuration * 20) {
                                            p.removePotionEffect(actualPotEffect);
                                            p.addPotionEffect(new PotionEffect(actualPotEffect, potDuration * 20, potLevel - 1));
                                        }
                                    }
                                }
                                break;
                            }
                        }
                    } else {
                        // No effect of this type is active, so the configured one is added as it
                        // stands.
                        p.addPotionEffect(new PotionEffect(actualPotEffect, potDuration * 20, potLevel - 1));
                    }
                }

                // Health is added only when the sum stays within max health; otherwise it stays as
                // it was. For example, 16 + 6 against a max of 20 leaves health at 16.
                Double addHealth = main.getNHandler().getCacheHandler().getGapplesCustomEffectHealth();
                if ((p.getHealth() + addHealth) <= p.getMaxHealth()) {
                    p.setHealth(p.getHealth() + addHealth);
                }

                // Saturation is set to the configured value, replacing the current one rather than
                // adding to it.
                Double addSaturation = main.getNHandler().getCacheHandler().getGapplesCustomEffectSaturation();
                p.setSaturation(addSaturation.floatValue());

                // Food level gains the configured points, capped at 20. For example, at 17 with 6
                // points the sum of 23 exceeds 20, so the remaining 3 bring it to 20. The
                // comparison uses the double value, and the increment uses its int part.
                Double addHungerPoints = main.getNHandler().getCacheHandler().getGapplesCustomEffectHungerPoints();
                if ((p.getFoodLevel() + addHungerPoints) <= 20) {
                    p.setFoodLevel(p.getFoodLevel() + addHungerPoints.intValue());
                } else {
                    int remaining = 20 - p.getFoodLevel();
                    if (remaining > 0) {
                        p.setFoodLevel(p.getFoodLevel() + remaining);
                    }
                }
            }
            // The cooldown in seconds comes from ScalablePermissionsChecker.getPermissionMin
            // applied to the gapple cooldown permission. This runs whether or not custom effects
            // are on.
            int cooldownDuration = ScalablePermissionsChecker.getPermissionMin(main.getPermHandler().getPermMap().get(GOPerm.USER_COOLDOWN_GAPPLES), p);
            // Each configured command runs as the console, with {0} replaced by the player's name.
            for (String CMDs : main.getNHandler().getCacheHandler().getGapplesCommandsOnConsumption()) {
                Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(), CMDs.replace("{0}", p.getName()));
            }
            // A cooldown is recorded only when it is positive and the player lacks the bypass
            // permission. The seconds are stored in the enchanted-apple map, which the cooldown
            // checks above read, and the task handler is told to count them down.
            if (cooldownDuration > 0 && !p.hasPermission(main.getPermHandler().getPermMap().get(GOPerm.USER_BYPASS_GAPPLES))) {
                main.taskHandler.getCooldownTime1().put(p.getUniqueId(), cooldownDuration);
                main.taskHandler.addToGappleCooldown(p.getUniqueId(), main);
            }
            // A zero cooldown shows as "N/A" in the consume message, and any other value is
            // formatted.
            String cd = cooldownDuration == 0 ? "N/A" : main.getNUtils().convertSecondsToFormattedString(main, cooldownDuration);
            main.getNHandler().getMessageFeedbackHandler().sendMessage(main, p, "EVENT_GAPPLES_CONSUME", cd);
            main.getNHandler().getSoundFeedbackHandler().playSound(main, p, "EVENT_GAPPLES_CONSUME");


        } else if (AppleChecker.isNormalGoldenApple(item)) {

            // This branch handles normal golden apples the same way as the enchanted branch above.
            // It uses the crapple config, the "crapples" region setting and the getCooldownTime
            // map.
            if (!main.getNHandler().getCacheHandler().getCrapplesEnabled()) {
                e.setCancelled(true);
                main.getNHandler().getMessageFeedbackHandler().sendMessage(main, p, "EVENT_CRAPPLES_DISABLED", "");
                main.getNHandler().getSoundFeedbackHandler().playSound(main, p, "EVENT_CRAPPLES_DISABLED");
                return;
            }

            if (main.getNHandler().getCacheHandler().getCrapplesDisabledWorlds().contains(e.getPlayer().getWorld().getName())) {
                main.getNHandler().getMessageFeedbackHandler().sendMessage(main, p, "EVENT_CRAPPLES_DISABLED_WORLD", "");
                main.getNHandler().getSoundFeedbackHandler().playSound(main, p, "EVENT_CRAPPLES_DISABLED_WORLD");
                e.setCancelled(true);
                return;
            }

            if (main.getNHandler().getHooksHandler().getNewWorldGuardAvailable()) {
                if (GOWorldGuardDecider.isInDisabledRegion(main, p, "crapples")) {

                    main.getNHandler().getMessageFeedbackHandler().sendMessage(main, p, "EVENT_CRAPPLES_DISABLED_REGION", "");
                    main.getNHandler().getSoundFeedbackHandler().playSound(main, p, "EVENT_CRAPPLES_DISABLED_REGION");
                    e.setCancelled(true);
                    return;
                }
            }

            // The dual check here reads getCooldownTime1, the enchanted-apple map, so an active
            // enchanted cooldown also blocks normal apples.
            if (main.getNHandler().getCacheHandler().getDualCooldownsEnabled()) {
                if (main.taskHandler.getCooldownTime1().containsKey(p.getUniqueId())) {
                    main.getNHandler().getMessageFeedbackHandler().sendMessage(main, p, "EVENT_DUALCOOLDOWN",
                            main.getNUtils().convertSecondsToFormattedString(main, main.taskHandler.getCooldownTime1().get(p.getUniqueId())));
                    main.getNHandler().getSoundFeedbackHandler().playSound(main, p, "EVENT_DUALCOOLDOWN");
                    e.setCancelled(true);
                    return;
                }
            }

            // The normal apple's own cooldown is kept in getCooldownTime, the same map the
            // enchanted branch reads for its dual check.
            if (main.taskHandler.getCooldownTime().containsKey(p.getUniqueId())) {
                main.getNHandler().getMessageFeedbackHandler().sendMessage(main, p, "EVENT_CRAPPLES_COOLDOWN",
                        main.getNUtils().convertSecondsToFormattedString(main, main.taskHandler.getCooldownTime().get(p.getUniqueId())));
                main.getNHandler().getSoundFeedbackHandler().playSound(main, p, "EVENT_CRAPPLES_COOLDOWN");
                e.setCancelled(true);
                p.updateInventory();
                return;
            }

            // Cancelling this plugin event cancels the eat before any effects, commands or
            // cooldown take place.
            GappleOptionsCrappleEvent event = new GappleOptionsCrappleEvent(p);
            Bukkit.getPluginManager().callEvent(event);

            if (event.isCancelled()) {
                e.setCancelled(true);
                return;
            }

            // The manual consumption matches the enchanted branch: cancel vanilla, remove one
            // normal apple, then apply the configured effects, health, saturation and food.
            if (main.getNHandler().getCacheHandler().getCrapplesCustomEffectsEnabled()) {
                e.setCancelled(true);

                if (GappleOptions.offHandAvailable) {
                    if (debug) {
                        p.sendMessage("debug - crapple offhand available");
                    }
                    if (HandChecker.hasCrappleInMain(p)) {
                        HandChecker.decreaseItemInMain(p);
                    } else if (HandChecker.hasCrappleInOff(p)) {
                        HandChecker.decreaseItemInOff(p);
                    }
                } else {
                    if (debug) {
                        p.sendMessage("debug - crapple offhand unavailable");
                    }
                    if (p.getItemInHand().getAmount() == 1) {
                        p.setItemInHand(null);
                    } else {
                        p.getItemInHand().setAmount(p.getItemInHand().getAmount() - 1);
                    }
                }

                // Entries are parsed with the same "NAME,level,duration" rules and use the same
                // stacking logic, read from the crapple lists and the crapple stacking flag.
                for (String effect : main.getNHandler().getCacheHandler().getCrapplesCustomEffectsPotions()) {
                    String[] split = effect.split(",");
                    String potEffect = split[0];
                    int potLevel = Integer.parseInt(split[1]);
                    int potDuration = Integer.parseInt(split[2]);
                    PotionEffectType actualPotEffect = PotionEffectType.getByName(potEffect);

                    if (p.hasPotionEffect(actualPotEffect)) {
                        for (PotionEffect effectT : p.getActivePotionEffects()) {
                            if (effectT.getType() == actualPotEffect) {
                                if (effectT.getAmplifier() <= potLevel - 1) {
                                    if (main.getNHandler().getCacheHandler().getCrapplesCustomEffectsStackPotionDurationEnabled()) {
                                        int extraTime = effectT.getDuration() / 20;
                                        p.removePotionEffect(actualPotEffect);
                                        p.addPotionEffect(new PotionEffect(actualPotEffect, potDuration * 20 + extraTime * 20, potLevel - 1));
                                    } else {
                                        if (effectT.getDuration() < potDuration * 20) {
                                            p.removePotionEffect(actualPotEffect);
                                            p.addPotionEffect(new PotionEffect(actualPotEffect, potDuration * 20, potLevel - 1));
                                        }
                                    }
                                }
                                break;
                            }
                        }
                    } else {
                        p.addPotionEffect(new PotionEffect(actualPotEffect, potDuration * 20, potLevel - 1));
                    }
                }
                Double addHealth = main.getNHandler().getCacheHandler().getCrapplesCustomEffectHealth();
                if ((p.getHealth() + addHealth) <= p.getMaxHealth()) {
                    p.setHealth(p.getHealth() + addHealth);
                }

                Double addSaturation = main.getNHandler().getCacheHandler().getCrapplesCustomEffectSaturation();
                p.setSaturation(addSaturation.floatValue());

                Double addHungerPoints = main.getNHandler().getCacheHandler().getCrapplesCustomEffectHungerPoints();
                if ((p.getFoodLevel() + addHungerPoints) <= 20) {
                    p.setFoodLevel(p.getFoodLevel() + addHungerPoints.intValue());
                } else {
                    int remaining = 20 - p.getFoodLevel();
                    if (remaining > 0) {
                        p.setFoodLevel(p.getFoodLevel() + remaining);
                    }
                }
            }
            // Here the commands run before the cooldown is resolved, the reverse of the enchanted
            // branch; neither step depends on the other.
            for (String CMDs : main.getNHandler().getCacheHandler().getCrapplesCommandsOnConsumption()) {
                Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(), CMDs.replace("{0}", p.getName()));
            }
            int cooldownDuration = ScalablePermissionsChecker.getPermissionMin(main.getPermHandler().getPermMap().get(GOPerm.USER_COOLDOWN_CRAPPLES), p);
            // A positive cooldown is stored in getCooldownTime only when the player lacks the
            // crapple bypass permission, and the task handler then counts it down.
            if (cooldownDuration > 0 && !p.hasPermission(main.getPermHandler().getPermMap().get(GOPerm.USER_BYPASS_CRAPPLES))) {
                main.taskHandler.getCooldownTime().put(p.getUniqueId(), cooldownDuration);
                main.taskHandler.addToCrappleCooldown(p.getUniqueId(), main);
            }
            // A zero cooldown is shown as "N/A"; any other value is formatted as a time string.
            String cd = cooldownDuration == 0 ? "N/A" : main.getNUtils().convertSecondsToFormattedString(main, cooldownDuration);
            main.getNHandler().getMessageFeedbackHandler().sendMessage(main, p, "EVENT_CRAPPLES_CONSUME", cd);
            main.getNHandler().getSoundFeedbackHandler().playSound(main, p, "EVENT_CRAPPLES_CONSUME");
        }
    }
}
