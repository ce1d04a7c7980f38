// Stand-in for WorldGuard/WorldEdit, which no registry here serves (see README, "Stand-ins").
package com.sk89q.worldguard.internal.platform;

import com.sk89q.worldguard.protection.regions.RegionContainer;

/** Stand-in for WorldGuard's platform: holds the region container. */
public class WorldGuardPlatform {
    private final RegionContainer container = new RegionContainer();

    public RegionContainer getRegionContainer() { return container; }
}
