/*
 * Plays a configured sound to a player, looked up by key in the cache handler's sound map with its
 * stored name, volume and pitch. Non-player senders get nothing. Any failure is reported to the
 * console a limited number of times.
 */
package dev.eldetro.go.ndev.handlers;

import dev.eldetro.go.GappleOptions;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SoundFeedbackHandler {

    /**
     * The counter is static, so all instances share it for the whole runtime.
     */
    static int lock = 0;

    public void playSound(GappleOptions main, CommandSender cms, String sound) {
        try {
            if (cms instanceof Player) {
                Player p = (Player) cms;
                // The sound entry is fetched again for each field. A disabled entry plays nothing
                // and does not count as a failure.
                if (main.nhandler.getCacheHandler().getSoundMap().get(sound).getEnabled()) {
                    p.playSound(
                            p.getLocation(),
                            Sound.valueOf(main.nhandler.getCacheHandler().getSoundMap().get(sound).getName()),
                            main.nhandler.getCacheHandler().getSoundMap().get(sound).getVolume(),
                            main.nhandler.getCacheHandler().getSoundMap().get(sound).getPitch()
                    );
                }
            }
        } catch (Exception ex) {
            // The warning prints for counter values 0, 1 and 2, so it appears at most three times.
            // Later failures are silent.
            if (lock <= 2) {
                Bukkit.getConsoleSender().sendMessage("§7");
                Bukkit.getConsoleSender().sendMessage(main.prefix + " §cUpdate the sound names you are using. Google 'ENUM Sounds <Your server version>'. DO NOT OPEN TICKETS ABOUT THIS.");
                Bukkit.getConsoleSender().sendMessage("§7");
                lock+=1;
            }
        }
    }
}
