// Stand-in for PlaceholderAPI, which no registry here serves (see README, "Stand-ins").
package me.clip.placeholderapi.expansion;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.entity.Player;

/** Stand-in for PlaceholderAPI's PlaceholderExpansion: an identifier and its answers. */
public abstract class PlaceholderExpansion {
    public abstract String getIdentifier();

    public boolean canRegister() { return true; }

    public String onPlaceholderRequest(Player player, String params) { return null; }

    public boolean register() {
        return canRegister() && PlaceholderAPI.registerExpansion(this);
    }
}
