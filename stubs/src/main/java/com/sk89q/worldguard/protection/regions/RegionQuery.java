// Stand-in for WorldGuard/WorldEdit, which no registry here serves (see README, "Stand-ins").
package com.sk89q.worldguard.protection.regions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import com.sk89q.worldedit.util.Location;
import com.sk89q.worldguard.protection.ApplicableRegionSet;

/** Stand-in for WorldGuard's RegionQuery: which regions hold a point. */
public class RegionQuery {
    private final Map<String, List<ProtectedRegion>> regions;

    RegionQuery(Map<String, List<ProtectedRegion>> regions) {
        this.regions = regions;
    }

    public ApplicableRegionSet getApplicableRegions(Location location) {
        List<ProtectedRegion> found = new ArrayList<>();
        for (ProtectedRegion region : regions.getOrDefault(location.getWorldName(), Collections.emptyList())) {
            if (region.contains(location.getX(), location.getY(), location.getZ())) {
                found.add(region);
            }
        }
        return new ApplicableRegionSet(found);
    }
}
