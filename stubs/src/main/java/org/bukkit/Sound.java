// Stand-in for the Bukkit/Spigot server API, which no registry here serves (see README, "Stand-ins").
package org.bukkit;

/** Stand-in for the server API's Sound enum, holding the sounds that sounds.yml names. */
public enum Sound {
    ENTITY_PLAYER_BURP,
    ENTITY_EXPERIENCE_ORB_PICKUP,
    ENTITY_VILLAGER_NO,
    ENTITY_ENDERMAN_TELEPORT,
    BLOCK_NOTE_BLOCK_PLING,
    UI_BUTTON_CLICK
}
