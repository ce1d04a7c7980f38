/*
 * Sends a region check to the older or newer WorldGuard hook according to the static
 * GappleOptions.oldWorldGuard flag, and returns that hook's answer unchanged.
 */
package dev.eldetro.go.utils.inner;

import dev.eldetro.go.GappleOptions;

import org.bukkit.entity.Player;

public class WorldGuardDecider {

    public static Boolean isInDisabledRegion(GappleOptions main, Player p, String type) {
        if (GappleOptions.oldWorldGuard) {
            return WorldGuardOldHook.isInDisabledRegion(main, p, type);
        } else {
            return WorldGuardNewHook.isInDisabledRegion(main, p, type);
        }
    }
}
