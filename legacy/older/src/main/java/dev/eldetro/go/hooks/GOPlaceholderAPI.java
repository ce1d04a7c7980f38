/*
 * Serves PlaceholderAPI placeholders that show a player's remaining cooldown for golden apples,
 * enchanted golden apples and ender pearls. Each request looks up the player's UUID in one of the
 * task handler's cooldown maps. A present entry yields the remaining seconds, either raw or
 * formatted. A missing entry yields a cached configurable text that is passed through
 * IridiumColorAPI for colour codes.
 */
package dev.eldetro.go.hooks;

import dev.eldetro.go.GappleOptions;
import dev.eldetro.gox.maven.iridiumcolorapi.IridiumColorAPI;

import me.clip.placeholderapi.expansion.PlaceholderExpansion;

import org.bukkit.entity.Player;

public class GOPlaceholderAPI extends PlaceholderExpansion {

    private GappleOptions main;

    public GOPlaceholderAPI(GappleOptions main) {
        this.main = main;
    }

    public boolean canRegister() {
        return true;
    }

    public String getAuthor() {
        return "www.plugin-author.example";
    }

    /**
     * Forms the placeholder prefix, so each identifier handled below is written as
     * %gappleoptions_<identifier>%.
     */
    public String getIdentifier() {
        return "gappleoptions";
    }

    public String getVersion() {
        return main.getDescription().getVersion();
    }

    public String onPlaceholderRequest(Player p, String identifier) {
        // With no player there is no UUID to look up, so an empty string is returned rather than
        // null.
        if (p == null) {
            return "";
        }
        // %gappleoptions_crapple_seconds%
        if (identifier.equalsIgnoreCase("crapple_seconds")) {
            // Matching is case-insensitive. The map value is the remaining seconds: with 75 stored
            // this returns "75", while the formatted variant below passes 75 to
            // convertSecondsToFormattedString.
            if (main.taskHandler.getCooldownTime().containsKey(p.getUniqueId())) {
                return Integer.toString(main.taskHandler.getCooldownTime().get(p.getUniqueId()));
            } else {
                // No entry means no running cooldown, so the configured usable text is shown
                // instead of a number.
                return IridiumColorAPI.process(main.nhandler.getCacheHandler().getUsableCrapplePAPI());
            }
        }
        // %gappleoptions_crapple_formatted%
        if (identifier.equalsIgnoreCase("crapple_formatted")) {
            if (main.taskHandler.getCooldownTime().containsKey(p.getUniqueId())) {
                return main.nutils.convertSecondsToFormattedString(main, main.taskHandler.getCooldownTime().get(p.getUniqueId()));
            } else {
                return IridiumColorAPI.process(main.nhandler.getCacheHandler().getUsableCrapplePAPI());
            }
        }
        // %gappleoptions_gapple_seconds%
        if (identifier.equalsIgnoreCase("gapple_seconds")) {
            // Enchanted golden apple cooldowns live in getCooldownTime1, which is separate from
            // the golden apple map above.
            if (main.taskHandler.getCooldownTime1().containsKey(p.getUniqueId())) {
                return Integer.toString(main.taskHandler.getCooldownTime1().get(p.getUniqueId()));
            } else {
                return IridiumColorAPI.process(main.nhandler.getCacheHandler().getUsableGapplePAPI());
            }
        }
        // %gappleoptions_gapple_formatted%
        if (identifier.equalsIgnoreCase("gapple_formatted")) {
            if (main.taskHandler.getCooldownTime1().containsKey(p.getUniqueId())) {
                return main.nutils.convertSecondsToFormattedString(main, main.taskHandler.getCooldownTime1().get(p.getUniqueId()));
            } else {
                return IridiumColorAPI.process(main.nhandler.getCacheHandler().getUsableGapplePAPI());
            }
        }
        // %gappleoptions_epearl_seconds%
        if (identifier.equalsIgnoreCase("epearl_seconds")) {
            // Ender pearl cooldowns use their own map, which EnderpearlConsume fills when a pearl
            // is thrown.
            if (main.taskHandler.getEpearlTime().containsKey(p.getUniqueId())) {
                return Integer.toString(main.taskHandler.getEpearlTime().get(p.getUniqueId()));
            } else {
                return IridiumColorAPI.process(main.nhandler.getCacheHandler().getUsableEnderpearlPAPI());
            }
        }
        // %gappleoptions_epearl_formatted%
        if (identifier.equalsIgnoreCase("epearl_formatted")) {
            if (main.taskHandler.getEpearlTime().containsKey(p.getUniqueId())) {
                return main.nutils.convertSecondsToFormattedString(main, main.taskHandler.getEpearlTime().get(p.getUniqueId()));
            } else {
                return IridiumColorAPI.process(main.nhandler.getCacheHandler().getUsableEnderpearlPAPI());
            }
        }
        // Null tells PlaceholderAPI that this expansion does not handle the identifier.
        return null;
    }

    public boolean persist() {
        // Returning true keeps the expansion registered when PlaceholderAPI reloads.
        return true;
    }
}
