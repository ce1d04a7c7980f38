/*
 * Handles player deaths. When the config allows it, a running gapple or crapple cooldown is
 * shortened. When another player made the kill, a configured number of golden and enchanted golden
 * apples is dropped at the victim's location.
 */
package dev.eldetro.go.listeners;

import dev.eldetro.go.GappleOptions;
import com.cryptomorin.xseries.XMaterial;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.inventory.ItemStack;

public class DeathDrops implements Listener {
	/**
	 * Built once when the listener is created and reused for every drop.
	 */
	ItemStack crapple = new ItemStack(XMaterial.GOLDEN_APPLE.parseItem());
	ItemStack gapple = new ItemStack(XMaterial.ENCHANTED_GOLDEN_APPLE.parseItem());
	private GappleOptions main;
	
	public DeathDrops(GappleOptions main) {
		this.main = main;
	}
	
	@EventHandler
	public void onDeath(PlayerDeathEvent e) {
		Player p = e.getEntity();
		
		// Only an existing cooldown is shortened, to one second. The entry itself is not removed
		// here. The plugin's task handler is read now, because it is created after the listeners
		// are registered.
		if (main.taskHandler.getCooldownTime1().containsKey(p.getUniqueId()) && main.getNHandler().getCacheHandler().getGapplesRemoveCooldownOnDeathEnabled()) {
			main.taskHandler.getCooldownTime1().put(p.getUniqueId(), 1);
		}
		
		if (main.taskHandler.getCooldownTime().containsKey(p.getUniqueId()) && main.getNHandler().getCacheHandler().getCrapplesRemoveCooldownOnDeathEnabled()) {
			main.taskHandler.getCooldownTime().put(p.getUniqueId(), 1);
		}
		
		// Deaths with no player killer, such as falls or mobs, drop no extra apples.
		if (e.getEntity().getKiller() instanceof Player) {
			if (main.getNHandler().getCacheHandler().getCrapplesDeathDropsEnabled()) {
				// Each pass drops one crapple stack, so an amount of 3 runs three drops, and zero
				// or a negative amount runs none.
				for (int i=0; i < main.getNHandler().getCacheHandler().getCrapplesDeathDropsAmount(); i++) {
					e.getEntity().getWorld().dropItem(e.getEntity().getLocation(), crapple);
				}
			}
			
			if (main.getNHandler().getCacheHandler().getGapplesDeathDropsEnabled()) {
				for (int i=0; i < main.getNHandler().getCacheHandler().getGapplesDeathDropsAmount(); i++) {
					e.getEntity().getWorld().dropItem(e.getEntity().getLocation(), gapple);
				}
			}
		}
	}
}
