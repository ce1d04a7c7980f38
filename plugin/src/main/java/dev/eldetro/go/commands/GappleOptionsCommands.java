package dev.eldetro.go.commands;

import dev.eldetro.go.GappleOptions;
import dev.eldetro.go.commands.admin.ResetCommand;
import dev.eldetro.go.perms.GOPerm;

import java.util.concurrent.TimeUnit;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Executor for /gappleoptions. Every branch needs the admin permission. Reload, version and
 * reset also check their own permission nodes.
 */
public class GappleOptionsCommands implements CommandExecutor {
    private GappleOptions main;

    public GappleOptionsCommands(GappleOptions main) {
        this.main = main;
    }

    @Override
    public boolean onCommand(CommandSender cms, Command cmd, String label, String[] args) {
        // Both the command name and the base permission must match. When the name matches no other
        // command and the permission is present, nothing is sent at all. The closing else-if
        // replies only when the permission is missing.
        if (cmd.getName().equalsIgnoreCase("gappleoptions") && cms.hasPermission(main.getPermHandler().getPermMap().get(GOPerm.ADMIN))) {
            // No arguments shows the menu. An unknown single argument, two arguments, or more than
            // three arguments produce no reply.
            if (args.length == 0) {
                main.getNHandler().getMessageFeedbackHandler().sendMenu(main, cms);
            }
            if (args.length == 1) {
                if (args[0].equalsIgnoreCase("reload")) {
                    // The reload refusal applies only to players. Console and other non-player
                    // senders reload without the reload permission. The reported time is cast to
                    // int milliseconds and truncated, so 1,999,999 ns shows as 1.
                    if (!cms.hasPermission(main.getPermHandler().getPermMap().get(GOPerm.ADMIN_RELOAD)) && cms instanceof Player) {
                        // Send the message to the sender by using the message feedback handler.
                        main.getNHandler().getMessageFeedbackHandler().sendMessage(main, cms, "COMMAND_NOPERMISSION", "");

                        // Plays a sound to the sender by using the sound feedback handler.
                        main.getNHandler().getSoundFeedbackHandler().playSound(main, cms, "COMMAND_NOPERMISSION");
                    } else {
                        // Note on nt, used for the reload time at /gappleoptions reload.
                        // We first get system time in nanoseconds form.
                        long nt = System.nanoTime();
                        // We reload the files.
                        main.generateFiles();
                        // We reload the cache.
                        main.cache();
                        // We get the nanoseconds from start to the end of this operation, using the previous nt value.
                        nt = System.nanoTime() - nt;
                        // We turn it into milliseconds.
                        int millis = (int) TimeUnit.NANOSECONDS.toMillis(nt);

                        // Send the message to the sender by using the message feedback handler, with the reload time as replacement.
                        main.getNHandler().getMessageFeedbackHandler().sendMessage(main, cms, "COMMAND_RELOAD", Integer.toString(millis));

                        // Plays a sound to the sender by using the sound feedback handler.
                        main.getNHandler().getSoundFeedbackHandler().playSound(main, cms, "COMMAND_RELOAD");
                    }
                } else if (args[0].equalsIgnoreCase("version")) {
                    // The version report is gated separately by the version permission, even though
                    // the base permission already passed.
                    if (cms.hasPermission(main.getPermHandler().getPermMap().get(GOPerm.ADMIN_VERSION)))
                        main.getNHandler().getUpdateHandler().sendUpdateMessage(main, cms, false);
                    else {
                        main.getNHandler().getMessageFeedbackHandler().sendMessage(main, cms, "COMMAND_NOPERMISSION", "");
                        main.getNHandler().getSoundFeedbackHandler().playSound(main, cms, "COMMAND_NOPERMISSION");
                    }
                } else if (args[0].equalsIgnoreCase("help") || args[0].equalsIgnoreCase("?")) {
                    if (cms.hasPermission(main.getPermHandler().getPermMap().get(GOPerm.ADMIN)))
                        main.getNHandler().getMessageFeedbackHandler().sendMenu(main, cms);
                    else {
                        main.getNHandler().getMessageFeedbackHandler().sendMessage(main, cms, "COMMAND_NOPERMISSION", "");
                        main.getNHandler().getSoundFeedbackHandler().playSound(main, cms, "COMMAND_NOPERMISSION");
                    }
                }
            } else if (args.length == 3) {
                // Reset needs exactly three arguments: reset, an online player name, and an item.
                // ResetCommand checks its own permission node.
                if (args[0].equalsIgnoreCase("reset")) {
                    new ResetCommand().execute(main, cms, args);
                }
            }
        } else if (!cms.hasPermission(main.getPermHandler().getPermMap().get(GOPerm.ADMIN))) {
            // Send the message to the sender by using the message feedback handler.
            main.getNHandler().getMessageFeedbackHandler().sendMessage(main, cms, "COMMAND_NOPERMISSION", "");

            // Plays a sound to the sender by using the sound feedback handler.
            main.getNHandler().getSoundFeedbackHandler().playSound(main, cms, "COMMAND_NOPERMISSION");
        }
        // Always returns false, so Bukkit also sends the usage text declared for the command, if
        // one is set.
        return false;
    }
}
