/*
 * Plays the sound named in the config under sounds.<key> to one player at their location, at
 * volume and pitch 1.0; an absent or empty entry plays nothing.
 */
package dev.eldetro.go.utils;

import dev.eldetro.go.GappleOptions;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.entity.Player;

public class SoundFeedback {

    public static void playSound(GappleOptions main, Player p, String sound) {
        if (!main.configFile.contains("sounds." + sound) ||
                (main.configFile.getString("sounds." + sound).isEmpty() || main.configFile.getString("sounds." + sound) == null)) {
            return;
        }

        // Sound.valueOf throws IllegalArgumentException for a name the server's Sound enum lacks,
        // and that is reported to the console instead of reaching the caller.
        try {
            String soundStr = main.configFile.getString("sounds." + sound);
            p.playSound(p.getLocation(),
                    Sound.valueOf(soundStr),
                    1.0F, 1.0F);
        } catch (IllegalArgumentException exception) {
            Bukkit.getConsoleSender().sendMessage("§cGappleOptions: The sound names you are using are not compatible with this version!");
        }
    }
}
