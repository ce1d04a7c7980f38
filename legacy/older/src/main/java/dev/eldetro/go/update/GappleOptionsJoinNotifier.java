/*
 * Listens for player joins and, when update checking is on and a newer version was found, shows
 * the update notice to operators after a short delay.
 */
package dev.eldetro.go.update;

import dev.eldetro.go.GappleOptions;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.scheduler.BukkitRunnable;

public class GappleOptionsJoinNotifier implements Listener {

    private GappleOptions main;

    public GappleOptionsJoinNotifier(GappleOptions g) {
        this.main = g;
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent e) {
        // Join notices are sent only when update checking is enabled.
        if (!GappleOptions.checkUpdate) {
            return;
        }
        Player p = e.getPlayer();

        if (p.isOp()) {
            if (GappleOptions.update) {
                // Sent 60 ticks later, about three seconds at 20 ticks per second, with join=true
                // passed to the feedback method.
                new BukkitRunnable() {
                    @Override
                    public void run() {
                        UpdateFeedback.sendUpdateMessage(main, p, true);
                    }
                }.runTaskLater(main, 60);
            }
        }
    }
}
