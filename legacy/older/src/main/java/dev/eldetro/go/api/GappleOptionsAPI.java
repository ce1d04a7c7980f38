/*
 * Keeps the plugin's gapple, crapple and ender pearl settings and its time-format strings in
 * public static fields, so other classes can read them from one place. cache copies every value
 * from main.configFile in one pass and must run before any getter is used; until then the booleans
 * read false and the strings null. The getters and setters only read or write those fields, so a
 * setter's change lives in memory alone and the next cache call overwrites it with the file's
 * value. GappleOptionsFormat builds its time text from the string fields.
 */
package dev.eldetro.go.api;

import dev.eldetro.go.GappleOptions;

/**
 * Has no instance state; the fields are public as well as wrapped by accessors, so code can also
 * assign them directly, with the same memory-only effect as a setter.
 */
public class GappleOptionsAPI {

    // BOOLEANS

    public static boolean epearlFallDamage;

    /**
     * Crafting flags, read from settings.<item>.crafting for each of the three items.
     */
    public static boolean gappleCrafting;
    public static boolean crappleCrafting;
    public static boolean enderpearlCrafting;

    /**
     * Per-item on/off switches from settings.<item>.enabled; the ender pearl switch is declared
     * further down, next to its own cooldown flag.
     */
    public static boolean gapplesEnabled;
    public static boolean crapplesEnabled;

    /**
     * Death-drop flags come from the extra section, not from settings, and exist only for the two
     * apple kinds.
     */
    public static boolean crappleDeathDrop;
    public static boolean gappleDeathDrop;

    /**
     * Cooldown-reset-on-death flags from settings.<item>.removeCooldownOnDeath.
     */
    public static boolean gapplesRemoveCooldownOnDeath;
    public static boolean crapplesRemoveCooldownOnDeath;

    public static boolean enderpearlsEnabled;
    public static boolean enderpearlsRemoveCooldownOnDeath;

    // STRINGS

    public static String hours;
    /**
     * Singular and plural unit labels from the format section; GappleOptionsFormat uses the
     * singular form only when a count is exactly one.
     */
    public static String hour;
    public static String minutes;
    public static String minute;
    public static String seconds;
    public static String second;
    /**
     * Separator that GappleOptionsFormat inserts between parts of a formatted time.
     */
    public static String splitter;

    /**
     * Strings read from the placeholderapi section, one per item, under the usable<Item> keys.
     */
    public static String gapplePAPI;
    public static String crapplePAPI;
    public static String enderpearlPAPI;

    /**
     * Reads all fields from main.configFile; Bukkit's getBoolean gives false and getString gives
     * null for an absent key with no default, so a missing key yields those values without any
     * error. Nothing else in this class refreshes the fields, so it has to be called again after
     * the config changes.
     */
    public static void cache(GappleOptions main) {
        // BOOLEANS
        gapplesEnabled = main.configFile.getBoolean("settings.gapples.enabled");
        crapplesEnabled = main.configFile.getBoolean("settings.crapples.enabled");
        enderpearlsEnabled = main.configFile.getBoolean("settings.enderpearls.enabled");

        gappleCrafting = main.configFile.getBoolean("settings.gapples.crafting");
        crappleCrafting = main.configFile.getBoolean("settings.crapples.crafting");
        enderpearlCrafting = main.configFile.getBoolean("settings.enderpearls.crafting");

        crapplesRemoveCooldownOnDeath = main.configFile.getBoolean("settings.crapples.removeCooldownOnDeath");
        gapplesRemoveCooldownOnDeath = main.configFile.getBoolean("settings.gapples.removeCooldownOnDeath");
        enderpearlsRemoveCooldownOnDeath = main.configFile.getBoolean("settings.enderpearls.removeCooldownOnDeath");

        crappleDeathDrop = main.configFile.getBoolean("extra.dropCrappleOnDeath");
        gappleDeathDrop = main.configFile.getBoolean("extra.dropGappleOnDeath");

        // STRINGS
        hours = main.configFile.getString("format.hours");
        hour = main.configFile.getString("format.hour");
        minutes = main.configFile.getString("format.minutes");
        minute = main.configFile.getString("format.minute");
        seconds = main.configFile.getString("format.seconds");
        second = main.configFile.getString("format.second");
        splitter = main.configFile.getString("format.splitter");

        gapplePAPI = main.configFile.getString("placeholderapi.usableGapple");
        crapplePAPI = main.configFile.getString("placeholderapi.usableCrapple");
        enderpearlPAPI = main.configFile.getString("placeholderapi.usableEnderpearl");

        // Holds settings.enderpearls.disableFallDamage, so true means the disable option is
        // switched on; isEpearlFallDamage returns this same value.
        epearlFallDamage = main.configFile.getBoolean("settings.enderpearls.disableFallDamage");
    }

