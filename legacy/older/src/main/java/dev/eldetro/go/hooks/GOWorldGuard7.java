/*
 * Answers the same disabled-region question as the WorldGuard 6 hook, but through the WorldGuard 7
 * platform API. The player's location is adapted and a region query gathers the regions that apply
 * there. The loop for the requested type sets the result on the first region id found in that
 * type's cached disabled list and then stops.
 */
package dev.eldetro.go.hooks;

import com.sk89q.worldedit.bukkit.BukkitAdapter;
import com.sk89q.worldguard.WorldGuard;
import com.sk89q.worldguard.protection.ApplicableRegionSet;
import com.sk89q.worldguard.protection.regions.ProtectedRegion;
import com.sk89q.worldguard.protection.regions.RegionContainer;
import com.sk89q.worldguard.protection.regions.RegionQuery;

import dev.eldetro.go.GappleOptions;

import org.bukkit.entity.Player;

public class GOWorldGuard7 {
    public static Boolean isInDisabledRegion(GappleOptions main, Player p, String type) {

        // WorldGuard 7 queries take WorldEdit locations, so the Bukkit location must be adapted
        // first.
        com.sk89q.worldedit.util.Location loc = BukkitAdapter.adapt(p.getLocation());
        RegionContainer container = WorldGuard.getInstance().getPlatform().getRegionContainer();
        RegionQuery query = container.createQuery();
        ApplicableRegionSet set = query.getApplicableRegions(loc);
        // Stays false for an empty region set, or for a type other than gapples, crapples or
        // enderpearls; those three names are compared case-insensitively.
        Boolean inRegion = false;
        if (type.equalsIgnoreCase("gapples")) {
            for (final ProtectedRegion region : set) {
                if (main.nhandler.getCacheHandler().getGapplesDisabledRegions().contains(region.getId())) {
                    inRegion = true;
                    break;
                }
            }
        } else if (type.equalsIgnoreCase("crapples")) {
            for (final ProtectedRegion region : set) {
                if (main.nhandler.getCacheHandler().getCrapplesDisabledRegions().contains(region.getId())) {
                    inRegion = true;
                    break;
                }
            }
        } else if (type.equalsIgnoreCase("enderpearls")) {
            for (final ProtectedRegion region : set) {
                if (main.nhandler.getCacheHandler().getEnderpearlsDisabledRegions().contains(region.getId())) {
                    inRegion = true;
                    break;
                }
            }
        }
        return inRegion;
    }
}
