/*
 * Builds the update notice from the static flags on GappleOptions. When an update is known, it
 * shows the running and latest versions plus two download links. Otherwise it reports that no
 * update is available, unless the call came from a join.
 */
package dev.eldetro.go.update;

import dev.eldetro.go.GappleOptions;

import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.ComponentBuilder;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class UpdateFeedback {

    public static void sendUpdateMessage(GappleOptions main, CommandSender cms, Boolean join) {
        if (GappleOptions.update) {
            cms.sendMessage("");
            cms.sendMessage(" §8(§e§lGappleOptions§8) §7§oA new update is available!");
            cms.sendMessage(" §7Running on §c" + main.version + " §7while latest is §a" + GappleOptions.latestUpdate + "§7!");
            // Players get clickable text components that open each link and show a hover hint;
            // other senders, such as the console, get the raw links as plain lines.
            if (cms instanceof Player) {
                Player p = (Player) cms;
                TextComponent message = new TextComponent("  §e§l•§r §eSpigotMC §7§o[Click]");
                message.setClickEvent(new ClickEvent(ClickEvent.Action.OPEN_URL, GappleOptions.downloadLink));
                message.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("§e§l• §7Go to SpigotMC page...").create()));
                p.spigot().sendMessage(message);
                TextComponent message2 = new TextComponent("  §9§l•§r §9Polymart §7§o[Click]");
                message2.setClickEvent(new ClickEvent(ClickEvent.Action.OPEN_URL, GappleOptions.downloadLink2));
                message2.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("§9§l• §7Go to Polymart page...").create()));
                p.spigot().sendMessage(message2);
            } else {
                cms.sendMessage(" §e" + GappleOptions.downloadLink);
                cms.sendMessage(" §9" + GappleOptions.downloadLink2);
            }
            cms.sendMessage("");
        } else {
            // On join only the update-available case is shown, so operators see no message at
            // login when nothing is newer.
            if (join) {
                return;
            }
            cms.sendMessage("");
            cms.sendMessage(" §8(§e§lGappleOptions§8) §7§oNo updates available! Running on §a§o" + main.version + "§7§o!");
            cms.sendMessage("");
        }
    }
}