    /**
     * Getters return the flag as last set by cache or a setter; they never consult the config.
     */
    public static boolean isEpearlFallDamage() {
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

    /**
     * Setters change only the in-memory value; the config file is left as is, and the next cache
     * call replaces the value.
     */
    public static void setEpearlFallDamage(boolean epearlFallDamage) {
        GappleOptionsAPI.epearlFallDamage = epearlFallDamage;
    }

    public static void setGappleCrafting(boolean gappleCrafting) {
        GappleOptionsAPI.gappleCrafting = gappleCrafting;
    }

    public static void setCrappleCrafting(boolean crappleCrafting) {
        GappleOptionsAPI.crappleCrafting = crappleCrafting;
    }

    public static void setEnderpearlCrafting(boolean enderpearlCrafting) {
        GappleOptionsAPI.enderpearlCrafting = enderpearlCrafting;
    }

    public static void setGapplesEnabled(boolean gapplesEnabled) {
        GappleOptionsAPI.gapplesEnabled = gapplesEnabled;
    }

    public static void setCrapplesEnabled(boolean crapplesEnabled) {
        GappleOptionsAPI.crapplesEnabled = crapplesEnabled;
    }

    public static void setCrappleDeathDrop(boolean crappleDeathDrop) {
        GappleOptionsAPI.crappleDeathDrop = crappleDeathDrop;
    }

    public static void setGappleDeathDrop(boolean gappleDeathDrop) {
        GappleOptionsAPI.gappleDeathDrop = gappleDeathDrop;
    }

    public static void setGapplesRemoveCooldownOnDeath(boolean gapplesRemoveCooldownOnDeath) {
        GappleOptionsAPI.gapplesRemoveCooldownOnDeath = gapplesRemoveCooldownOnDeath;
    }

    public static void setCrapplesRemoveCooldownOnDeath(boolean crapplesRemoveCooldownOnDeath) {
        GappleOptionsAPI.crapplesRemoveCooldownOnDeath = crapplesRemoveCooldownOnDeath;
    }

    public static void setEnderpearlsEnabled(boolean enderpearlsEnabled) {
        GappleOptionsAPI.enderpearlsEnabled = enderpearlsEnabled;
    }

    public static void setEnderpearlsRemoveCooldownOnDeath(boolean enderpearlsRemoveCooldownOnDeath) {
        GappleOptionsAPI.enderpearlsRemoveCooldownOnDeath = enderpearlsRemoveCooldownOnDeath;
    }

    /**
     * String getters return null if cache has not run or the key is missing.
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

    /**
     * String setters accept any value, null included; GappleOptionsFormat appends whatever is
     * stored, and StringBuilder writes a null label as the text null.
     */
    public static void setHours(String hours) {
        GappleOptionsAPI.hours = hours;
    }

    public static void setHour(String hour) {
        GappleOptionsAPI.hour = hour;
    }

    public static void setMinutes(String minutes) {
        GappleOptionsAPI.minutes = minutes;
    }

    public static void setMinute(String minute) {
        GappleOptionsAPI.minute = minute;
    }

    public static void setSeconds(String seconds) {
        GappleOptionsAPI.seconds = seconds;
    }

    public static void setSecond(String second) {
        GappleOptionsAPI.second = second;
    }

    public static void setSplitter(String splitter) {
        GappleOptionsAPI.splitter = splitter;
    }

    public static void setGapplePAPI(String gapplePAPI) {
        GappleOptionsAPI.gapplePAPI = gapplePAPI;
    }

    public static void setCrapplePAPI(String crapplePAPI) {
        GappleOptionsAPI.crapplePAPI = crapplePAPI;
    }

    public static void setEnderpearlPAPI(String enderpearlPAPI) {
        GappleOptionsAPI.enderpearlPAPI = enderpearlPAPI;
    }

}
