/*
 * Finds out whether a newer release of the plugin exists and reports it to the console and to
 * command senders. fetchVersionFromServer has to run first: it stores the running version and the
 * latest known version. checkForUpdates compares the two and schedules a console notice that
 * respects the config setting. sendUpdateMessage uses the stored result later, for example when a
 * player joins, to show the download pages.
 */
package dev.eldetro.go.ndev.handlers;

import dev.eldetro.go.GappleOptions;
import dev.eldetro.go.update.UpdateChecker;
import dev.eldetro.go.ndev.colorapi.IridiumColorAPI;

import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.ComponentBuilder;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class UpdateHandler {

    /**
     * The flags start as false, so the getters never return null. latestUpdate stays null until a
     * lookup succeeds.
     */
    private Boolean updateAvailable = false;
    private Boolean notifyForUpdates = false;
    private String latestUpdate;
    /**
     * This ID is passed to UpdateChecker to choose which resource is looked up.
     */
    private int resourceID = 36;
    /**
     * All four pages appear in the console notice. Only the Spigot and Polymart pages appear in
     * sendUpdateMessage.
     */
    private String downloadLinkSpigot = "https://plugins.example/r/spigot/go/";
    private String downloadLinkPolymart = "https://plugins.example/r/polymart/go/";
    private String downloadLinkBBB = "https://plugins.example/r/builtbybit/go/";
    private String downloadLinkModrinth = "https://plugins.example/r/modrinth/go/";
    private String version;

    /**
     * Looks up the latest version once. A lookup that fails or times out leaves latestUpdate null
     * and is reported by checkForUpdates; it never stops the plugin from enabling.
     */
    public void fetchVersionFromServer(final GappleOptions main) {
        // The running version is stored before the lookup, so it is set even when the lookup
        // fails.
        version = main.getDescription().getVersion();
        UpdateChecker updater = new UpdateChecker(main, resourceID);
        try {
            updater.checkForUpdates();
            latestUpdate = updater.getLatestVersion();
        } catch(Exception e) {
            latestUpdate = null;
        }
    }

    public void checkForUpdates(final GappleOptions main) {
        // Any difference counts as an update, not only a higher version. For example, running
        // "2.1" while the lookup returns "2.0" still sets the flag. A failed lookup leaves the
        // flag false.
        updateAvailable = latestUpdate != null && !latestUpdate.equals(version);
        // Waits 5 seconds before notifying, so main.prefix is set by then.
        new BukkitRunnable() {
            @Override
            public void run() {
                // A missing updates.notifications key means notifications are on. A present key is
                // read as a boolean.
                if (main.getNHandler().getConfigurationHandler().getConfigFile().contains("updates.notifications"))
                    notifyForUpdates = main.getNHandler().getConfigurationHandler().getConfigFile().getBoolean("updates.notifications");
                else
                    notifyForUpdates = true;
                if (!notifyForUpdates)
                    return;
                // A failed lookup sends the timeout message rather than either availability
                // message.
                if (latestUpdate == null)
                    main.getNHandler().getMessageFeedbackHandler().sendConsoleMessage("UPDATE_TIMEOUT", main.prefix);
                else if (updateAvailable)
                    main.getNHandler().getMessageFeedbackHandler().sendConsoleMessage("UPDATE_AVAILABLE", main.prefix, version, latestUpdate,
                            downloadLinkSpigot, downloadLinkPolymart, downloadLinkBBB, downloadLinkModrinth);
                else
                    main.getNHandler().getMessageFeedbackHandler().sendConsoleMessage("UPDATE_UNAVAILABLE", main.prefix, version);
            }
        }.runTaskLater(main, 100L);
    }

    /**
     * When an update exists, the notice is sent whether or not join is true. join only suppresses
     * the "no updates" reply, so joining players see nothing when they are up to date.
     */
    public void sendUpdateMessage(GappleOptions main, CommandSender cms, Boolean join) {
        if (updateAvailable) {
            cms.sendMessage("");
            cms.sendMessage(IridiumColorAPI.process(" " + main.prefix + " &7&oA new update is available!"));
            cms.sendMessage(IridiumColorAPI.process(" &7Running on <SOLID:ff5d54>" + version + " &7while latest is <SOLID:82ff54>" + latestUpdate + "&7!"));
            cms.sendMessage("");
            // Players get clickable entries that open each page and show hover text. Other senders
            // get the plain page addresses instead.
            if (cms instanceof Player) {
                Player p = (Player) cms;
                TextComponent message1 = new TextComponent(" §d§l•§r §7Resource Page");
                TextComponent message1a = new TextComponent(IridiumColorAPI.process(" §e[SpigotMC]"));
                message1a.setClickEvent(new ClickEvent(ClickEvent.Action.OPEN_URL, downloadLinkSpigot));
                message1a.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(IridiumColorAPI.process("&d&l• &7Go to &eSpigotMC &7Resource Page...")).create()));
                message1.addExtra(message1a);
                TextComponent message1b = new TextComponent(IridiumColorAPI.process(" §9[Polymart]"));
                message1b.setClickEvent(new ClickEvent(ClickEvent.Action.OPEN_URL, downloadLinkPolymart));
                message1b.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(IridiumColorAPI.process("&d&l• &7Go to &9Polymart &7Resource Page...")).create()));
                message1.addExtra(message1b);
                // The component is sent through spigot() because plain sendMessage takes only
                // strings, which cannot carry click or hover events.
                p.spigot().sendMessage(message1);
            } else {
                cms.sendMessage(IridiumColorAPI.process(" &e" + downloadLinkSpigot));
                cms.sendMessage(IridiumColorAPI.process(" &9" + downloadLinkPolymart));
            }
            cms.sendMessage("");
        } else if(!join) {
            cms.sendMessage("");
            cms.sendMessage(IridiumColorAPI.process(" " + main.prefix + " &7No updates available! Running on <SOLID:cbffb8>&o" + version + "&7&o!"));
            cms.sendMessage("");
        }
    }

    public Boolean getUpdateAvailable() {
        return updateAvailable;
    }

    public Boolean getNotifyForUpdates() {
        return notifyForUpdates;
    }

    public String getLatestUpdate() {
        return latestUpdate;
    }

    public int getResourceID() {
        return resourceID;
    }

    public String getDownloadLinkSpigot() {
        return downloadLinkSpigot;
    }

    public String getDownloadLinkPolymart() {
        return downloadLinkPolymart;
    }

    public String getDownloadLinkBBB() {
        return downloadLinkBBB;
    }

    public String getDownloadLinkModrinth() {
        return downloadLinkModrinth;
    }

    public String getVersion() {
        return version;
    }

    /**
     * Returns the same field as getVersion.
     */
    public String getCurrentVersion() {
        return version;
    }

    /**
     * The running version while no lookup has succeeded.
     */
    public String getLatestVersion() {
        return latestUpdate != null ? latestUpdate : version;
    }
}
