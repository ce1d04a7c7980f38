package dev.eldetro.go.commands;

import dev.eldetro.go.GappleOptions;
import dev.eldetro.gox.maven.iridiumcolorapi.IridiumColorAPI;

import java.util.concurrent.TimeUnit;

import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.ComponentBuilder;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * Executor for /gappleoptions. Every branch needs gappleoptions.commands. Reload, version and
 * reset also check their own permission nodes.
 */
public class GappleOptionsCommands implements CommandExecutor {
    private GappleOptions main;

    public GappleOptionsCommands(GappleOptions main) {
        this.main = main;
    }

    /**
     * Builds the help menu. Players get clickable wiki and resource-page links; any other sender
     * gets the same links as plain text.
     */
    private void sendMenu(CommandSender cms) {
        cms.sendMessage("§8§m----------------------------------------+");
        if (main.nhandler.getUpdateHandler().getUpdateAvailable())
            cms.sendMessage(IridiumColorAPI.process("   " + main.prefix + " &f- &7&oRunning on <SOLID:ff5d54>" + main.nhandler.getUpdateHandler().getVersion() + " (Outdated) ❌"));
        else
            cms.sendMessage(IridiumColorAPI.process("   " + main.prefix + " &f- &7&oRunning on <SOLID:82ff54>" + main.nhandler.getUpdateHandler().getVersion() + " (Latest) ✔"));
        cms.sendMessage("");
        cms.sendMessage("  §f§nAvailable Commands:§r §7[] = Required, <> = Optional");
        cms.sendMessage("");
        cms.sendMessage("  §e§l•§r §7/gappleoptions reset <user> <item>");
        cms.sendMessage("  §7(Valid items are: §fcrapple§7,§fgapple§7,§fenderpearl§7)");
        cms.sendMessage("  §e§l•§r §7/gappleoptions version");
        cms.sendMessage("  §e§l•§r §7/gappleoptions reload");
        cms.sendMessage("");
        // Clickable TextComponents are sent through Player.spigot(), so only Player senders take
        // this path.
        if (cms instanceof Player) {
            TextComponent message = new TextComponent("  §6§l•§r §7Wiki §f[Click]");
            message.setClickEvent(new ClickEvent(ClickEvent.Action.OPEN_URL, "https://plugin-wiki.example/docs/free/go/cmds/"));
            message.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("§6§l• §7Go to wiki...").create()));
            Player p = (Player) cms;
            p.spigot().sendMessage(message);
            TextComponent message1 = new TextComponent("  §d§l•§r §7Resource Page");
            TextComponent message1a = new TextComponent(" §e[SpigotMC]");
            message1a.setClickEvent(new ClickEvent(ClickEvent.Action.OPEN_URL, main.nhandler.getUpdateHandler().getDownloadLinkSpigot()));
            message1a.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("§d§l• §7Go to §eSpigotMC §7Resource Page...").create()));
            message1.addExtra(message1a);
            TextComponent message1b = new TextComponent(" §9[Polymart]");
            message1b.setClickEvent(new ClickEvent(ClickEvent.Action.OPEN_URL, main.nhandler.getUpdateHandler().getDownloadLinkPolymart()));
            message1b.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("§d§l• §7Go to §9Polymart §7Resource Page...").create()));
            message1.addExtra(message1b);
            p.spigot().sendMessage(message1);
        } else {
            cms.sendMessage("  §9§l•§r §7Visit wiki §f// §9https://plugin-wiki.example/docs/free/go/cmds/");
            cms.sendMessage("  §d§l• §7Visit Resource Page §f// §e" + main.nhandler.getUpdateHandler().getDownloadLinkSpigot() + "§f, §9" + main.nhandler.getUpdateHandler().getDownloadLinkPolymart());
        }
        cms.sendMessage("");
        cms.sendMessage("§8§m----------------------------------------+");
    }

    @Override
    public boolean onCommand(CommandSender cms, Command cmd, String label, String[] args) {
        // Both the command name and the base permission must match. When the name matches no other
        // command and the permission is present, nothing is sent at all. The closing else-if
        // replies only when the permission is missing.
        if (cmd.getName().equalsIgnoreCase("gappleoptions") && cms.hasPermission("gappleoptions.commands")) {
            // No arguments shows the menu. An unknown single argument, two arguments, or more than
            // three arguments produce no reply.
            if (args.length == 0) {
                sendMenu(cms);
            }
            if (args.length == 1) {
                if (args[0].equalsIgnoreCase("reload")) {
                    // The reload refusal applies only to players. Console and other non-player
                    // senders reload without gappleoptions.reload. The reported time is cast to
                    // int milliseconds and truncated, so 1,999,999 ns shows as 1.
                    if (!cms.hasPermission("gappleoptions.reload") && cms instanceof Player) {
                        // Send the message to the sender by using the message feedback handler.
                        main.nhandler.getMessageFeedbackHandler().sendMessage(main, cms, "COMMAND_NOPERMISSION", "");

                        // Plays a sound to the sender by using the sound feedback handler.
                        main.nhandler.getSoundFeedbackHandler().playSound(main, cms, "COMMAND_NOPERMISSION");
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
                        main.nhandler.getMessageFeedbackHandler().sendMessage(main, cms, "COMMAND_RELOAD", Integer.toString(millis));

                        // Plays a sound to the sender by using the sound feedback handler.
                        main.nhandler.getSoundFeedbackHandler().playSound(main, cms, "COMMAND_RELOAD");
                    }
                } else if (args[0].equalsIgnoreCase("version")) {
                    // The version report is gated separately by gappleoptions.version, even though
                    // the base permission already passed.
                    if (cms.hasPermission("gappleoptions.version"))
                        main.nhandler.getUpdateHandler().sendUpdateMessage(main, cms, false);
                    else {
                        main.nhandler.getMessageFeedbackHandler().sendMessage(main, cms, "COMMAND_NOPERMISSION", "");
                        main.nhandler.getSoundFeedbackHandler().playSound(main, cms, "COMMAND_NOPERMISSION");
                    }
                } else if (args[0].equalsIgnoreCase("help") || args[0].equalsIgnoreCase("?")) {
                    if (cms.hasPermission("gappleoptions.commands"))
                        sendMenu(cms);
                    else {
                        main.nhandler.getMessageFeedbackHandler().sendMessage(main, cms, "COMMAND_NOPERMISSION", "");
                        main.nhandler.getSoundFeedbackHandler().playSound(main, cms, "COMMAND_NOPERMISSION");
                    }
                }
            } else if (args.length == 3) {
                // Reset needs exactly three arguments: reset, an online player name, and an item.
                if (args[0].equalsIgnoreCase("reset")) {
                    if (cms.hasPermission("gappleoptions.reset")) {
                        // Error messages echo args[1] as typed. Success messages use t.getName(),
                        // which can differ from what was typed.
                        Player t = Bukkit.getPlayer(args[1]);
                        if (t == null) {
                            main.nhandler.getMessageFeedbackHandler().sendMessage(main, cms, "COMMAND_RESET_ERROR_NOT_ONLINE", args[1]);
                            main.nhandler.getSoundFeedbackHandler().playSound(main, cms, "COMMAND_RESET_ERROR_NOT_ONLINE");
                        } else {
                            String item = args[2];
                            if (item.equalsIgnoreCase("crapple")) {
                                // Crapple uses the maps without a suffix; gapple uses the ones
                                // ending in 1. A key in a time map must have a matching task in
                                // the paired task map. Otherwise the cast-and-cancel below fails
                                // on a null entry.
                                if (main.taskHandler.getCooldownTime().containsKey(t.getUniqueId())) {
                                    // Both entries are removed and the task is cancelled, so the
                                    // two maps stay in step and the task no longer runs.
                                    main.taskHandler.getCooldownTime().remove(t.getUniqueId());
                                    ((BukkitRunnable) main.taskHandler.getCooldownTask().get(t.getUniqueId())).cancel();
                                    main.taskHandler.getCooldownTask().remove(t.getUniqueId());

                                    // Message to Sender.
                                    main.nhandler.getMessageFeedbackHandler().sendMessage(main, cms, "COMMAND_RESET_SUCCESS", t.getName(), "CRAPPLE");
                                    main.nhandler.getSoundFeedbackHandler().playSound(main, cms, "COMMAND_RESET_SUCCESS");

                                    // Message to Target.
                                    main.nhandler.getMessageFeedbackHandler().sendMessage(main, t, "COMMAND_RESET_SUCCESS_PLAYER", cms.getName(), "CRAPPLE");
                                    main.nhandler.getSoundFeedbackHandler().playSound(main, t, "COMMAND_RESET_SUCCESS_PLAYER");
                                } else {
                                    // Message to Sender.
                                    main.nhandler.getMessageFeedbackHandler().sendMessage(main, cms, "COMMAND_RESET_ERROR_NO_COOLDOWN", args[1], "CRAPPLES");
                                    main.nhandler.getSoundFeedbackHandler().playSound(main, cms, "COMMAND_RESET_ERROR_NO_COOLDOWN");
                                }
                            } else if (item.equalsIgnoreCase("gapple")) {
                                // Same steps as the crapple branch, on the maps ending in 1.
                                if (main.taskHandler.getCooldownTime1().containsKey(t.getUniqueId())) {
                                    main.taskHandler.getCooldownTime1().remove(t.getUniqueId());
                                    ((BukkitRunnable) main.taskHandler.getCooldownTask1().get(t.getUniqueId())).cancel();
                                    main.taskHandler.getCooldownTask1().remove(t.getUniqueId());

                                    // Message to Sender.
                                    main.nhandler.getMessageFeedbackHandler().sendMessage(main, cms, "COMMAND_RESET_SUCCESS", t.getName(), "GAPPLE");
                                    main.nhandler.getSoundFeedbackHandler().playSound(main, cms, "COMMAND_RESET_SUCCESS");

                                    // Message to Target.
                                    main.nhandler.getMessageFeedbackHandler().sendMessage(main, t, "COMMAND_RESET_SUCCESS_PLAYER", cms.getName(), "GAPPLE");
                                    main.nhandler.getSoundFeedbackHandler().playSound(main, t, "COMMAND_RESET_SUCCESS_PLAYER");
                                } else {
                                    // Message to Sender.
                                    main.nhandler.getMessageFeedbackHandler().sendMessage(main, cms, "COMMAND_RESET_ERROR_NO_COOLDOWN", args[1], "GAPPLES");
                                    main.nhandler.getSoundFeedbackHandler().playSound(main, cms, "COMMAND_RESET_ERROR_NO_COOLDOWN");
                                }
                            } else if (item.equalsIgnoreCase("enderpearl")) {
                                // Same steps as the crapple branch, on the enderpearl maps.
                                if (main.taskHandler.getEpearlTime().containsKey(t.getUniqueId())) {
                                    main.taskHandler.getEpearlTime().remove(t.getUniqueId());
                                    ((BukkitRunnable) main.taskHandler.getEpearlTask().get(t.getUniqueId())).cancel();
                                    main.taskHandler.getEpearlTask().remove(t.getUniqueId());

                                    // Message to Sender.
                                    main.nhandler.getMessageFeedbackHandler().sendMessage(main, cms, "COMMAND_RESET_SUCCESS", t.getName(), "ENDERPEARL");
                                    main.nhandler.getSoundFeedbackHandler().playSound(main, cms, "COMMAND_RESET_SUCCESS");

                                    // Message to Target.
                                    main.nhandler.getMessageFeedbackHandler().sendMessage(main, t, "COMMAND_RESET_SUCCESS_PLAYER", cms.getName(), "ENDERPEARL");
                                    main.nhandler.getSoundFeedbackHandler().playSound(main, t, "COMMAND_RESET_SUCCESS_PLAYER");
                                } else {
                                    // Message to Sender.
                                    main.nhandler.getMessageFeedbackHandler().sendMessage(main, cms, "COMMAND_RESET_ERROR_NO_COOLDOWN", args[1], "ENDERPEARLS");
                                    main.nhandler.getSoundFeedbackHandler().playSound(main, cms, "COMMAND_RESET_ERROR_NO_COOLDOWN");
                                }
                            } else {
                                // Any item other than crapple, gapple or enderpearl, matched
                                // case-insensitively, ends up here.
                                main.nhandler.getMessageFeedbackHandler().sendMessage(main, cms, "COMMAND_RESET_ERROR_NOT_VALID", item);
                                main.nhandler.getSoundFeedbackHandler().playSound(main, cms, "COMMAND_RESET_ERROR_NOT_VALID");
                            }
                        }
                    } else {
                        // Send the message to the sender by using the message feedback handler.
                        main.nhandler.getMessageFeedbackHandler().sendMessage(main, cms, "COMMAND_NOPERMISSION", "");

                        // Plays a sound to the sender by using the sound feedback handler.
                        main.nhandler.getSoundFeedbackHandler().playSound(main, cms, "COMMAND_NOPERMISSION");
                    }
                }
            }
        } else if (!cms.hasPermission("gappleoptions.commands")) {
            // Send the message to the sender by using the message feedback handler.
            main.nhandler.getMessageFeedbackHandler().sendMessage(main, cms, "COMMAND_NOPERMISSION", "");

            // Plays a sound to the sender by using the sound feedback handler.
            main.nhandler.getSoundFeedbackHandler().playSound(main, cms, "COMMAND_NOPERMISSION");
        }
        // Always returns false, so Bukkit also sends the usage text declared for the command, if
        // one is set.
        return false;
    }
}
