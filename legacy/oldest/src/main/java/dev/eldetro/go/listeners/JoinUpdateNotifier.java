/*
 * Tells operators about an available update when they join, provided update notifications are
 * enabled. The message is sent after a short delay.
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
        // When notifications are off, the handler returns before reading the player or update
        // state.
        if (!main.getNHandler().getUpdateHandler().getNotifyForUpdates()) {
            return;
        }

        Player p = e.getPlayer();
        if (p.isOp() && main.getNHandler().getUpdateHandler().getUpdateAvailable()) {
            // 60 ticks is about 3 seconds at the standard 20 ticks per second, so the message
            // arrives after joining completes.
            new BukkitRunnable() {
                public void run() {
                    main.getNHandler().getUpdateHandler().sendUpdateMessage(main, p, true);
                }
            }.runTaskLater(main, 60L);
        }
    }

}
