package org.bukkit.command;

/** Stand-in for the server API's ConsoleCommandSender. */
public interface ConsoleCommandSender extends CommandSender {
}
