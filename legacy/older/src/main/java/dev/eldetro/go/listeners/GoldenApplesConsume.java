/*
 * Handles golden apple eating and splits enchanted apples (gapples) from plain ones (crapples).
 * Each kind passes the same gates in order: feature toggle, disabled world, WorldGuard region, the
 * other kind's cooldown when dual cooldowns are on, then its own cooldown. A failed gate cancels
 * the consume and sends a keyed message and sound. Past the gates a cancellable plugin event is
 * fired. If no listener cancels it, optional custom effects replace the vanilla ones, a
 * permission-derived cooldown is recorded in the task handler's maps, console commands run and a
 * consume message is sent.
 */
package dev.eldetro.go.listeners;

import dev.eldetro.go.GappleOptions;
import dev.eldetro.go.api.GappleOptionsCrappleEvent;
import dev.eldetro.go.api.GappleOptionsGappleEvent;
import dev.eldetro.go.hooks.GOWorldGuardDecider;
import dev.eldetro.go.utils.inner.HandChecker;
import dev.eldetro.go.utils.eldetro.ScalablePermissionsChecker;
import dev.eldetro.gox.maven.XMaterial;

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
	 * Plugin instance giving access to cached config, feedback handlers, hook flags, utilities and
	 * the cooldown maps shared by both branches.
	 */
	private GappleOptions main;

	public GoldenApplesConsume(GappleOptions main) {
		this.main = main;
	}

	@EventHandler
	public void onConsume(PlayerItemConsumeEvent e) {
		Player p = e.getPlayer();
		ItemStack item = e.getItem();
		// Newer versions give enchanted apples their own material, while older ones use
		// GOLDEN_APPLE with data value 1. The ternary binds looser than &&, so the data check
		// applies only to the old-version case.
		if (XMaterial.isNewVersion() ? item.getType() == Material.ENCHANTED_GOLDEN_APPLE : item.getType() == Material.GOLDEN_APPLE && item.getData().getData() == 1) {
			if (main.nhandler.getCacheHandler().getGapplesEnabled()) {
				if (main.nhandler.getCacheHandler().getGapplesDisabledWorlds().contains(e.getPlayer().getWorld().getName())) {
					main.nhandler.getMessageFeedbackHandler().sendMessage(main, p, "EVENT_GAPPLES_DISABLED_WORLD", "");
					main.nhandler.getSoundFeedbackHandler().playSound(main, p, "EVENT_GAPPLES_DISABLED_WORLD");
					e.setCancelled(true);
					return;
				}
				if (main.nhandler.getHooksHandler().getNewWorldGuardAvailable() || main.nhandler.getHooksHandler().getOldWorldGuardAvailable()) {
					if (GOWorldGuardDecider.isInDisabledRegion(main, p, "gapples")) {
						main.nhandler.getMessageFeedbackHandler().sendMessage(main, p, "EVENT_GAPPLES_DISABLED_REGION", "");
						main.nhandler.getSoundFeedbackHandler().playSound(main, p, "EVENT_GAPPLES_DISABLED_REGION");
						e.setCancelled(true);
						return;
					}
				}
				if (main.nhandler.getCacheHandler().getDualCooldownsEnabled()) {
					// With dual cooldowns on, a pending crapple cooldown (getCooldownTime) also
					// blocks gapples; the crapple branch mirrors this with getCooldownTime1.
					if(main.taskHandler.getCooldownTime().containsKey(p.getUniqueId())) {
						main.nhandler.getMessageFeedbackHandler().sendMessage(main, p, "EVENT_DUALCOOLDOWN", main.nutils.convertSecondsToFormattedString(main, main.taskHandler.getCooldownTime().get(p.getUniqueId())));
						main.nhandler.getSoundFeedbackHandler().playSound(main, p, "EVENT_DUALCOOLDOWN");
						e.setCancelled(true);
						return;
					}
				}
				// Gapple cooldowns are kept in getCooldownTime1, keyed by player UUID; the stored
				// value is formatted as seconds for the message.
				if (main.taskHandler.getCooldownTime1().containsKey(p.getUniqueId())) {
					main.nhandler.getMessageFeedbackHandler().sendMessage(main, p, "EVENT_GAPPLES_COOLDOWN", main.nutils.convertSecondsToFormattedString(main, main.taskHandler.getCooldownTime1().get(p.getUniqueId())));
					main.nhandler.getSoundFeedbackHandler().playSound(main, p, "EVENT_GAPPLES_COOLDOWN");
					e.setCancelled(true);
					// Resends the inventory so the client shows the uneaten apple again after the
					// cancelled consume.
					p.updateInventory();
					return;
				} else {
					GappleOptionsGappleEvent event = new GappleOptionsGappleEvent(p);
					Bukkit.getPluginManager().callEvent(event);
					// A cancelled plugin event returns without cancelling the consume, so vanilla
					// eating proceeds but no custom effects, cooldown, commands or message are
					// applied.
					if (event.isCancelled()) {
						return;
					}
					if (main.nhandler.getCacheHandler().getGapplesCustomEffectsEnabled()) {
						// Vanilla consumption is cancelled so only the configured effects apply,
						// which means the apple must be taken from the player's hand by this code.
						e.setCancelled(true);
						if (GappleOptions.offHandAvailable) {
							// The main hand is checked first, so with apples in both hands the
							// main-hand stack shrinks.
							if (HandChecker.hasGappleInMain(p)) {
								HandChecker.decreaseItemInMain(p);
							} else if (HandChecker.hasGappleInOff(p)) {
								HandChecker.decreaseItemInOff(p);
							}
						} else {
							// Single-hand path: a stack of one is cleared by setting the hand to
							// null, and larger stacks lose one.
							if (p.getItemInHand().getAmount() == 1) {
								p.setItemInHand(null);
							} else {
								p.getItemInHand().setAmount(p.getItemInHand().getAmount() - 1);
							}
						}
						for (String effect : main.nhandler.getCacheHandler().getGapplesCustomEffectsPotions()) {
							// Each entry is NAME,level,seconds; level is 1-based and becomes
							// amplifier level-1, and seconds become ticks times 20. For example
							// REGENERATION,2,5 gives amplifier 1 for 100 ticks.
							String arr[] = effect.split(",");
							String potEffect = arr[0];
							int potLevel = Integer.valueOf(arr[1]);
							int potDuration = Integer.valueOf(arr[2]);
							PotionEffectType actualPotEffect = PotionEffectType.getByName(potEffect);
							if (p.hasPotionEffect(actualPotEffect)) {
								for (PotionEffect effectT : p.getActivePotionEffects()) {
									if (effectT.getType() == actualPotEffect) {
										// Only an active effect of equal or lower amplifier is
										// changed; a stronger one is left untouched.
										if (effectT.getAmplifier() <= potLevel - 1) {
											if (main.nhandler.getCacheHandler().getGapplesCustomEffectsStackPotionDurationEnabled()) {
												// Stacking adds the remaining whole seconds: 70
												// ticks left gives extraTime 3, so a 5-second entry
												// yields 160 ticks and the partial second is
												// dropped.
												int extraTime = effectT.getDuration() / 20;
												p.removePotionEffect(actualPotEffect);
												p.addPotionEffect(new PotionEffect(actualPotEffect, (potDuration * 20) + (extraTime * 20), potLevel - 1));
											} else {
												// Without stacking, the effect is replaced only when
												// the configured duration exceeds what remains.
												if (effectT.getDuration() < (potDuration * 20)) {
													p.removePotionEffect(actualPotEffect);
													p.addPotionEffect(new PotionEffect(actualPotEffect, potDuration * 20, potLevel - 1));
												}
											}
										}
										// Stops after the first active effect of the matching
										// type.
										break;
									}
								}
							} else {
								p.addPotionEffect(new PotionEffect(actualPotEffect, potDuration * 20, potLevel - 1));
							}
						}
						Double addHealth = main.nhandler.getCacheHandler().getGapplesCustomEffectHealth();
						// Health is added only when the sum stays within max health: at 18 of 20
						// with 4 configured, nothing is added rather than filling up to 20.
						if (p.getHealth() + addHealth <= p.getMaxHealth()) {
							p.setHealth(p.getHealth() + addHealth);
						}
						Double addHunger = main.nhandler.getCacheHandler().getGapplesCustomEffectSaturation();
						// Saturation is set to the configured value, replacing the current
						// saturation rather than adding to it.
						p.setSaturation(addHunger.floatValue());
					}
					// Cooldown seconds come from the player's gappleoptions.gapple.* permissions;
					// a result of zero or the bypass permission means nothing is recorded. The map
					// entry is written before addToGappleCooldown is called.
					if ((ScalablePermissionsChecker.getPermissionMin("gappleoptions.gapple.", p) > 0) && (!p.hasPermission("gappleoptions.bypass.gapples"))) {
						main.taskHandler.getCooldownTime1().put(p.getUniqueId(), ScalablePermissionsChecker.getPermissionMin("gappleoptions.gapple.", p));
						main.taskHandler.addToGappleCooldown(p.getUniqueId(), main);
					}
					for (String CMDs : main.nhandler.getCacheHandler().getGapplesCommandsOnConsumption()) {
						// {0} is replaced with the player's name, and each command runs as the
						// console.
						Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(), (String)CMDs.replace("{0}", p.getName()));
					}
					// Shows the permission-derived cooldown even when the bypass permission kept
					// it from being recorded.
					main.nhandler.getMessageFeedbackHandler().sendMessage(main, p, "EVENT_GAPPLES_CONSUME", 
							main.nutils.convertSecondsToFormattedString(main, ScalablePermissionsChecker.getPermissionMin("gappleoptions.gapple.", p)));
					main.nhandler.getSoundFeedbackHandler().playSound(main, p, "EVENT_GAPPLES_CONSUME");
				}
			} else {
				// Gapples switched off entirely: eating is cancelled and the disabled feedback is
				// sent.
				e.setCancelled(true);
				main.nhandler.getMessageFeedbackHandler().sendMessage(main, p, "EVENT_GAPPLES_DISABLED", "");
				main.nhandler.getSoundFeedbackHandler().playSound(main, p, "EVENT_GAPPLES_DISABLED");
				return;
			}
		} else if (item.getType() == XMaterial.GOLDEN_APPLE.parseMaterial()) {
			if (main.nhandler.getCacheHandler().getCrapplesEnabled()) {
				if (main.nhandler.getCacheHandler().getCrapplesDisabledWorlds().contains(e.getPlayer().getWorld().getName())) {
					main.nhandler.getMessageFeedbackHandler().sendMessage(main, p, "EVENT_CRAPPLES_DISABLED_WORLD", "");
					main.nhandler.getSoundFeedbackHandler().playSound(main, p, "EVENT_CRAPPLES_DISABLED_WORLD");
					e.setCancelled(true);
					return;
				}
				if (main.nhandler.getHooksHandler().getNewWorldGuardAvailable() || main.nhandler.getHooksHandler().getOldWorldGuardAvailable()) {
					if (GOWorldGuardDecider.isInDisabledRegion(main, p, "crapples")) {
						main.nhandler.getMessageFeedbackHandler().sendMessage(main, p, "EVENT_CRAPPLES_DISABLED_REGION", "");
						main.nhandler.getSoundFeedbackHandler().playSound(main, p, "EVENT_CRAPPLES_DISABLED_REGION");
						e.setCancelled(true);
						return;
					}
				}
				if (main.nhandler.getCacheHandler().getDualCooldownsEnabled()) {
					// Dual cooldown check in reverse: a pending gapple cooldown blocks crapples.
					if (main.taskHandler.getCooldownTime1().containsKey(p.getUniqueId())) {
						main.nhandler.getMessageFeedbackHandler().sendMessage(main, p, "EVENT_DUALCOOLDOWN", main.nutils.convertSecondsToFormattedString(main, main.taskHandler.getCooldownTime1().get(p.getUniqueId())));
						main.nhandler.getSoundFeedbackHandler().playSound(main, p, "EVENT_DUALCOOLDOWN");
						e.setCancelled(true);
						return;
					}
				}
				// Crapple cooldowns are kept in getCooldownTime, the map the gapple branch
				// consults for dual cooldowns.
				if (main.taskHandler.getCooldownTime().containsKey(p.getUniqueId())) {
					main.nhandler.getMessageFeedbackHandler().sendMessage(main, p, "EVENT_CRAPPLES_COOLDOWN", main.nutils.convertSecondsToFormattedString(main, main.taskHandler.getCooldownTime().get(p.getUniqueId())));
					main.nhandler.getSoundFeedbackHandler().playSound(main, p, "EVENT_CRAPPLES_COOLDOWN");
					e.setCancelled(true);
					p.updateInventory();
					return;
				} else {
					GappleOptionsCrappleEvent event = new GappleOptionsCrappleEvent(p);
					Bukkit.getPluginManager().callEvent(event);
					if (event.isCancelled()) {
						return;
					}
					if (main.nhandler.getCacheHandler().getCrapplesCustomEffectsEnabled()) {
						e.setCancelled(true);
						if (GappleOptions.offHandAvailable) {
							if (HandChecker.hasCrappleInMain(p)) {
								HandChecker.decreaseItemInMain(p);
							} else if (HandChecker.hasCrappleInOff(p)) {
								HandChecker.decreaseItemInOff(p);
							}
						} else {
							if (p.getItemInHand().getAmount() == 1) {
								p.setItemInHand(null);
							} else {
								p.getItemInHand().setAmount(p.getItemInHand().getAmount() - 1);
							}
						}
						for (String effect : main.nhandler.getCacheHandler().getCrapplesCustomEffectsPotions()) {
							String arr[] = effect.split(",");
							String potEffect = arr[0];
							int potLevel = Integer.valueOf(arr[1]);
							int potDuration = Integer.valueOf(arr[2]);
							PotionEffectType actualPotEffect = PotionEffectType.getByName(potEffect);
							if (p.hasPotionEffect(actualPotEffect)) {
								for (PotionEffect effectT : p.getActivePotionEffects()) {
									if (effectT.getType() == actualPotEffect) {
										if (effectT.getAmplifier() <= potLevel - 1) {
											if (main.nhandler.getCacheHandler().getCrapplesCustomEffectsStackPotionDurationEnabled()) {
												int extraTime = effectT.getDuration() / 20;
												p.removePotionEffect(actualPotEffect);
												p.addPotionEffect(new PotionEffect(actualPotEffect, (potDuration * 20) + (extraTime * 20), potLevel - 1));
											} else {
												if (effectT.getDuration() < (potDuration * 20)) {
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
						Double addHealth = main.nhandler.getCacheHandler().getCrapplesCustomEffectHealth();
						if (p.getHealth() + addHealth <= p.getMaxHealth()) {
							p.setHealth(p.getHealth() + addHealth);
						}
						Double addHunger = main.nhandler.getCacheHandler().getCrapplesCustomEffectSaturation();
						p.setSaturation(addHunger.floatValue());
					}
					// Unlike the gapple branch, commands run here before the cooldown is recorded.
					for (String CMDs : main.nhandler.getCacheHandler().getCrapplesCommandsOnConsumption()) {
						Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(), (String)CMDs.replace("{0}", p.getName()));
					}
					// Cooldown seconds come from gappleoptions.crapple.* permissions and are
					// skipped when zero or when the crapples bypass permission is held.
					if ((ScalablePermissionsChecker.getPermissionMin("gappleoptions.crapple.", p) > 0 && (!p.hasPermission("gappleoptions.bypass.crapples")))) {
						main.taskHandler.getCooldownTime().put(p.getUniqueId(), ScalablePermissionsChecker.getPermissionMin("gappleoptions.crapple.", p));
						main.taskHandler.addToCrappleCooldown(p.getUniqueId(), main);
					}
					main.nhandler.getMessageFeedbackHandler().sendMessage(main, p, "EVENT_CRAPPLES_CONSUME", 
							main.nutils.convertSecondsToFormattedString(main, ScalablePermissionsChecker.getPermissionMin("gappleoptions.crapple.", p)));
					main.nhandler.getSoundFeedbackHandler().playSound(main, p, "EVENT_CRAPPLES_CONSUME");
					return;
				}
			} else {
				e.setCancelled(true);
				main.nhandler.getMessageFeedbackHandler().sendMessage(main, p, "EVENT_CRAPPLES_DISABLED", "");
				main.nhandler.getSoundFeedbackHandler().playSound(main, p, "EVENT_CRAPPLES_DISABLED");
				return;
			}
		}
	}

}
