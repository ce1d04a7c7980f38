package dev.eldetro.go.reflection.minecraft;

/**
 * The kinds of mappings available for Minecraft's classes and members.
 */
public enum MinecraftMapping {
    /**
     * The Mojang mapping, referring to classes and members by the names given for them by Mojang.
     */
    MOJANG,
    /**
     * The obfuscated mapping, referring to classes and members by the names given for them by
     * the obfuscation process.
     */
    OBFUSCATED,
    /**
     * The Spigot mapping, referring to classes and members by the names given for them by
     * the Spigot project.
     */
    SPIGOT;
}
