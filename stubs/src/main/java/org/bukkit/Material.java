// Stand-in for the Bukkit/Spigot server API, which no registry here serves (see README, "Stand-ins").
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the server API's Material enum, holding only the materials this plug-in and its
 * console use. XMaterial reads BY_NAME by reflection, as it does on a real server.
 */
public enum Material {
    AIR,
    APPLE,
    GOLD_INGOT,
    GOLD_BLOCK,
    GOLDEN_APPLE,
    ENCHANTED_GOLDEN_APPLE,
    ENDER_PEARL,
    WIND_CHARGE,
    STONE;

    private static final Map<String, Material> BY_NAME = new HashMap<>();

    static {
        for (Material material : values()) {
            BY_NAME.put(material.name(), material);
        }
    }

    public static Material getMaterial(String name) {
        return BY_NAME.get(name);
    }
}
