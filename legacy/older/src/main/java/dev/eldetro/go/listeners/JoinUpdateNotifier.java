/*
 * Tells operators about an available update when they join, provided update notification is
 * enabled, by sending the update handler's message after a short delay.
 */
package dev.eldetro.go.listeners;

import dev.eldetro.go.GappleOptions;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.scheduler.BukkitRunnable;

public class JoinUpdateNotifier implements Listener {

	private GappleOptions main;

	public JoinUpdateNotifier(GappleOptions main) {
		this.main = main;
	}

	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		if (!main.nhandler.getUpdateHandler().getNotifyForUpdates()) {
			return;
		}
		final Player p = e.getPlayer();
		if (p.isOp() && main.nhandler.getUpdateHandler().getUpdateAvailable()) {
			// Runs 60 ticks after the join, which is three seconds at the normal 20 ticks per
			// second.
			new BukkitRunnable() {
				public void run() {
					main.nhandler.getUpdateHandler().sendUpdateMessage(main, p, true);
				}
			}.runTaskLater(main, 60L);
		}
	}

}
