// Stand-in for WorldGuard/WorldEdit, which no registry here serves (see README, "Stand-ins").
package com.sk89q.worldguard;

import com.sk89q.worldguard.internal.platform.WorldGuardPlatform;

/** Stand-in for WorldGuard's entry point (not served here): one platform with its regions. */
public final class WorldGuard {
    private static final WorldGuard INSTANCE = new WorldGuard();
    private final WorldGuardPlatform platform = new WorldGuardPlatform();

    private WorldGuard() { }

    public static WorldGuard getInstance() { return INSTANCE; }

    public WorldGuardPlatform getPlatform() { return platform; }
}
