// Stand-in for the Bukkit/Spigot server API, which no registry here serves (see README, "Stand-ins").
package org.bukkit;

import java.util.Collection;
import java.util.UUID;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

/**
 * Stand-in for the server API's static entry point (the real API is not served here). Every call
 * is handed to the one running server.
 */
public final class Bukkit {
    private static Server server;

    private Bukkit() { }

    public static Server getServer() { return server; }

    public static void setServer(Server server) { Bukkit.server = server; }

    public static String getName() { return server.getName(); }

    public static String getVersion() { return server.getVersion(); }

    public static String getBukkitVersion() { return server.getBukkitVersion(); }

    public static boolean getOnlineMode() { return server.getOnlineMode(); }

    public static PluginManager getPluginManager() { return server.getPluginManager(); }

    public static BukkitScheduler getScheduler() { return server.getScheduler(); }

    public static ConsoleCommandSender getConsoleSender() { return server.getConsoleSender(); }

    public static Player getPlayer(String name) { return server.getPlayer(name); }

    public static Player getPlayer(UUID id) { return server.getPlayer(id); }

    public static Collection<? extends Player> getOnlinePlayers() { return server.getOnlinePlayers(); }
}
