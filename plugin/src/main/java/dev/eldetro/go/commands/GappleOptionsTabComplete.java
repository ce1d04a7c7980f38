/*
 * Offers tab completions for the main command and its aliases, but only to senders with the admin
 * permission. The first argument gets the subcommand names, and the third argument after "reset"
 * gets the item names.
 */
package dev.eldetro.go.commands;

import dev.eldetro.go.GappleOptions;
import dev.eldetro.go.perms.GOPerm;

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

    private List<String> subCommands = new ArrayList<>(
            Arrays.asList("help", "version", "reload", "reset"));

    private List<String> resetItems = new ArrayList<>(
            Arrays.asList("gapple", "crapple", "enderpearl", "windcharge"));

    @Override
    public List<String> onTabComplete(CommandSender cms, Command cmd, String label, String[] args) {
        // The alias list is checked with the lower-cased command name, so it only matches aliases
        // stored in lower case.
        if(cmd.getName().equalsIgnoreCase("gappleoptions") ||
                main.getNUtils().getAliases().contains(cmd.getName().toLowerCase())) {
            // Returning null hands the sender Bukkit's default completion, which is also what the
            // second argument of reset gets (online player names).
            if(!cms.hasPermission(main.getPermHandler().getPermMap().get(GOPerm.ADMIN))) return null;

            if(args.length == 1) {
                return subCommands;
            }
            if(args.length == 3 && args[0].equalsIgnoreCase("reset")) {
                return resetItems;
            }
        }
        return null;
    }
}
