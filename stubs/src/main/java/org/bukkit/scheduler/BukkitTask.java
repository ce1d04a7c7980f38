// Stand-in for the Bukkit/Spigot server API, which no registry here serves (see README, "Stand-ins").
package org.bukkit.scheduler;

/** Stand-in for the server API's BukkitTask. */
public interface BukkitTask {
    int getTaskId();

    void cancel();
}
