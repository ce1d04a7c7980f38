/*
 * Supplies PlaceholderAPI placeholders under the identifier go that show each player's remaining
 * cooldown for crapples, gapples and ender pearls. Each request looks up the player's UUID in one
 * of the task handler's cooldown maps, which the listeners that start those cooldowns also write
 * to. It answers with the seconds left or a formatted time, or with the configured usable text
 * when the map has no entry.
 */
package dev.eldetro.go.hooks;

import dev.eldetro.go.GappleOptions;
import dev.eldetro.go.ndev.colorapi.IridiumColorAPI;

import me.clip.placeholderapi.expansion.PlaceholderExpansion;

import org.bukkit.entity.Player;

public class GOPlaceholderAPI extends PlaceholderExpansion {
	private GappleOptions main;
	
	public GOPlaceholderAPI(GappleOptions main) {
		this.main = main;
	}
	
	public boolean canRegister() {
        return true;
    }

	public String getAuthor() {
        return "www.plugin-author.example";
	}


	public String getIdentifier() {
        return "go";
	}


	public String getVersion() {
		return main.getDescription().getVersion();
	}
	
	/**
	 * Identifiers match case-insensitively: the crapple ones read getCooldownTime, the gapple ones
	 * getCooldownTime1 and the epearl ones getEpearlTime. A _sec suffix returns raw seconds, so an
	 * entry of 75 yields "75", while _form passes the same number through the formatter. A missing
	 * map entry means no cooldown, so the colour-processed usable text is returned instead.
	 */
	public String onPlaceholderRequest(Player p, String identifier) {
		// Requests without a player get an empty string rather than null.
		if (p == null) return "";
		if (identifier.equalsIgnoreCase("crapple_sec")) {
			if (main.taskHandler.getCooldownTime().containsKey(p.getUniqueId())) {
				return Integer.toString(main.taskHandler.getCooldownTime().get(p.getUniqueId()));
			} else {
				return IridiumColorAPI.process(main.getNHandler().getCacheHandler().getUsableCrapplePAPI());
			}
		} else if (identifier.equalsIgnoreCase("crapple_form")) {
			if (main.taskHandler.getCooldownTime().containsKey(p.getUniqueId())) {
				return main.getNUtils().convertSecondsToFormattedString(main, main.taskHandler.getCooldownTime().get(p.getUniqueId()));
			} else {
				return IridiumColorAPI.process(main.getNHandler().getCacheHandler().getUsableCrapplePAPI());
			}
		} else if (identifier.equalsIgnoreCase("gapple_sec")) {
			if (main.taskHandler.getCooldownTime1().containsKey(p.getUniqueId())) {
				return Integer.toString(main.taskHandler.getCooldownTime1().get(p.getUniqueId()));
			} else {
				return IridiumColorAPI.process(main.getNHandler().getCacheHandler().getUsableGapplePAPI());
			}
		} else if (identifier.equalsIgnoreCase("gapple_form")) {
			if (main.taskHandler.getCooldownTime1().containsKey(p.getUniqueId())) {
				return main.getNUtils().convertSecondsToFormattedString(main, main.taskHandler.getCooldownTime1().get(p.getUniqueId()));
			} else {
				return IridiumColorAPI.process(main.getNHandler().getCacheHandler().getUsableGapplePAPI());
			}
		} else if (identifier.equalsIgnoreCase("epearl_sec")) {
			if (main.taskHandler.getEpearlTime().containsKey(p.getUniqueId())) {
				return Integer.toString(main.taskHandler.getEpearlTime().get(p.getUniqueId()));
			} else {
				return IridiumColorAPI.process(main.getNHandler().getCacheHandler().getUsableEnderpearlPAPI());
			}
		} else if (identifier.equalsIgnoreCase("epearl_form")) {
			if (main.taskHandler.getEpearlTime().containsKey(p.getUniqueId())) {
				return main.getNUtils().convertSecondsToFormattedString(main, main.taskHandler.getEpearlTime().get(p.getUniqueId()));
			} else {
				return IridiumColorAPI.process(main.getNHandler().getCacheHandler().getUsableEnderpearlPAPI());
			}
		}
		// Null is returned for any identifier not handled above.
		return null;
	}
	
	public boolean persist() {
        return true;
    }
}
