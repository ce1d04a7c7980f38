// Stand-in for WorldGuard/WorldEdit, which no registry here serves (see README, "Stand-ins").
package com.sk89q.worldguard.protection.regions;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/** Stand-in for WorldGuard's RegionContainer: the regions of each world, by world name. */
public class RegionContainer {
    private final Map<String, List<ProtectedRegion>> regions = new ConcurrentHashMap<>();

    /** Adds a region to a world, as a server admin defines one. */
    public void addRegion(String world, ProtectedRegion region) {
        regions.computeIfAbsent(world, name -> new CopyOnWriteArrayList<>()).add(region);
    }

    public RegionQuery createQuery() {
        return new RegionQuery(regions);
    }
}
