package dev.eldetro.go.papi;

import dev.eldetro.go.GappleOptions;
import dev.eldetro.go.utils.inner.GappleOptionsInnerAPI;
import dev.eldetro.go.utils.eldetro.SecondsToFormat;
import dev.eldetro.go.utils.rgb.IridiumColorAPI;

import me.clip.placeholderapi.expansion.PlaceholderExpansion;

import org.bukkit.entity.Player;

/**
 * PlaceholderAPI expansion that exposes the remaining cooldowns under the "gappleoptions" prefix.
 */
public class GappleOptionsExpansion extends PlaceholderExpansion {

    private GappleOptions main;

    public GappleOptionsExpansion(GappleOptions gapp) {
        this.main = gapp;
    }

    @Override
    public boolean canRegister() {
        // No external dependency is checked, so registration is always allowed.
        return true;
    }

    /**
     * Author of the expansion.
     */
    @Override
    public String getAuthor() {
        return "ExampleAuthor";
    }

    /**
     * Unique name of the expansion.
     */
    @Override
    public String getIdentifier() {
        return "gappleoptions";
    }

    /**
     * Expansion version.
     */
    @Override
    public String getVersion() {
        return main.version;
    }

    /**
     * Keeps the expansion registered when PlaceholderAPI reloads.
     */
    @Override
    public boolean persist() {
        return true;
    }

    /**
     * The identifier is compared ignoring case.
     */
    @Override
    public String onPlaceholderRequest(Player p, String identifier) {
        //Name: {gappleoptions_crapple_seconds}
        //// Time left until cooldown is over - in seconds - for crapple
        if (p == null) {
            return "";
        }
        if (identifier.equalsIgnoreCase("crapple_seconds")) {
            // The player is on cooldown only while the map holds their UUID. The tasks remove the
            // entry when the count reaches 0, and the configured fallback text is then shown after
            // colour processing.
            if (main.taskHandler.cooldownTime.containsKey(p.getUniqueId())) {
                return Integer.toString(main.taskHandler.cooldownTime.get(p.getUniqueId()));
            } else {
                return IridiumColorAPI.process(GappleOptionsInnerAPI.crapplePAPI);
            }
        }

        //Name: {gappleoptions_crapple_formatted}
        //// Time left until cooldown is over - formatted - for crapple
        if (identifier.equalsIgnoreCase("crapple_formatted")) {
            if (main.taskHandler.cooldownTime.containsKey(p.getUniqueId())) {
                // Same lookup as above, but the seconds are passed through SecondsToFormat.
                return SecondsToFormat.convert(main.taskHandler.cooldownTime.get(p.getUniqueId()));
            } else {
                return IridiumColorAPI.process(GappleOptionsInnerAPI.crapplePAPI);
            }
        }

        //Name: {gappleoptions_gapple_seconds}
        //// Time left until cooldown is over - in seconds - for gapple
        if (identifier.equalsIgnoreCase("gapple_seconds")) {
            // The gapple cooldown lives in cooldownTime1, while crapples use cooldownTime.
            if (main.taskHandler.cooldownTime1.containsKey(p.getUniqueId())) {
                return Integer.toString(main.taskHandler.cooldownTime1.get(p.getUniqueId()));
            } else {
                return IridiumColorAPI.process(GappleOptionsInnerAPI.gapplePAPI);
            }
        }

        //Name: {gappleoptions_gapple_formatted}
        //// Time left until cooldown is over - formatted - for gapple
        if (identifier.equalsIgnoreCase("gapple_formatted")) {
            if (main.taskHandler.cooldownTime1.containsKey(p.getUniqueId())) {
                return SecondsToFormat.convert(main.taskHandler.cooldownTime1.get(p.getUniqueId()));
            } else {
                return IridiumColorAPI.process(GappleOptionsInnerAPI.gapplePAPI);
            }
        }

        //Name: {gappleoptions_epearl_seconds}
        //// Time left until cooldown is over - in seconds - for enderpearls
        if (identifier.equalsIgnoreCase("epearl_seconds")) {
            // The ender pearl cooldown lives in epearlTime.
            if (main.taskHandler.epearlTime.containsKey(p.getUniqueId())) {
                return Integer.toString(main.taskHandler.epearlTime.get(p.getUniqueId()));
            } else {
                return IridiumColorAPI.process(GappleOptionsInnerAPI.enderpearlPAPI);
            }
        }

        //Name: {gappleoptions_epearl_formatted}
        //// Time left until cooldown is over - formatted - for enderpearls
        if (identifier.equalsIgnoreCase("epearl_formatted")) {
            if (main.taskHandler.epearlTime.containsKey(p.getUniqueId())) {
                return SecondsToFormat.convert(main.taskHandler.epearlTime.get(p.getUniqueId()));
            } else {
                return IridiumColorAPI.process(GappleOptionsInnerAPI.enderpearlPAPI);
            }
        }

        // Null tells PlaceholderAPI the identifier is not handled by this expansion.
        return null;
    }
}
