/*
 * Passes text and a player to PlaceholderAPI.setPlaceholders and returns the expanded string.
 */
package dev.eldetro.go.utils.eldetro;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.entity.Player;

public class MessageFeedbackPAPI {
    public static String replacePlaceholders(Player p, String string) {
        return PlaceholderAPI.setPlaceholders(p, string);
    }
}
