// Stand-in for the Bukkit/Spigot server API, which no registry here serves (see README, "Stand-ins").
package org.bukkit;

/** Stand-in for the server API's Location: a world and a point in it. */
public class Location {
    private final World world;
    private final double x;
    private final double y;
    private final double z;

    public Location(World world, double x, double y, double z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public World getWorld() { return world; }

    public double getX() { return x; }

    public double getY() { return y; }

    public double getZ() { return z; }

    @Override
    public String toString() {
        return world.getName() + " " + x + " " + y + " " + z;
    }
}
