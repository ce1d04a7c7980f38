/*
 * Formats and delivers the plugin's feedback text to players and the console. Console log lines
 * come from a fixed template map that loadConsoleMessages fills and sendConsoleMessage sends.
 * Player-facing messages come from the cache handler's configurable message map, and sendMessage
 * can send them as chat, action bar and title. loadTextComponents builds the clickable help-menu
 * lines that sendMenu later sends to players, so it must run before sendMenu; console senders get
 * a plain-text menu instead. In every sending path, numbered placeholders {0}, {1} and so on are
 * filled by position from varargs, and the cache handler's strip-console flag decides whether
 * console text keeps its colour codes.
 */
package dev.eldetro.go.ndev.handlers;

import dev.eldetro.go.GappleOptions;
import com.cryptomorin.xseries.messages.ActionBar;
import dev.eldetro.go.ndev.colorapi.IridiumColorAPI;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.ComponentBuilder;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class MessageFeedbackHandler {

    /**
     * Maps a template key to an ordered list of lines, each sent as its own console message; the
     * map is empty until loadConsoleMessages runs.
     */
    private HashMap<String, List<String>> consoleMessages = new HashMap<>();

    /**
     * These help-menu components are built by loadTextComponents and read by sendMenu; they stay
     * null until that call.
     */
    private TextComponent reset;
    private TextComponent version;
    private TextComponent reload;

    /**
     * wiki_text is the line actually sent; the two buttons are appended to it as extras so they
     * appear on the same chat line.
     */
    private TextComponent wiki_text;
    private TextComponent wiki_buttondocs;
    private TextComponent wiki_buttonjavadocs;

    /**
     * resourcepages_text likewise carries the store-link buttons as extras, so all of them are
     * shown on one line after the label.
     */
    private TextComponent resourcepages_text;
    private TextComponent resourcepages_buttonspigot;
    private TextComponent resourcepages_buttonpolymart;
    private TextComponent resourcepages_buttonbbb;

    /**
     * Fills the console templates, with {0} as the prefix in each and later indices filled in
     * order by sendConsoleMessage. UPDATE_AVAILABLE needs seven values: prefix, current version,
     * latest version, then four links for {3} to {6}. Entries that are a lone space print as blank
     * separator lines, and calling this again overwrites the same keys.
     */
    public void loadConsoleMessages() {
        consoleMessages.put("STARTUP", Arrays.asList("{0}&r &f{1}, a &afree &fresource by &7ExampleDev &f- Thanks for downloading!"));
        consoleMessages.put("HOOK_START", Arrays.asList("{0}&r &fAttempting hooks..."));
        consoleMessages.put("HOOK_SUCCESS", Arrays.asList("{0}&r &fHooked into &a{1}&f!"));
        consoleMessages.put("HOOK_FAIL", Arrays.asList("{0}&r &fFound &c{1}&f but the hook is disabled!"));
        consoleMessages.put("HOOK_END_SUCCESS", Arrays.asList("{0}&r &fSuccessfully performed &a{1} hooks&f!"));
        consoleMessages.put("HOOK_END_FAIL", Arrays.asList("{0}&r &fDid not find any plugins to hook into!"));
        consoleMessages.put("ERROR_SOUND", Arrays.asList("{0}&r &cError (Sound not found or supported in this server version). Recheck entry: &f{1}"));
        consoleMessages.put("UPDATE_AVAILABLE", Arrays.asList(" ", " {0}&r &7New update available!", " &7Current version: &c{1} &7with latest being &a{2}&7!", " ",
                " &eSpigotMC &f-> &7{3}", " &9VoxelShop &f-> &7{4}", " &bBuiltByBit &f-> &7{5}", " &aModrinth &f-> &7{6}", " "));
        consoleMessages.put("UPDATE_UNAVAILABLE", Arrays.asList(" ", " {0}&r &7Running on latest &a{1}&7!", " "));
        consoleMessages.put("UPDATE_TIMEOUT", Collections.singletonList("{0}&r &cFailed to check for latest update, request timed out."));
    }

    /**
     * Sends each line of the template for type to the console. type must be a loaded key,
     * otherwise get returns null and the loop throws NullPointerException. Placeholders are
     * applied by position and stop at the first empty string, so ("P", "", "x") fills only {0}.
     */
    public void sendConsoleMessage(String type, String... placeholders) {
        for (String message : consoleMessages.get(type)) {
            int placeholderAmount = 0;
            for (String replacement : placeholders) {
                // An empty value ends substitution for this line, leaving that index and every
                // later one as literal text.
                if (replacement.isEmpty()) {
                    break;
                }
                // With strip-console on, the caller's prefix in slot 0 is replaced by a fixed
                // bracketed plugin name, so the console line carries no styled prefix.
                if (placeholderAmount == 0 && GappleOptions.getInstance().getNHandler().getCacheHandler().getStripConsole()) {
                    replacement = "[GappleOptions]";
                }
                // replace swaps every occurrence, so a template that uses {1} twice gets the value
                // in both places. A value that itself contains a later "{n}" is substituted again
                // on the next pass.
                message = message.replace("{" + placeholderAmount + "}", replacement);
                // The &r reset code is removed inside the per-placeholder loop, so it is only
                // dropped once at least one non-empty placeholder has been applied.
                if (GappleOptions.getInstance().getNHandler().getCacheHandler().getStripConsole()) {
                    message = message.replace("&r", "");
                }
                placeholderAmount += 1;
            }
            // Strip mode removes colour formatting entirely; otherwise IridiumColorAPI turns the &
            // codes into colours the console can render.
            Bukkit.getConsoleSender().sendMessage(GappleOptions.getInstance().getNHandler().getCacheHandler().getStripConsole() ? IridiumColorAPI.stripColorFormatting(message) :
                    IridiumColorAPI.process(message));
        }
    }

    /**
     * Builds the clickable menu lines, which sendMenu sends from these fields, so this must run
     * first. The four store links are read from the update handler once here, so a link changed
     * later only appears after this runs again.
     */
    public void loadTextComponents(GappleOptions main) {
        // Init logic for menu & stuff
        this.reset = new TextComponent("  §e§l•§r §7/go reset [user] [item]");
        // reset takes a user and an item, so clicking only pre-fills the chat box with "/go reset
        // " for the player to finish; version and reload run as soon as they are clicked.
        this.reset.setClickEvent(new ClickEvent(ClickEvent.Action.SUGGEST_COMMAND, "/go reset "));
        this.reset.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT,
                new ComponentBuilder("§f[/go reset] §7Suggest command...").create()));

        this.version = new TextComponent("  §e§l•§r §7/go version");
        this.version.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/go version"));
        this.version.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT,
                new ComponentBuilder("§f[/go version] §7Run command...").create()));

        this.reload = new TextComponent("  §e§l•§r §7/go reload");
        this.reload.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/go reload"));
        this.reload.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT,
                new ComponentBuilder("§f[/go reload] §7Run command...").create()));

        this.wiki_text = new TextComponent("  §6§l•§r §7Wiki");
        this.wiki_buttondocs = new TextComponent(" §f[Docs]");
        this.wiki_buttondocs.setClickEvent(new ClickEvent(ClickEvent.Action.OPEN_URL, "https://docs.example/docs/free/go/cmds/"));
        this.wiki_buttondocs.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT,
                new ComponentBuilder("§6§l• §7Go to §fDocs§7...").create()));
        this.wiki_buttonjavadocs = new TextComponent(" §c[JavaDocs]");
        this.wiki_buttonjavadocs.setClickEvent(new ClickEvent(ClickEvent.Action.OPEN_URL, "https://javadocs.example/go/"));
        this.wiki_buttonjavadocs.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT,
                new ComponentBuilder("§6§l• §7Go to §cJavaDocs§7...").create()));
        // addExtra chains each button after the label, so every button keeps its own click and
        // hover while the whole line is sent as one message.
        this.wiki_text.addExtra(this.wiki_buttondocs);
        this.wiki_text.addExtra(this.wiki_buttonjavadocs);

        this.resourcepages_text = new TextComponent("  §a§l•§r §7Resource Page");
        this.resourcepages_buttonspigot = new TextComponent(" §e[SpigotMC]");
        this.resourcepages_buttonspigot.setClickEvent(new ClickEvent(ClickEvent.Action.OPEN_URL, main.getNHandler().getUpdateHandler().getDownloadLinkSpigot()));
        this.resourcepages_buttonspigot.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT,
                new ComponentBuilder("§a§l• §7Go to §eSpigotMC §7Resource Page...").create()));
        this.resourcepages_text.addExtra(this.resourcepages_buttonspigot);
        this.resourcepages_buttonpolymart = new TextComponent(" §9[VoxelShop]");
        this.resourcepages_buttonpolymart.setClickEvent(new ClickEvent(ClickEvent.Action.OPEN_URL, main.getNHandler().getUpdateHandler().getDownloadLinkPolymart()));
        this.resourcepages_buttonpolymart.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT,
                new ComponentBuilder("§a§l• §7Go to §9VoxelShop §7Resource Page...").create()));
        this.resourcepages_text.addExtra(this.resourcepages_buttonpolymart);
        this.resourcepages_buttonbbb = new TextComponent(" §b[BuiltByBit]");
        this.resourcepages_buttonbbb.setClickEvent(new ClickEvent(ClickEvent.Action.OPEN_URL, main.getNHandler().getUpdateHandler().getDownloadLinkBBB()));
        this.resourcepages_buttonbbb.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT,
                new ComponentBuilder("§a§l• §7Go to §bBuiltByBit §7Resource Page...").create()));
        this.resourcepages_text.addExtra(this.resourcepages_buttonbbb);
        // The fourth store button is held in a local variable rather than a field, so it can only
        // be reached as an extra of resourcepages_text.
        TextComponent resourcepages_buttonmodrinth = new TextComponent(" §a[Modrinth]");
        resourcepages_buttonmodrinth.setClickEvent(new ClickEvent(ClickEvent.Action.OPEN_URL, main.getNHandler().getUpdateHandler().getDownloadLinkModrinth()));
        resourcepages_buttonmodrinth.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT,
                new ComponentBuilder("§a§l• §7Go to §aModrinth §7Resource Page...").create()));
        this.resourcepages_text.addExtra(resourcepages_buttonmodrinth);
    }

    /**
     * Builds one of three layouts. Players get the clickable components, the console with
     * strip-console on gets plain text with a fixed prefix, and other consoles get legacy §
     * colours with the links written out. The header shows getCurrentVersion in red when an update
     * is available and getLatestVersion in green otherwise.
     */
    public void sendMenu(GappleOptions main, CommandSender cms) {
        // Only a Player offers spigot().sendMessage for components, so other senders receive the
        // links as raw text.
        if (cms instanceof Player) {
            Player p = (Player) cms;
            cms.sendMessage("§8§m----------------------------------------+");
            cms.sendMessage((main.getNHandler().getUpdateHandler().getUpdateAvailable() ? IridiumColorAPI.process(" " + main.prefix + " &f- &7&oRunning on &c" +
                    main.getNHandler().getUpdateHandler().getCurrentVersion() + " (Outdated) ❌") : IridiumColorAPI.process(" " + main.prefix + " &f- &7&oRunning on &a" +
                    main.getNHandler().getUpdateHandler().getLatestVersion() + " (Latest) ✔")));
            cms.sendMessage("");
            cms.sendMessage("  §f§nAvailable Commands:§r §7[] = Required, <> = Optional");
            cms.sendMessage("");
            p.spigot().sendMessage(this.reset);
            p.spigot().sendMessage(this.reload);
            p.spigot().sendMessage(this.version);
            cms.sendMessage("");
            p.spigot().sendMessage(this.wiki_text);
            p.spigot().sendMessage(this.resourcepages_text);
            cms.sendMessage("");
            cms.sendMessage("§8§m----------------------------------------+");
        } else {
            // Strip mode uses a fixed bracketed name in place of main.prefix and sends no colour
            // codes in any line.
            if (main.getNHandler().getCacheHandler().getStripConsole()) {
                String prefix = "[GappleOptions]";
                cms.sendMessage("----------------------------------------+");
                cms.sendMessage((main.getNHandler().getUpdateHandler().getUpdateAvailable() ? IridiumColorAPI.process(" " + prefix + " - Running on " +
                        main.getNHandler().getUpdateHandler().getCurrentVersion() + " (Outdated)") : IridiumColorAPI.process(" " + prefix + " - Running on " +
                        main.getNHandler().getUpdateHandler().getLatestVersion() + " (Latest)")));
                cms.sendMessage("");
                cms.sendMessage("  Available Commands: [] = Required, <> = Optional");
                cms.sendMessage("");
                cms.sendMessage("  • /go reset [user] [item]");
                cms.sendMessage("  • /go reload");
                cms.sendMessage("  • /go version");
                cms.sendMessage("");
                cms.sendMessage("  • Visit wiki // https://docs.example/docs/free/go/cmds/");
                cms.sendMessage("  • Visit Resource Page // " + main.getNHandler().getUpdateHandler().getDownloadLinkSpigot() + ", " + main.getNHandler().getUpdateHandler().getDownloadLinkPolymart() +
                        ", " + main.getNHandler().getUpdateHandler().getDownloadLinkBBB() + ", " + main.getNHandler().getUpdateHandler().getDownloadLinkModrinth());
                cms.sendMessage("");
                cms.sendMessage("----------------------------------------+");
            } else {
                cms.sendMessage("§8§m----------------------------------------+");
                cms.sendMessage((main.getNHandler().getUpdateHandler().getUpdateAvailable() ? IridiumColorAPI.process(" " + main.prefix + " &f- &7&oRunning on &c" +
                        main.getNHandler().getUpdateHandler().getCurrentVersion() + " (Outdated)") : IridiumColorAPI.process(" " + main.prefix + " &f- &7&oRunning on &a" +
                        main.getNHandler().getUpdateHandler().getLatestVersion() + " (Latest)")));
                cms.sendMessage("");
                cms.sendMessage("  §f§nAvailable Commands:§r §7[] = Required, <> = Optional");
                cms.sendMessage("");
                cms.sendMessage("  §e§l•§r §7/go reset [user] [item]");
                cms.sendMessage("  §e§l•§r §7/go reload");
                cms.sendMessage("  §e§l•§r §7/go version");
                cms.sendMessage("");
                cms.sendMessage("  §9§l•§r §7Visit wiki §f// §9https://docs.example/docs/free/go/cmds/");
                cms.sendMessage("  §d§l•§r §7Visit Resource Page §f// §e" + main.getNHandler().getUpdateHandler().getDownloadLinkSpigot() + "§f, §9" +
                        main.getNHandler().getUpdateHandler().getDownloadLinkPolymart() + "§f, §b" + main.getNHandler().getUpdateHandler().getDownloadLinkBBB() + "§f, §b" +
                        main.getNHandler().getUpdateHandler().getDownloadLinkModrinth());
                cms.sendMessage("");
                cms.sendMessage("§8§m----------------------------------------+");
            }
        }
    }

    // Pads the message with leading spaces so it appears centered in the chat window
    private String centerMessage(String message) {
        if (message == null || message.equals("")) return "";
        // Measures the visible width in pixels, then prepends spaces until half that width has
        // been taken off a centre point of 154 pixels; null or empty input returns "" with no
        // padding.
        int messagePxSize = 0;
        boolean previousCode = false;
        boolean isBold = false;
        // A § marks the next char as a format code that is not drawn; code l or L turns bold on
        // and any other code turns it off. Each drawn char adds its DefaultFontInfo width, or its
        // bold width while bold, plus one pixel of spacing.
        for (char c : message.toCharArray()) {
            if (c == '§') {
                previousCode = true;
            } else if (previousCode) {
                previousCode = false;
                isBold = c == 'l' || c == 'L';
            } else {
                DefaultFontInfo dFI = DefaultFontInfo.getDefaultFontInfo(c);
                messagePxSize += isBold ? dFI.getBoldLength() : dFI.getLength();
                messagePxSize++;
            }
        }
        // Worked example: a message measuring 100 px halves to 50, so toCompensate is 104. With a
        // space glyph s pixels wide, the loop appends ceil(104 / (s + 1)) spaces. A message wider
        // than 308 px gives toCompensate of zero or less and gets no padding.
        int CENTER_PX = 154;
        int halvedMessageSize = messagePxSize / 2;
        int toCompensate = CENTER_PX - halvedMessageSize;
        // Each space costs its glyph width plus the same 1 px gap that is counted for every drawn
        // char.
        int spaceLength = DefaultFontInfo.SPACE.getLength() + 1;
        int compensated = 0;
        StringBuilder sb = new StringBuilder();
        while (compensated < toCompensate) {
            sb.append(" ");
            compensated += spaceLength;
        }
        return sb.toString() + message;
    }

    /**
     * message is a key in the cache handler's message map, and each enabled channel is sent in
     * turn: chat lines, then action bar, then title. A missing key makes get return null. The
     * resulting NullPointerException, like any other exception here, is caught and printed, so the
     * caller never sees it.
     */
    public void sendMessage(GappleOptions main, CommandSender cms, String message, String... placeholders) {
        try {
            // Chat is the only channel a console sender can receive; the action bar and title
            // blocks skip non-players.
            if (main.getNHandler().getCacheHandler().getMessageMap().get(message).getChatMessageEnabled()) {
                for (String messageLine : main.getNHandler().getCacheHandler().getMessageMap().get(message).getChatMessageContent()) {
                    int placeholderAmount = 0;
                    for (String replacement : placeholders) {
                        if (replacement.isEmpty()) {
                            break;
                        }
                        // Uses the same positional rule as the console path: substitution stops at
                        // the first empty value. Numbered placeholders go in before {PREFIX}, so a
                        // value that contains "{PREFIX}" is expanded as well.
                        messageLine = messageLine.replace("{" + placeholderAmount + "}", replacement);
                        placeholderAmount += 1;
                    }
                    messageLine = messageLine.replace("{PREFIX}", main.getNHandler().getCacheHandler().getEditablePrefix());
                    if (cms instanceof Player) {
                        // For chat, colours are processed once, before PlaceholderAPI runs,
                        // whereas the action bar and title process them again after it.
                        messageLine = IridiumColorAPI.process(messageLine);
                        if (main.getNHandler().getHooksHandler().getPlaceholderAPIAvailable()) {
                            messageLine = MessageFeedbackPAPI.replacePlaceholders((Player) cms, messageLine);
                        }
                        // Centering measures the already coloured text, so § codes are skipped
                        // instead of being counted as width.
                        if (main.getNHandler().getCacheHandler().getMessageMap().get(message).getChatMessageCentered()) {
                            cms.sendMessage(centerMessage(messageLine));
                        } else {
                            cms.sendMessage(messageLine);
                        }
                    } else {
                        // Console lines get no PlaceholderAPI pass and no centering. Strip mode
                        // removes the colour formatting and any leftover &r codes; otherwise the &
                        // codes are rendered.
                        if (main.getNHandler().getCacheHandler().getStripConsole()) {
                            messageLine = IridiumColorAPI.stripColorFormatting(messageLine);
                            messageLine = messageLine.replace("&r", "");
                        } else {
                            messageLine = IridiumColorAPI.process(messageLine);
                        }
                        cms.sendMessage(messageLine);
                    }
                }
            }
            if (main.getNHandler().getCacheHandler().getMessageMap().get(message).getActionbarEnabled()) {
                if (cms instanceof Player) {
                    Player p = (Player) cms;
                    String messageLine = main.getNHandler().getCacheHandler().getMessageMap().get(message).getActionbarContent();
                    int placeholderAmount = 0;
                    for (String replacement : placeholders) {
                        if (replacement.isEmpty()) {
                            break;
                        }
                        messageLine = messageLine.replace("{" + placeholderAmount + "}", replacement);
                        placeholderAmount += 1;
                    }
                    messageLine = messageLine.replace("{PREFIX}", main.getNHandler().getCacheHandler().getEditablePrefix());
                    messageLine = IridiumColorAPI.process(messageLine);
                    if (main.getNHandler().getHooksHandler().getPlaceholderAPIAvailable()) {
                        messageLine = MessageFeedbackPAPI.replacePlaceholders(p, messageLine);
                    }
                    // The configured duration is in seconds and ActionBar takes ticks at 20 per
                    // second, so 3 becomes 60L. Zero or a negative value sends a single ordinary
                    // action bar instead.
                    int duration = main.getNHandler().getCacheHandler().getMessageMap().get(message).getActionbarDuration();
                    if (duration > 0) {
                        // Processing again after PlaceholderAPI lets colour codes in the
                        // placeholder output take effect. The bar is kept up for that many seconds.
                        ActionBar.sendActionBar(main, p, new TextComponent(TextComponent.fromLegacyText(IridiumColorAPI.process(messageLine))), duration * 20L);
                    } else {
                        // Sends once with no duration, again processing colours after the
                        // PlaceholderAPI pass, as the timed branch does.
                        ActionBar.sendActionBar(main, p, IridiumColorAPI.process(messageLine));
                    }
                }
            }
            // Title and subtitle go through the same steps separately; a null string from either
            // getter throws on replace and is caught below.
            if (main.getNHandler().getCacheHandler().getMessageMap().get(message).getTitleEnabled()) {
                if (cms instanceof Player) {
                    Player p = (Player) cms;
                    String titleLine = main.getNHandler().getCacheHandler().getMessageMap().get(message).getTitleContent();
                    int placeholderAmount = 0;
                    for (String replacement : placeholders) {
                        if (replacement.isEmpty()) {
                            break;
                        }
                        titleLine = titleLine.replace("{" + placeholderAmount + "}", replacement);
                        placeholderAmount += 1;
                    }
                    titleLine = titleLine.replace("{PREFIX}", main.getNHandler().getCacheHandler().getEditablePrefix());
                    titleLine = IridiumColorAPI.process(titleLine);
                    if (main.getNHandler().getHooksHandler().getPlaceholderAPIAvailable()) {
                        titleLine = MessageFeedbackPAPI.replacePlaceholders(p, titleLine);
                    }
                    String subtitleLine = main.getNHandler().getCacheHandler().getMessageMap().get(message).getSubtitleContent();
                    // A separate counter starts the subtitle at zero, so {0} again maps to the
                    // first value.
                    int subtitlePlaceholderAmount = 0;
                    for (String replacement : placeholders) {
                        if (replacement.isEmpty()) {
                            break;
                        }
                        subtitleLine = subtitleLine.replace("{" + subtitlePlaceholderAmount + "}", replacement);
                        subtitlePlaceholderAmount += 1;
                    }
                    subtitleLine = subtitleLine.replace("{PREFIX}", main.getNHandler().getCacheHandler().getEditablePrefix());
                    subtitleLine = IridiumColorAPI.process(subtitleLine);
                    if (main.getNHandler().getHooksHandler().getPlaceholderAPIAvailable()) {
                        subtitleLine = MessageFeedbackPAPI.replacePlaceholders(p, subtitleLine);
                    }
                    // Both lines are processed once more, so colour codes returned by
                    // PlaceholderAPI take effect, as they do for the action bar.
                    p.sendTitle(IridiumColorAPI.process(titleLine), IridiumColorAPI.process(subtitleLine));
                }
            }
        } catch (Exception ex) {
            // A failure only prints a stack trace, and every channel after the failing one is
            // skipped for this call.
            ex.printStackTrace();
        }
    }

    /**
     * Returns the field itself rather than a copy, so changes made by callers affect later
     * sendConsoleMessage calls.
     */
    public HashMap<String, List<String>> getConsoleMessages() {
        return this.consoleMessages;
    }

}
