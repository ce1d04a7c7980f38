// Stand-in for WorldGuard/WorldEdit, which no registry here serves (see README, "Stand-ins").
package com.sk89q.worldguard.protection.regions;

/** Stand-in for WorldGuard's ProtectedRegion, as a cuboid between two corners, named by its id. */
public class ProtectedRegion {
    private final String id;
    private final double[] min;
    private final double[] max;

    public ProtectedRegion(String id, double x1, double y1, double z1, double x2, double y2, double z2) {
        this.id = id;
        this.min = new double[] {Math.min(x1, x2), Math.min(y1, y2), Math.min(z1, z2)};
        this.max = new double[] {Math.max(x1, x2), Math.max(y1, y2), Math.max(z1, z2)};
    }

    public String getId() { return id; }

    /** Whether the block at the point lies inside, corners included. */
    public boolean contains(double x, double y, double z) {
        double[] block = {Math.floor(x), Math.floor(y), Math.floor(z)};
        for (int i = 0; i < 3; i++) {
            if (block[i] < min[i] || block[i] > max[i]) {
                return false;
            }
        }
        return true;
    }
}
