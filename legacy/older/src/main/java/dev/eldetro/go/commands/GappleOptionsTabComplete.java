/*
 * Supplies tab completions for the gappleoptions command or any fetched alias: the four
 * subcommands at the first argument, and one hint line listing the item choices at the third
 * argument after reset; other positions return null.
 */
package dev.eldetro.go.commands;

import dev.eldetro.go.GappleOptions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;

public class GappleOptionsTabComplete implements TabCompleter {
    private GappleOptions main;

    public GappleOptionsTabComplete(GappleOptions main) {
        this.main = main;
    }

    private List<String> subCommands = new ArrayList<>(Arrays.asList("help", "version", "reload", "reset"));
    private List<String> resetItems = new ArrayList<>(Arrays.asList("item (gapple, crapple, enderpearl)"));

    @Override
    public List<String> onTabComplete(CommandSender cms, Command cmd, String label, String[] args) {
        if (cmd.getName().equalsIgnoreCase("gappleoptions") || main.nutils.getAliases().contains(cmd.getName().toLowerCase())) {
            // The lists come back whole, not filtered by the partly typed word, and the second
            // argument of reset gets no list here.
            if (args.length == 1) {
                return subCommands;
            } else if (args.length == 3 && args[0].equalsIgnoreCase("reset")) {
                return resetItems;
            }
        }

        return null;
    }
}
