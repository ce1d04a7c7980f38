/*
 * Holds plugin settings as public static fields that cache fills from the main config, so other
 * code reads plain fields instead of querying the config each time. Until cache runs, booleans are
 * false and strings are null, so it has to be called before SecondsToFormat or any getter is used.
 * Setters change only the in-memory values; the next cache call overwrites them, and nothing here
 * writes back to the file. The fields are public, so they can also be read and assigned directly,
 * bypassing the accessors.
 */
package dev.eldetro.go.utils.inner;

import dev.eldetro.go.GappleOptions;

public class GappleOptionsInnerAPI {

    //Settings
    public static boolean epearlFallDamage;
    /**
     * Toggles for gapples, crapples and ender pearls, each loaded from its own config key:
     * enabled, crafting and removeCooldownOnDeath per type, plus the two death-drop switches and
     * the ender pearl fall damage flag.
     */
    public static boolean gappleCrafting;
    public static boolean crappleCrafting;
    public static boolean enderpearlCrafting;
    public static boolean gapplesEnabled;
    public static boolean crapplesEnabled;
    public static boolean crappleDeathDrop;
    public static boolean gappleDeathDrop;
    public static boolean gapplesRemoveCooldownOnDeath;
    public static boolean crapplesRemoveCooldownOnDeath;
    public static boolean enderpearlsEnabled;
    public static boolean enderpearlsRemoveCooldownOnDeath;
    /**
     * Unit labels and the splitter read by SecondsToFormat; the plural forms are used for counts
     * above one.
     */
    public static String hours;
    public static String hour;
    public static String minutes;
    public static String minute;
    public static String seconds;
    public static String second;
    public static String splitter;
    /**
     * Raw strings from the placeholderapi section; nothing in this class expands or checks them.
     */
    public static String gapplePAPI;
    public static String crapplePAPI;
    public static String enderpearlPAPI;

    //Caches the config values into the class
    public static void cache(GappleOptions main) {
        // Each boolean reads settings.<type>.<name>, and a missing key reads as false through
        // Bukkit's getBoolean.
        gapplesEnabled = main.configHandler.configFile.getBoolean("settings.gapples.enabled");
        crapplesEnabled = main.configHandler.configFile.getBoolean("settings.crapples.enabled");
        enderpearlsEnabled = main.configHandler.configFile.getBoolean("settings.enderpearls.enabled");

        gappleCrafting = main.configHandler.configFile.getBoolean("settings.gapples.crafting");
        crappleCrafting = main.configHandler.configFile.getBoolean("settings.crapples.crafting");
        enderpearlCrafting = main.configHandler.configFile.getBoolean("settings.enderpearls.crafting");

        crapplesRemoveCooldownOnDeath = main.configHandler.configFile.getBoolean("settings.crapples.removeCooldownOnDeath");
        gapplesRemoveCooldownOnDeath = main.configHandler.configFile.getBoolean("settings.gapples.removeCooldownOnDeath");
        enderpearlsRemoveCooldownOnDeath = main.configHandler.configFile.getBoolean("settings.enderpearls.removeCooldownOnDeath");

        // Death-drop switches come from the separate extra.deathDrops section, not from settings.
        crappleDeathDrop = main.configHandler.configFile.getBoolean("extra.deathDrops.crapples.enabled");
        gappleDeathDrop = main.configHandler.configFile.getBoolean("extra.deathDrops.gapples.enabled");

        // A missing format key leaves the field null, which SecondsToFormat's StringBuilder would
        // append as the text "null".
        hours = main.configHandler.configFile.getString("format.hours");
        hour = main.configHandler.configFile.getString("format.hour");
        minutes = main.configHandler.configFile.getString("format.minutes");
        minute = main.configHandler.configFile.getString("format.minute");
        seconds = main.configHandler.configFile.getString("format.seconds");
        second = main.configHandler.configFile.getString("format.second");
        splitter = main.configHandler.configFile.getString("format.splitter");

        gapplePAPI = main.configHandler.configFile.getString("placeholderapi.usableGapple");
        crapplePAPI = main.configHandler.configFile.getString("placeholderapi.usableCrapple");
        enderpearlPAPI = main.configHandler.configFile.getString("placeholderapi.usableEnderpearl");

        // epearlFallDamage holds the value of the disableFallDamage key, so true means that key is
        // set to true.
        epearlFallDamage = main.configHandler.configFile.getBoolean("settings.enderpearls.disableFallDamage");
    }

    //========== GETTERS ==========

    public static boolean isEpearlFallDamage() {
        // Getters return whatever cache or a setter last stored, with no lookup in the config.
        return epearlFallDamage;
    }

