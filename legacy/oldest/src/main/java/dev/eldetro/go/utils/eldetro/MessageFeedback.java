/*
 * Turns a message key into player-facing output. sendMessage looks up messages.<key> in the
 * messages config. For each enabled channel (chat, action bar, title) it fills numbered
 * placeholders, inserts the prefix, applies IridiumColorAPI colour processing, then runs
 * PlaceholderAPI expansion when that hook is available. Chat goes to any CommandSender and can be
 * padded by sendCenteredMessage, while the action bar and titles reach only Player senders. Any
 * exception is printed and ends the call, so channels after the failing one are not sent.
 */
package dev.eldetro.go.utils.eldetro;

import dev.eldetro.go.GappleOptions;
import dev.eldetro.go.utils.messages.ActionBar;
import dev.eldetro.go.utils.rgb.IridiumColorAPI;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class MessageFeedback {

    //Center messages
    private static String sendCenteredMessage(String message) {
        // Prepends spaces so the text sits around pixel 154 of the chat line; null or empty input
        // yields an empty string rather than null.
        if (message == null || message.equals("")) return "";

        int messagePxSize = 0;
        boolean previousCode = false;
        boolean isBold = false;

        // Measures width in pixels: each visible glyph adds its DefaultFontInfo width (bold width
        // while bold is on) plus one pixel of gap, and a § and the code character after it add
        // nothing.
        for (char c : message.toCharArray()) {
            if (c == '§') {
                previousCode = true;
            } else if (previousCode) {
                previousCode = false;
                // Any formatting code other than l or L turns bold off, so a colour code after §l
                // returns to normal widths.
                isBold = c == 'l' || c == 'L';
            } else {
                DefaultFontInfo dFI = DefaultFontInfo.getDefaultFontInfo(c);
                messagePxSize += isBold ? dFI.getBoldLength() : dFI.getLength();
                messagePxSize++;
            }
        }

        int CENTER_PX = 154;
        int halvedMessageSize = messagePxSize / 2;
        // Example: a 100-pixel line gives half 50, so 104 pixels must be filled. Each space counts
        // as its font width plus the one-pixel gap, and the loop keeps adding until it reaches or
        // passes 104, so the padding is rounded up. A line wider than 308 pixels gives a negative
        // target and no padding.
        int toCompensate = CENTER_PX - halvedMessageSize;
        int spaceLength = DefaultFontInfo.SPACE.getLength() + 1;
        int compensated = 0;
        StringBuilder sb = new StringBuilder();
        while (compensated < toCompensate) {
            sb.append(" ");
            compensated += spaceLength;
        }
        return sb.toString() + message;
    }


    //Send message
    public static void sendMessage(GappleOptions main, CommandSender cms, String message, String... placeholders) {
        try {
            //Chat
            if (main.configHandler.msgFile.getBoolean("messages." + message + ".chatMessage.enabled")) {
                // Each configured line is processed and sent separately.
                for (String messageLine : main.configHandler.msgFile.getStringList("messages." + message + ".chatMessage.content")) {
                    int placeholderAmount = 0;
                    // Placeholders map by position to {0}, {1}, and so on. The loop stops at the
                    // first empty one, so with ("Steve", "", "5") only {0} is replaced and {1} and
                    // {2} stay literal.
                    for (String placeholder : placeholders) {
                        if (placeholder.isEmpty()) {
                            break;
                        }
                        messageLine = messageLine.replace("{" + placeholderAmount + "}", placeholder);
                        placeholderAmount++;
                    }
                    // The prefix is inserted before colour processing, so colour codes inside it
                    // are translated too; PlaceholderAPI runs last, on already coloured text.
                    messageLine = messageLine.replace("{PREFIX}", main.editablePrefix);

                    messageLine = IridiumColorAPI.process(messageLine);

                    //Placeholder API
                    if (cms instanceof Player) {
                        if (GappleOptions.hook_PAPI_available) {
                            messageLine = MessageFeedbackPAPI.replacePlaceholders((Player) cms, messageLine);
                        }
                    }

                    //Checks if message is centered
                    if (main.configHandler.msgFile.getBoolean("messages." + message + ".chatMessage.centered")) {
                        cms.sendMessage(sendCenteredMessage(messageLine));
                    } else {
                        cms.sendMessage(messageLine);
                    }
                }

            }

            //Actionbar
            if (main.configHandler.msgFile.getBoolean("messages." + message + ".actionbar.enabled")) {
                // Console and other non-player senders get no action bar.
                if (cms instanceof Player) {
                    Player p = ((Player) cms);

                    // Only one content string is read here, unlike the list used for chat.
                    String messageLine = main.configHandler.msgFile.getString("messages." + message + ".actionbar.content");
                    int placeholderAmount = 0;
                    for (String placeholder : placeholders) {
                        if (placeholder.isEmpty()) {
                            break;
                        }
                        messageLine = messageLine.replace("{" + placeholderAmount + "}", placeholder);
                        placeholderAmount++;
                    }
                    messageLine = messageLine.replace("{PREFIX}", main.editablePrefix);

                    messageLine = IridiumColorAPI.process(messageLine);

                    //Placeholder API
                    if (GappleOptions.hook_PAPI_available) {
                        messageLine = MessageFeedbackPAPI.replacePlaceholders(p, messageLine);
                    }

                    ActionBar.sendActionBar(p, IridiumColorAPI.process(messageLine));
                }
            }

            //Title
            if (main.configHandler.msgFile.getBoolean("messages." + message + ".titles.enabled")) {
                if (cms instanceof Player) {
                    // Title and subtitle each go through the same placeholder, prefix, colour and
                    // PlaceholderAPI steps, then are sent together in one sendTitle call.
                    Player p = ((Player) cms);

                    //Title
                    String titleLine = main.configHandler.msgFile.getString("messages." + message + ".titles.titleContent");
                    int placeholderAmount1 = 0;
                    for (String placeholder : placeholders) {
                        if (placeholder.isEmpty()) {
                            break;
                        }
                        titleLine = titleLine.replace("{" + placeholderAmount1 + "}", placeholder);
                        placeholderAmount1++;
                    }
                    titleLine = titleLine.replace("{PREFIX}", main.editablePrefix);

                    titleLine = IridiumColorAPI.process(titleLine);

                    //Placeholder API
                    if (GappleOptions.hook_PAPI_available) {
                        titleLine = MessageFeedbackPAPI.replacePlaceholders(p, titleLine);
                    }

                    //Subtitle
                    String subtitleLine = main.configHandler.msgFile.getString("messages." + message + ".titles.subtitleContent");
                    int placeholderAmount2 = 0;
                    for (String placeholder : placeholders) {
                        if (placeholder.isEmpty()) {
                            break;
                        }
                        subtitleLine = subtitleLine.replace("{" + placeholderAmount2 + "}", placeholder);

                        placeholderAmount2++;
                    }
                    subtitleLine = subtitleLine.replace("{PREFIX}", main.editablePrefix);

                    subtitleLine = IridiumColorAPI.process(subtitleLine);

                    //Placeholder API
                    if (GappleOptions.hook_PAPI_available) {
                        subtitleLine = MessageFeedbackPAPI.replacePlaceholders(p, subtitleLine);
                    }

                    //Send title
                    p.sendTitle(IridiumColorAPI.process(titleLine), IridiumColorAPI.process(subtitleLine));
                }
            }
        } catch (Exception ex) {
            // A malformed entry, such as a missing content string, ends up here; the stack trace
            // is printed and the caller sees no exception.
            ex.printStackTrace();
        }
    }

}
