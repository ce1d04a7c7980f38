/*
 * Plays a configured sound to a player sender. The entry sounds.<key> in the sounds config gives
 * the enabled flag, a Bukkit Sound enum name, volume and pitch. Any failure prints a console
 * warning, limited by the shared lock counter.
 */
package dev.eldetro.go.utils.eldetro;

import dev.eldetro.go.GappleOptions;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SoundFeedback {

    /**
     * Counts warnings printed across all calls and all sound keys; it is never reset.
     */
    static int lock = 0;

    public static void playSound(GappleOptions main, CommandSender cms, String sound) {
        try {
            if (cms instanceof Player) {
                Player p = ((Player) cms);
                if (main.configHandler.soundsFile.getBoolean("sounds." + sound + ".enabled")) {
                    // An unknown enum name makes Sound.valueOf throw, which lands in the catch
                    // below.
                    p.playSound(p.getLocation(), Sound.valueOf(main.configHandler.soundsFile.getString("sounds." + sound + ".sound")), (float) main.configHandler.soundsFile.getDouble("sounds." + sound + ".volume"), (float) main.configHandler.soundsFile.getDouble("sounds." + sound + ".pitch"));
                }
            }
        } catch (Exception ex) {
            //Warn about bad sound settings at most three times
            if (lock <= 2) {
                Bukkit.getConsoleSender().sendMessage("§7");
                Bukkit.getConsoleSender().sendMessage("§e[GappleOptions] §cUpdate the sound names you are using. Google 'ENUM Sounds <Your server version>'. DO NOT OPEN TICKETS ABOUT THIS.");
                Bukkit.getConsoleSender().sendMessage("§7");
                lock = lock + 1;
            }
        }
    }
}
