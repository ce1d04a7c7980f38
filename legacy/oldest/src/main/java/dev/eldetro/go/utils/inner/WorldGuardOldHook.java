/*
 * Checks, through the older WGBukkit API, whether any region at the player's location has its id
 * listed in settings.<type>.disabledRegions.
 */
package dev.eldetro.go.utils.inner;

import com.sk89q.worldguard.bukkit.WGBukkit;
import com.sk89q.worldguard.protection.regions.ProtectedRegion;

import dev.eldetro.go.GappleOptions;

import org.bukkit.entity.Player;

public class WorldGuardOldHook {
    public static Boolean isInDisabledRegion(GappleOptions main, Player p, String type) {
        if (WGBukkit.getRegionManager(p.getWorld()).getApplicableRegions(p.getLocation()).getRegions().isEmpty()) {
            return false;
        } else {
            for (ProtectedRegion region : WGBukkit.getRegionManager(p.getWorld()).getApplicableRegions(p.getLocation())) {
                // The list is read from the config again for each region, and the first match
                // returns true.
                if (main.configHandler.configFile.getStringList("settings." + type + ".disabledRegions").contains(region.getId())) {
                    return true;
                }
            }
            return false;
        }
    }
}
