/*
 * Reports whether a player stands in any WorldGuard region whose id is listed in
 * settings.<type>.disabledRegions, using the older WGBukkit API.
 */
package dev.eldetro.go.utils;

import com.sk89q.worldguard.bukkit.WGBukkit;
import com.sk89q.worldguard.protection.regions.ProtectedRegion;

import dev.eldetro.go.GappleOptions;

import org.bukkit.entity.Player;

public class WorldGuardOldHook {

    public static Boolean isInDisabledRegion(GappleOptions main, Player p, String type) {
        // No applicable regions means no possible match, so the loop is skipped; otherwise the
        // first region whose id is listed returns true.
        if(WGBukkit.getRegionManager(p.getWorld()).getApplicableRegions(p.getLocation()).getRegions().isEmpty()) {
            return false;
        }

        for(ProtectedRegion rg : WGBukkit.getRegionManager(p.getWorld()).getApplicableRegions(p.getLocation())) {
            // The list is read again for every region; a missing list comes back empty from
            // Bukkit, so no region matches.
            if(main.configFile.getStringList("settings." + type + ".disabledRegions").contains(rg.getId())) {
                return true;
            }
        }

        return false;
    }

}