    public static boolean isGappleCrafting() {
        return gappleCrafting;
    }

    public static boolean isCrappleCrafting() {
        return crappleCrafting;
    }

    public static boolean isEnderpearlCrafting() {
        return enderpearlCrafting;
    }

    public static boolean isGapplesEnabled() {
        return gapplesEnabled;
    }

    public static boolean isCrapplesEnabled() {
        return crapplesEnabled;
    }

    public static boolean isCrappleDeathDrop() {
        return crappleDeathDrop;
    }

    public static boolean isGappleDeathDrop() {
        return gappleDeathDrop;
    }

    public static boolean isGapplesRemoveCooldownOnDeath() {
        return gapplesRemoveCooldownOnDeath;
    }

    public static boolean isCrapplesRemoveCooldownOnDeath() {
        return crapplesRemoveCooldownOnDeath;
    }

    public static boolean isEnderpearlsEnabled() {
        return enderpearlsEnabled;
    }

    public static boolean isEnderpearlsRemoveCooldownOnDeath() {
        return enderpearlsRemoveCooldownOnDeath;
    }

    //========== SETTERS ==========

    public static void setEpearlFallDamage(boolean b) {
        // Setters change the cached value only for the running server; a later cache call replaces
        // it with the config value.
        epearlFallDamage = b;
    }

    public static void setGappleCrafting(boolean b) {
        gappleCrafting = b;
    }

    public static void setCrappleCrafting(boolean b) {
        crappleCrafting = b;
    }

    public static void setEnderpearlCrafting(boolean b) {
        enderpearlCrafting = b;
    }

    public static void setGapplesEnabled(boolean b) {
        gapplesEnabled = b;
    }

    public static void setCrapplesEnabled(boolean b) {
        crapplesEnabled = b;
    }

    public static void setCrappleDeathDrop(boolean b) {
        crappleDeathDrop = b;
    }

    public static void setGappleDeathDrop(boolean b) {
        gappleDeathDrop = b;
    }

    public static void setGapplesRemoveCooldownOnDeath(boolean b) {
        gapplesRemoveCooldownOnDeath = b;
    }

    public static void setCrapplesRemoveCooldownOnDeath(boolean b) {
        crapplesRemoveCooldownOnDeath = b;
    }

    public static void setEnderpearlsEnabled(boolean b) {
        enderpearlsEnabled = b;
    }

    public static void setEnderpearlsRemoveCooldownOnDeath(boolean b) {
        enderpearlsRemoveCooldownOnDeath = b;
    }

    /**
     * String getters may return null if cache has not run or the key is absent.
     */
    public static String getHours() {
        return hours;
    }

    public static String getHour() {
        return hour;
    }

    public static String getMinutes() {
        return minutes;
    }

    public static String getMinute() {
        return minute;
    }

    public static String getSeconds() {
        return seconds;
    }

    public static String getSecond() {
        return second;
    }

    /**
     * SecondsToFormat inserts the splitter between units, never after the last one.
     */
    public static String getSplitter() {
        return splitter;
    }

    public static String getGapplePAPI() {
        return gapplePAPI;
    }

    public static String getCrapplePAPI() {
        return crapplePAPI;
    }

    public static String getEnderpearlPAPI() {
        return enderpearlPAPI;
    }

    public static void setHours(String hours) {
        // The string setters assign through the class name because the parameter shadows the
        // static field.
        GappleOptionsInnerAPI.hours = hours;
    }

    public static void setHour(String hour) {
        GappleOptionsInnerAPI.hour = hour;
    }

    public static void setMinutes(String minutes) {
        GappleOptionsInnerAPI.minutes = minutes;
    }

    public static void setMinute(String minute) {
        GappleOptionsInnerAPI.minute = minute;
    }

    public static void setSeconds(String seconds) {
        GappleOptionsInnerAPI.seconds = seconds;
    }

    public static void setSecond(String second) {
        GappleOptionsInnerAPI.second = second;
    }

    public static void setSplitter(String splitter) {
        GappleOptionsInnerAPI.splitter = splitter;
    }

    public static void setGapplePAPI(String gapplePAPI) {
        GappleOptionsInnerAPI.gapplePAPI = gapplePAPI;
    }

    public static void setCrapplePAPI(String crapplePAPI) {
        GappleOptionsInnerAPI.crapplePAPI = crapplePAPI;
    }

    public static void setEnderpearlPAPI(String enderpearlPAPI) {
        GappleOptionsInnerAPI.enderpearlPAPI = enderpearlPAPI;
    }
}
