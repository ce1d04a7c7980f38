/*
 * Routes a disabled-region check to the old or new WorldGuard hook, chosen by the static
 * GappleOptions.oldWorldGuard flag, and passes its arguments through unchanged.
 */
package dev.eldetro.go.utils;

import dev.eldetro.go.GappleOptions;

import org.bukkit.entity.Player;

public class WorldGuardDecider {

    public static Boolean isInDisabledRegion(GappleOptions main, Player p, String type) {
        if(GappleOptions.oldWorldGuard) {
            return WorldGuardOldHook.isInDisabledRegion(main, p, type);
        } else {
            return WorldGuardNewHook.isInDisabledRegion(main, p, type);
        }
    }

}
