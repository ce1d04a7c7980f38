/*
 * Routes the disabled-region check to whichever WorldGuard hook is available, preferring the
 * WorldGuard 6 hook when both flags are set, and answers false when neither is.
 */
package dev.eldetro.go.hooks;

import dev.eldetro.go.GappleOptions;

import org.bukkit.entity.Player;

public class GOWorldGuardDecider {
    public static Boolean isInDisabledRegion(GappleOptions main, Player p, String type) {
        if (main.nhandler.getHooksHandler().getOldWorldGuardAvailable()) {
            return GOWorldGuard6.isInDisabledRegion(main, p, type);
        }
        if (main.nhandler.getHooksHandler().getNewWorldGuardAvailable()) {
            return GOWorldGuard7.isInDisabledRegion(main, p, type);
        }
        return false;
    }
}
