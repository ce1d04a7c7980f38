/*
 * Passes a string to PlaceholderAPI so its placeholders are filled for the given player.
 */
package dev.eldetro.go.ndev.handlers;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.entity.Player;

public class MessageFeedbackPAPI {
    public static String replacePlaceholders(Player p, String string) {
        return PlaceholderAPI.setPlaceholders(p, string);
    }
}
