/*
 * Controls ender pearl use. One handler cancels damage that pearl entities deal to players when
 * that option is on. The other intercepts right-clicks with a pearl and checks, in order, the
 * global switch, disabled worlds, disabled WorldGuard regions and a running cooldown; the first
 * check that applies cancels the throw and plays its own message and sound. A throw that passes
 * every check fires a cancellable plugin event, runs console commands, stores a cooldown in the
 * task handler's shared pearl map and reports it.
 */
package dev.eldetro.go.listeners;

import dev.eldetro.go.GappleOptions;
import dev.eldetro.go.api.GappleOptionsEnderpearlEvent;
import dev.eldetro.go.hooks.GOWorldGuardDecider;
import dev.eldetro.go.perms.GOPerm;
import dev.eldetro.go.utils.eldetro.ScalablePermissionsChecker;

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
		if (!main.getNHandler().getCacheHandler().getEnderpearlsDisableFallDamageEnabled()) return;
		
		if (e.getEntityType() != EntityType.PLAYER) return;

		// Only damage whose source is a pearl entity is cancelled; other damage to players is left
		// alone.
		if (!e.getDamager().getType().equals(EntityType.ENDER_PEARL))
			return;
		
		e.setCancelled(true);
	}
	
	@EventHandler
	public void onEpearlThrow(PlayerInteractEvent e) {
		Action action = e.getAction();
		// Left clicks and physical actions never throw a pearl, so they are ignored.
		if (action != Action.RIGHT_CLICK_AIR && action != Action.RIGHT_CLICK_BLOCK) return;
		
		Player p = e.getPlayer();
		ItemStack item = null;
		// 1.8 servers have no off hand, so only the single held item is checked there
		if (Bukkit.getVersion().contains("1.8") && !Bukkit.getVersion().contains("1.21.8")) {
			item = p.getInventory().getItemInHand();
		} else if (e.getHand() != null) {
			if (e.getHand() == EquipmentSlot.OFF_HAND) {
				item = p.getInventory().getItemInOffHand();
			} else if (e.getHand() == EquipmentSlot.HAND) {
				item = p.getInventory().getItemInMainHand();
			}
		}
		
		if (item == null) return;
		if (item.getType() == Material.AIR) return;
		
		if (item.getType() == Material.ENDER_PEARL) {
			if (!main.getNHandler().getCacheHandler().getEnderpearlsEnabled()) {
				e.setCancelled(true);
				
				main.getNHandler().getMessageFeedbackHandler().sendMessage(main, p, "EVENT_ENDERPEARLS_DISABLED", "");
				main.getNHandler().getSoundFeedbackHandler().playSound(main, p, "EVENT_ENDERPEARLS_DISABLED");
				return;
			} else if (main.getNHandler().getCacheHandler().getEnderpearlsDisabledWorlds().contains(e.getPlayer().getWorld().getName())) {
				main.getNHandler().getMessageFeedbackHandler().sendMessage(main, p, "EVENT_ENDERPEARLS_DISABLED_WORLD", "");
				main.getNHandler().getSoundFeedbackHandler().playSound(main, p, "EVENT_ENDERPEARLS_DISABLED_WORLD");
				e.setCancelled(true);
				return;
			} else if (main.getNHandler().getHooksHandler().getNewWorldGuardAvailable() && GOWorldGuardDecider.isInDisabledRegion(main, p, "enderpearls")) {
				main.getNHandler().getMessageFeedbackHandler().sendMessage(main, p, "EVENT_ENDERPEARLS_DISABLED_REGION", "");
				main.getNHandler().getSoundFeedbackHandler().playSound(main, p, "EVENT_ENDERPEARLS_DISABLED_REGION");
				e.setCancelled(true);
				return;
			} else if (main.taskHandler.getEpearlTime().containsKey(e.getPlayer().getUniqueId())) {
				main.getNHandler().getMessageFeedbackHandler().sendMessage(main, p, "EVENT_ENDERPEARLS_COOLDOWN", main.getNUtils().convertSecondsToFormattedString(main, main.taskHandler.getEpearlTime().get(e.getPlayer().getUniqueId())));
				main.getNHandler().getSoundFeedbackHandler().playSound(main, p, "EVENT_ENDERPEARLS_COOLDOWN");
				e.setCancelled(true);
				// Resends the inventory so the client shows the pearl that the cancelled throw did
				// not use.
				p.updateInventory();
				return;
			} else {
				// Fired only after every blocking check has passed, so other listeners see only
				// throws that would otherwise go ahead.
				GappleOptionsEnderpearlEvent event = new GappleOptionsEnderpearlEvent(p);
		        Bukkit.getPluginManager().callEvent(event);
		        // If another plugin cancels this event, the throw is cancelled and commands,
		        // cooldown and message are skipped.
		        if (event.isCancelled()) {
		        	e.setCancelled(true);
		        	return;
		        }
				
				// The duration comes from the player's permissions for the pearl cooldown node,
				// read through the scalable checker.
				int cooldownDuration = ScalablePermissionsChecker.getPermissionMin(main.getPermHandler().getPermMap().get(GOPerm.USER_COOLDOWN_ENDERPEARLS), p);
				
				// Each command runs as the console with {0} replaced by the thrower's name, before
				// any cooldown is stored.
				for (String CMDs : main.getNHandler().getCacheHandler().getEnderpearlsCommandsOnConsumption()) {
		        	Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(), CMDs.replace("{0}", p.getName()));
		        }
				
				// A duration of 0 or a bypass permission leaves no map entry, so the next throw is
				// not blocked. With 30 and no bypass, 30 is stored and addToEpearlCooldown is
				// called.
				if (cooldownDuration > 0 && !p.hasPermission(main.getPermHandler().getPermMap().get(GOPerm.USER_BYPASS_ENDERPEARLS))) {
					main.taskHandler.getEpearlTime().put(e.getPlayer().getUniqueId(), cooldownDuration);
					main.taskHandler.addToEpearlCooldown(e.getPlayer().getUniqueId(), main);
				}
				
				// A bypass player with a nonzero duration still sees that duration here; only 0
				// becomes N/A.
				String cd = cooldownDuration == 0 ? "N/A" : main.getNUtils().convertSecondsToFormattedString(main, cooldownDuration);
				
				main.getNHandler().getMessageFeedbackHandler().sendMessage(main, p, "EVENT_ENDERPEARLS_CONSUME", cd);
				main.getNHandler().getSoundFeedbackHandler().playSound(main, p, "EVENT_ENDERPEARLS_CONSUME");
				
				return;
			}
		}
	}
}
