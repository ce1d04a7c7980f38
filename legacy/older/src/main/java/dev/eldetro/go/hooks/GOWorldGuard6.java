/*
 * Decides, through the static WorldGuard 6 API, whether a player stands in a region whose id is
 * listed as disabled for the given type. It collects the regions that apply at the player's
 * location. It returns true on the first id found in the cached disabled list for gapples,
 * crapples or enderpearls. Any other type, or no match, returns false.
 */
package dev.eldetro.go.hooks;

import com.sk89q.worldguard.bukkit.WGBukkit;
import com.sk89q.worldguard.protection.regions.ProtectedRegion;

import dev.eldetro.go.GappleOptions;

import org.bukkit.entity.Player;

public class GOWorldGuard6 {

    public static Boolean isInDisabledRegion(GappleOptions main, Player p, String type) {

        // A location that lies in no region cannot be in a disabled one, so this returns false
        // before any type is compared.
        if (WGBukkit.getRegionManager(p.getWorld()).getApplicableRegions(p.getLocation()).getRegions().isEmpty()) {
            return false;
        }

        if (type.equalsIgnoreCase("gapples")) {
            for (final ProtectedRegion region : WGBukkit.getRegionManager(p.getWorld()).getApplicableRegions(p.getLocation())) {
                if (main.nhandler.getCacheHandler().getGapplesDisabledRegions().contains(region.getId())) {
                    return true;
                }
            }
        } else if (type.equalsIgnoreCase("crapples")) {
            for (final ProtectedRegion region : WGBukkit.getRegionManager(p.getWorld()).getApplicableRegions(p.getLocation())) {
                if (main.nhandler.getCacheHandler().getCrapplesDisabledRegions().contains(region.getId())) {
                    return true;
                }
            }
        } else if (type.equalsIgnoreCase("enderpearls")) {
            for (final ProtectedRegion region : WGBukkit.getRegionManager(p.getWorld()).getApplicableRegions(p.getLocation())) {
                if (main.nhandler.getCacheHandler().getEnderpearlsDisabledRegions().contains(region.getId())) {
                    return true;
                }
            }
        }

        return false;
    }
}
