/*
 * Sends a configured message to a command sender in up to three forms: chat lines, an action bar
 * and a title with subtitle. sendMessage looks up the message's settings by key in the cache
 * handler's message map, and each form is sent only when its enabled flag is true. Every text goes
 * through the same steps in order: numbered placeholders, then {PREFIX}, then color processing,
 * then PlaceholderAPI when that hook is on. Action bars and titles reach players only. Any
 * exception is printed instead of thrown.
 */
package dev.eldetro.go.ndev.handlers;

import dev.eldetro.go.GappleOptions;
import dev.eldetro.gox.maven.iridiumcolorapi.IridiumColorAPI;
import dev.eldetro.gox.maven.messages.ActionBar;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class MessageFeedbackHandler {

    /**
     * Returns the message with leading spaces added so that its measured pixel width is centered
     * on the 154 px mark. It only builds the string. A null or empty message gives "".
     */
    private String sendCenteredMessage(String message){
        if(message == null || message.equals(""))
            return "";
        int messagePxSize = 0;
        boolean previousCode = false;
        boolean isBold = false;
        char[] chars;
        int length = (chars = message.toCharArray()).length;
        for (int i = 0; i < length; i++) {
            char c = chars[i];
            // A '§' starts a formatting code. The next character is the code itself and is not
            // drawn. 'l' or 'L' turns bold on, and any other code turns it off.
            if (c == '§') {
                previousCode = true;
            } else if (previousCode) {
                previousCode = false;
                isBold = (c == 'l' || c == 'L');
            } else {
                // Each drawn character adds its width from DefaultFontInfo, using the bold width
                // when bold is on, plus 1 px of spacing.
                DefaultFontInfo dFI = DefaultFontInfo.getDefaultFontInfo(c);
                messagePxSize += (isBold ? dFI.getBoldLength()
                        : dFI.getLength());
                messagePxSize++;
            }

        }

        int CENTER_PX = 154;
        int halvedMessageSize = messagePxSize / 2;
        // For example, a 100 px message leaves 154 - 50 = 104 px to fill. A message wider than 308
        // px gives zero or less, and no spaces are added.
        int toCompensate = CENTER_PX - halvedMessageSize;
        int spaceLength = DefaultFontInfo.SPACE.getLength() + 1;
        int compensated = 0;
        StringBuilder sb = new StringBuilder();
        // Spaces are added until at least the needed width is covered, so the text can land up to
        // one space width to the right.
        while (compensated < toCompensate) {
            sb.append(" ");
            compensated += spaceLength;
        }
        return sb.toString() + message;
    }

    public void sendMessage(GappleOptions main, CommandSender cms, String message, String... placeholders) {
        try {
            {
                // Chat message
                if (main.nhandler.getCacheHandler().getMessageMap().get(message).getChatMessageEnabled()) {
                    // Each configured line is processed on its own, so placeholder numbering
                    // starts again at {0} for every line.
                    for(String messageLine : main.nhandler.getCacheHandler().getMessageMap().get(message).getChatMessageContent()) {
                        int placeholderAmount = 0;
                        // Arguments fill {0}, {1} and so on in order. An empty argument stops
                        // substitution. For example, ("a", "", "c") replaces only {0}. A null
                        // argument throws and ends up in the catch below.
                        for (String placeholder : placeholders) {
                            if (placeholder.isEmpty())
                                break;
                            messageLine = messageLine.replace("{" + placeholderAmount + "}", placeholder);
                            placeholderAmount++;
                        }
                        // {PREFIX} is replaced after the numbered placeholders, so a {PREFIX}
                        // inside an argument's value is replaced too.
                        messageLine = messageLine.replace("{PREFIX}", main.nhandler.getCacheHandler().getEditablePrefix());
                        messageLine = IridiumColorAPI.process(messageLine);
                        // PlaceholderAPI
                        if (cms instanceof Player && main.nhandler.getHooksHandler().getPlaceholderAPIAvailable())
                            messageLine = MessageFeedbackPAPI.replacePlaceholders((Player) cms, messageLine);
                        // Sends chat message
                        if(main.nhandler.getCacheHandler().getMessageMap().get(message).getChatMessageCentered() == true)
                            cms.sendMessage(sendCenteredMessage(messageLine));
                        else
                            cms.sendMessage(messageLine);
                    }
                }
            }
            // The action bar is independent of the chat setting. A console sender passes the chat
            // step and gets nothing here.
            if(main.nhandler.getCacheHandler().getMessageMap().get(message).getActionbarEnabled() == true){
                if(cms instanceof Player){
                    Player p = (Player)cms;
                    String messageLine = main.nhandler.getCacheHandler().getMessageMap().get(message).getActionbarContent();
                    int placeholderAmount = 0;
                    for (String placeholder : placeholders) {
                        if (placeholder.isEmpty())
                            break;
                        messageLine = messageLine.replace("{" + placeholderAmount + "}", placeholder);
                        placeholderAmount++;
                    }
                    messageLine = messageLine.replace("{PREFIX}", main.nhandler.getCacheHandler().getEditablePrefix());
                    messageLine = IridiumColorAPI.process(messageLine);
                    // PlaceholderAPI
                    if(main.nhandler.getHooksHandler().getPlaceholderAPIAvailable())
                        messageLine = MessageFeedbackPAPI.replacePlaceholders(p, messageLine);
                    // Sends actionbar
                    ActionBar.sendActionBar(p, IridiumColorAPI.process(messageLine));
                }
            }
            // The title and subtitle share the same placeholder arguments and are sent in one
            // call.
            if(main.nhandler.getCacheHandler().getMessageMap().get(message).getTitleEnabled() == true){
                if(cms instanceof Player){
                    Player p = (Player) cms;
                    // Sending title bar
                    String titleLine = main.nhandler.getCacheHandler().getMessageMap().get(message).getTitleContent();
                    int placeholderAmount = 0;
                    for (String placeholder : placeholders) {
                        if (placeholder.isEmpty())
                            break;
                        titleLine = titleLine.replace("{" + placeholderAmount + "}", placeholder);
                        placeholderAmount++;
                    }
                    titleLine = titleLine.replace("{PREFIX}", main.nhandler.getCacheHandler().getEditablePrefix());
                    titleLine = IridiumColorAPI.process(titleLine);
                    // PlaceholderAPI
                    if(main.nhandler.getHooksHandler().getPlaceholderAPIAvailable())
                        titleLine = MessageFeedbackPAPI.replacePlaceholders(p, titleLine);
                    // Sending subtitle bar
                    String subtitleLine = main.nhandler.getCacheHandler().getMessageMap().get(message).getSubtitleContent();
                    int subtitlePlaceholderAmount = 0;
                    for (String placeholder : placeholders) {
                        if (placeholder.isEmpty())
                            break;
                        subtitleLine = subtitleLine.replace("{" + subtitlePlaceholderAmount + "}", placeholder);
                        subtitlePlaceholderAmount++;
                    }
                    subtitleLine = subtitleLine.replace("{PREFIX}", main.nhandler.getCacheHandler().getEditablePrefix());
                    subtitleLine = IridiumColorAPI.process(subtitleLine);
                    // PlaceholderAPI
                    if(main.nhandler.getHooksHandler().getPlaceholderAPIAvailable())
                        subtitleLine = MessageFeedbackPAPI.replacePlaceholders(p, subtitleLine);
                    // Sends title and subtitle
                    p.sendTitle(IridiumColorAPI.process(titleLine), IridiumColorAPI.process(subtitleLine));
                }
            }
        }catch(Exception ex){
            // Parts reached before the exception have already been sent. Later parts are skipped.
            ex.printStackTrace();
        }
    }
}
