/*
 * When a player joins and update notifications are enabled, tells operators and holders of the
 * admin version permission that an update is available.
 */
package dev.eldetro.go.listeners;

import dev.eldetro.go.GappleOptions;
import dev.eldetro.go.perms.GOPerm;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class JoinUpdateNotifier implements Listener {

    private GappleOptions main;

    public JoinUpdateNotifier(GappleOptions main) {
        this.main = main;
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent e) {
        if (!main.getNHandler().getCacheHandler().getNotifyForUpdates()) {
            return;
        }

        Player p = e.getPlayer();
        if (p.isOp() || p.hasPermission(main.getPermHandler().getPermMap().get(GOPerm.ADMIN_VERSION))) {
            if (main.getNHandler().getUpdateHandler().getUpdateAvailable()) {
                // The 60-tick delay sends the message about three seconds after the join at the
                // normal 20 ticks per second; the true flag is passed on to sendUpdateMessage.
                Bukkit.getScheduler().runTaskLater(main, () -> {
                    main.getNHandler().getUpdateHandler().sendUpdateMessage(main, p, true);
                }, 60L);
            }
        }
    }
}
