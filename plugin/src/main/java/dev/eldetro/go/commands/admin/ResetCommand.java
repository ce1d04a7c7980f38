/*
 * Admin subcommand that clears one online player's cooldown for a chosen item. After the
 * permission check it needs exactly three arguments, such as "reset Steve gapple". It resolves the
 * player, matches the item case-insensitively and, in the shared GOTaskHandler, removes the
 * player's time entry. It then cancels the running task and removes its entry. Both sender and
 * target then get a message and a sound.
 */
package dev.eldetro.go.commands.admin;

import dev.eldetro.go.GappleOptions;
import dev.eldetro.go.perms.GOPerm;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ResetCommand {
    /**
     * args[0] is the subcommand word, args[1] the player name and args[2] the item; any other
     * length returns without any feedback.
     */
    public void execute(GappleOptions instance, CommandSender cms, String[] args) {
        // The permission node is looked up by GOPerm.ADMIN_RESET in the handler's map rather than
        // written inline.
        if(!cms.hasPermission(instance.getPermHandler().getPermMap().get(GOPerm.ADMIN_RESET))) {
            instance.getNHandler().getMessageFeedbackHandler().sendMessage(instance, cms, "COMMAND_NOPERMISSION", "");
            instance.getNHandler().getSoundFeedbackHandler().playSound(instance, cms, "COMMAND_NOPERMISSION");
            return;
        }
        if(args.length == 3) {
            // Only finds online players, so an offline name yields null; error messages echo
            // args[1] as typed, while success messages use the resolved player name.
            Player target = Bukkit.getPlayer(args[1]);
            if(target == null) {
                instance.getNHandler().getMessageFeedbackHandler().sendMessage(instance, cms, "COMMAND_RESET_ERROR_NOT_ONLINE", args[1]);
                instance.getNHandler().getSoundFeedbackHandler().playSound(instance, cms, "COMMAND_RESET_ERROR_NOT_ONLINE");
                return;
            }
            String item = args[2];
            if(item.equalsIgnoreCase("crapple")) {
                // An entry in the time map is what marks an active cooldown; crapples use the
                // unnumbered maps.
                if(!instance.taskHandler.getCooldownTime().containsKey(target.getUniqueId())) {
                    instance.getNHandler().getMessageFeedbackHandler().sendMessage(instance, cms, "COMMAND_RESET_ERROR_NO_COOLDOWN", args[1], "CRAPPLES");
                    instance.getNHandler().getSoundFeedbackHandler().playSound(instance, cms, "COMMAND_RESET_ERROR_NO_COOLDOWN");
                    return;
                }

                // Drop the time entry, then cancel the scheduled task and drop its entry;
                // get(...).cancel() relies on a task entry existing whenever a time entry does.
                instance.taskHandler.getCooldownTime().remove(target.getUniqueId());
                instance.taskHandler.getCooldownTask().get(target.getUniqueId()).cancel();
                instance.taskHandler.getCooldownTask().remove(target.getUniqueId());

                instance.getNHandler().getMessageFeedbackHandler().sendMessage(instance, cms, "COMMAND_RESET_SUCCESS", target.getName(), "CRAPPLE");
                instance.getNHandler().getSoundFeedbackHandler().playSound(instance, cms, "COMMAND_RESET_SUCCESS");

                // The target is told who reset the cooldown through the sender's name.
                instance.getNHandler().getMessageFeedbackHandler().sendMessage(instance, target, "COMMAND_RESET_SUCCESS_PLAYER", cms.getName(), "CRAPPLE");
                instance.getNHandler().getSoundFeedbackHandler().playSound(instance, target, "COMMAND_RESET_SUCCESS_PLAYER");
            }else if(item.equalsIgnoreCase("gapple")) {
                // Gapples use the maps whose getters end in 1, kept apart from the crapple maps.
                if(!instance.taskHandler.getCooldownTime1().containsKey(target.getUniqueId())) {
                    instance.getNHandler().getMessageFeedbackHandler().sendMessage(instance, cms, "COMMAND_RESET_ERROR_NO_COOLDOWN", args[1], "GAPPLES");
                    instance.getNHandler().getSoundFeedbackHandler().playSound(instance, cms, "COMMAND_RESET_ERROR_NO_COOLDOWN");
                    return;
                }

                instance.taskHandler.getCooldownTime1().remove(target.getUniqueId());
                instance.taskHandler.getCooldownTask1().get(target.getUniqueId()).cancel();
                instance.taskHandler.getCooldownTask1().remove(target.getUniqueId());

                instance.getNHandler().getMessageFeedbackHandler().sendMessage(instance, cms, "COMMAND_RESET_SUCCESS", target.getName(), "GAPPLE");
                instance.getNHandler().getSoundFeedbackHandler().playSound(instance, cms, "COMMAND_RESET_SUCCESS");

                instance.getNHandler().getMessageFeedbackHandler().sendMessage(instance, target, "COMMAND_RESET_SUCCESS_PLAYER", cms.getName(), "GAPPLE");
                instance.getNHandler().getSoundFeedbackHandler().playSound(instance, target, "COMMAND_RESET_SUCCESS_PLAYER");
            }else if(item.equalsIgnoreCase("enderpearl")) {
                // Ender pearls keep their own time and task maps, cleared the same way.
                if(!instance.taskHandler.getEpearlTime().containsKey(target.getUniqueId())) {
                    instance.getNHandler().getMessageFeedbackHandler().sendMessage(instance, cms, "COMMAND_RESET_ERROR_NO_COOLDOWN", args[1], "ENDERPEARLS");
                    instance.getNHandler().getSoundFeedbackHandler().playSound(instance, cms, "COMMAND_RESET_ERROR_NO_COOLDOWN");
                    return;
                }

                instance.taskHandler.getEpearlTime().remove(target.getUniqueId());
                instance.taskHandler.getEpearlTask().get(target.getUniqueId()).cancel();
                instance.taskHandler.getEpearlTask().remove(target.getUniqueId());

                instance.getNHandler().getMessageFeedbackHandler().sendMessage(instance, cms, "COMMAND_RESET_SUCCESS", target.getName(), "ENDERPEARL");
                instance.getNHandler().getSoundFeedbackHandler().playSound(instance, cms, "COMMAND_RESET_SUCCESS");

                instance.getNHandler().getMessageFeedbackHandler().sendMessage(instance, target, "COMMAND_RESET_SUCCESS_PLAYER", cms.getName(), "ENDERPEARL");
                instance.getNHandler().getSoundFeedbackHandler().playSound(instance, target, "COMMAND_RESET_SUCCESS_PLAYER");
            }else if(item.equalsIgnoreCase("windcharge")) {
                // Wind charge maps are cleared the same way.
                if(!instance.taskHandler.getWindchargeTime().containsKey(target.getUniqueId())) {
                    instance.getNHandler().getMessageFeedbackHandler().sendMessage(instance, cms, "COMMAND_RESET_ERROR_NO_COOLDOWN", args[1], "WINDCHARGE");
                    instance.getNHandler().getSoundFeedbackHandler().playSound(instance, cms, "COMMAND_RESET_ERROR_NO_COOLDOWN");
                    return;
                }

                instance.taskHandler.getWindchargeTime().remove(target.getUniqueId());
                instance.taskHandler.getWindchargeTask().get(target.getUniqueId()).cancel();
                instance.taskHandler.getWindchargeTask().remove(target.getUniqueId());

                instance.getNHandler().getMessageFeedbackHandler().sendMessage(instance, cms, "COMMAND_RESET_SUCCESS", target.getName(), "WINDCHARGE");
                instance.getNHandler().getSoundFeedbackHandler().playSound(instance, cms, "COMMAND_RESET_SUCCESS");

                instance.getNHandler().getMessageFeedbackHandler().sendMessage(instance, target, "COMMAND_RESET_SUCCESS_PLAYER", cms.getName(), "WINDCHARGE");
                instance.getNHandler().getSoundFeedbackHandler().playSound(instance, target, "COMMAND_RESET_SUCCESS_PLAYER");
            }else {
                // An unknown item name is echoed back as typed in the error message.
                instance.getNHandler().getMessageFeedbackHandler().sendMessage(instance, cms, "COMMAND_RESET_ERROR_NOT_VALID", item);
                instance.getNHandler().getSoundFeedbackHandler().playSound(instance, cms, "COMMAND_RESET_ERROR_NOT_VALID");
            }
        }
    }
}
