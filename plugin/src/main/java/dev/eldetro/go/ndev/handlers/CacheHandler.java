/*
 * Reads the plugin's main config, message and sound files on each cache() call and keeps the
 * results, so callers use getters instead of re-reading files. cache() first rebuilds the message
 * map and the sound map, one object per direct child of their top-level section, then reassigns
 * every scalar and list field from its config path, and also switches debug mode from a marker
 * file. The two maps are the same instances for the object's lifetime and are cleared and
 * refilled, while every other field is replaced. So code that holds a map sees a reload, but code
 * that holds a list keeps the one it got earlier. Each getter only returns its field, so it gives
 * the values from the latest cache() call, or null and 0 before the first one.
 */
package dev.eldetro.go.ndev.handlers;

import dev.eldetro.go.GappleOptions;
import dev.eldetro.go.ndev.objects.MessageObject;
import dev.eldetro.go.ndev.objects.SoundObject;

import java.io.File;
import java.util.HashMap;
import java.util.List;

/**
 * Holds values read from the config, message and sound files so later lookups don't re-read them.
 * Every field stays null (the int fields 0) until cache() runs, so unboxing a Boolean or Double
 * getter before then throws a NullPointerException.
 */
public class CacheHandler {
    /**
     * Keyed by the name of each direct child of the message file's messages section. The field is
     * assigned once here and never reassigned, which is what lets getMessageMap hand out a
     * reference that stays current across reloads.
     */
    private HashMap<String, MessageObject> messageMap = new HashMap<>();
    /**
     * Same lifecycle as messageMap, keyed by each direct child of the sounds section in the sounds
     * file.
     */
    private HashMap<String, SoundObject> soundMap = new HashMap<>();
    /**
     * Read from messages.prefix in the message file.
     */
    private String editablePrefix;
    /**
     * Duration labels from format.* in the main config, each plural paired with a singular (days
     * with day, hours with hour, and so on), and all of them replaced on each cache() call.
     */
    private String days;
    private String day;
    private String hours;
    private String hour;
    private String minutes;
    private String minute;
    private String seconds;
    private String second;
    private String splitter;
    /**
     * Strings read from placeholderapi.usable<Item> in the main config, held exactly as returned
     * with no processing here.
     */
    private String usableCrapplePAPI;
    private String usableGapplePAPI;
    private String usableEnderpearlPAPI;
    private String usableWindchargePAPI;

    // Booleans

    private Boolean dualCooldownsEnabled;

    /**
     * Wrapper Booleans rather than primitives, so each is null until the first cache() call
     * assigns it and is replaced on every later call.
     */
    private Boolean gapplesEnabled;
    private Boolean gapplesRemoveCooldownOnDeathEnabled;
    private Boolean gapplesCraftingEnabled;
    private Boolean gapplesCustomEffectsEnabled;

    private Boolean crapplesEnabled;
    private Boolean crapplesRemoveCooldownOnDeathEnabled;
    private Boolean crapplesCraftingEnabled;
    private Boolean crapplesCustomEffectsEnabled;

    private Boolean gapplesCustomEffectsStackPotionDurationEnabled;
    private Boolean crapplesCustomEffectsStackPotionDurationEnabled;
    private Boolean enderpearlsEnabled;
    private Boolean enderpearlsDisableFallDamageEnabled;
    private Boolean enderpearlsRemoveCooldownOnDeathEnabled;

    private Boolean crapplesDeathDropsEnabled;
    private Boolean gapplesDeathDropsEnabled;

    private Boolean gapplesIgnoreCraftMessageEnabled;

    private Boolean windchargesEnabled;
    private Boolean windchargesRemoveCooldownOnDeathEnabled;

    // Lists

    private List<String> gapplesDisabledWorlds;
    /**
     * List fields are reassigned on every cache() call rather than cleared in place like the maps,
     * so a list a caller obtained before a reload is not touched by the reload.
     */
    private List<String> gapplesDisabledRegions;
    private List<String> gapplesCommandsOnConsumption;
    private List<String> gapplesCommandsAfterCooldown;

    private List<String> crapplesDisabledWorlds;
    private List<String> crapplesDisabledRegions;
    private List<String> crapplesCommandsOnConsumption;
    private List<String> crapplesCommandsAfterCooldown;

    private List<String> gapplesCustomEffectsPotions;
    private List<String> crapplesCustomEffectsPotions;

    private List<String> enderpearlsDisabledWorlds;
    private List<String> enderpearlsDisabledRegions;
    private List<String> enderpearlsCommandsOnConsumption;
    private List<String> enderpearlsCommandsAfterCooldown;

    private List<String> windchargesDisabledWorlds;
    private List<String> windchargesDisabledRegions;
    private List<String> windchargesCommandsOnConsumption;
    private List<String> windchargesCommandsAfterCooldown;

    // Extra numbers

    private Double gapplesCustomEffectHealth;
    /**
     * Custom-effect amounts for gapples and crapples, read from parallel paths under
     * settings.<type>.customEffects.settings.
     */
    private Double crapplesCustomEffectHealth;
    private Double gapplesCustomEffectSaturation;
    private Double crapplesCustomEffectSaturation;
    private Double crapplesCustomEffectHungerPoints;
    private Double gapplesCustomEffectHungerPoints;

    /**
     * Primitive ints start at 0, so before cache() runs a death-drop amount reads as 0, the same
     * as a configured 0.
     */
    private int crapplesDeathDropsAmount;
    private int gapplesDeathDropsAmount;

    // Misc

    private Boolean stripConsole;
    /**
     * Read from updates.notifications in the main config, unlike stripConsole, which comes from
     * the message file.
     */
    private Boolean notifyForUpdates;

    /**
     * Rebuilds the whole cache and is meant to be run again on reload. Getters return the values
     * from the most recent call, and the message and sound maps are refilled in place rather than
     * replaced.
     */
    public void cache(GappleOptions main) {
        // The two maps are rebuilt before any scalar field. If either rebuild throws, cache()
        // stops there: every field below keeps its value from the previous call, while the map
        // being rebuilt may already be cleared or only partly refilled.
        this.cacheMessageFeedback(main);
        this.cacheSoundFeedback(main);

        // The prefix and stripConsole come from the message file, not the main config file like
        // the settings below.
        this.editablePrefix = main.getNHandler().getConfigurationHandler().getMsgFile().getString("messages.prefix");

        this.stripConsole = (main.getNHandler().getConfigurationHandler().getMsgFile().getBoolean("stripConsole"));

        this.notifyForUpdates = main.getNHandler().getConfigurationHandler().getConfigFile().getBoolean("updates.notifications");

        // Debug mode is on only while a file named ndev.debug exists in the plugin data folder. It
        // is checked on every cache() call, so adding or removing the file takes effect at the
        // next reload.
        File debugEnabled = new File(main.getDataFolder(), "ndev.debug");
        NDebug.setEnabled(debugEnabled.exists());

        // Singular and plural unit labels are kept separately so a duration can use "day" for 1
        // and "days" otherwise. The splitter goes between the units.
        this.days = main.getNHandler().getConfigurationHandler().getConfigFile().getString("format.days");
        this.day = main.getNHandler().getConfigurationHandler().getConfigFile().getString("format.day");
        this.hours = main.getNHandler().getConfigurationHandler().getConfigFile().getString("format.hours");
        this.hour = main.getNHandler().getConfigurationHandler().getConfigFile().getString("format.hour");
        this.minutes = main.getNHandler().getConfigurationHandler().getConfigFile().getString("format.minutes");
        this.minute = main.getNHandler().getConfigurationHandler().getConfigFile().getString("format.minute");
        this.seconds = main.getNHandler().getConfigurationHandler().getConfigFile().getString("format.seconds");
        this.second = main.getNHandler().getConfigurationHandler().getConfigFile().getString("format.second");
        this.splitter = main.getNHandler().getConfigurationHandler().getConfigFile().getString("format.splitter");

        this.usableCrapplePAPI = main.getNHandler().getConfigurationHandler().getConfigFile().getString("placeholderapi.usableCrapple");
        this.usableGapplePAPI = main.getNHandler().getConfigurationHandler().getConfigFile().getString("placeholderapi.usableGapple");
        this.usableEnderpearlPAPI = main.getNHandler().getConfigurationHandler().getConfigFile().getString("placeholderapi.usableEnderpearl");
        this.usableWindchargePAPI = main.getNHandler().getConfigurationHandler().getConfigFile().getString("placeholderapi.usableWindcharge");

        // This key sits under settings.cooldowns.goldenApples, not settings.gapples like the other
        // gapple options.
        this.dualCooldownsEnabled = main.getNHandler().getConfigurationHandler().getConfigFile().getBoolean("settings.cooldowns.goldenApples.dualCooldowns");

        // The gapple toggles read here are mirrored for crapples further down, except
        // ignoreNoCraftMessage, which only gapples read.
        this.gapplesEnabled = main.getNHandler().getConfigurationHandler().getConfigFile().getBoolean("settings.gapples.enabled");
        this.gapplesRemoveCooldownOnDeathEnabled = main.getNHandler().getConfigurationHandler().getConfigFile().getBoolean("settings.gapples.removeCooldownOnDeath");
        this.gapplesCraftingEnabled = main.getNHandler().getConfigurationHandler().getConfigFile().getBoolean("settings.gapples.crafting");
        this.gapplesCustomEffectsEnabled = main.getNHandler().getConfigurationHandler().getConfigFile().getBoolean("settings.gapples.customEffects.enabled");
        this.gapplesCustomEffectsStackPotionDurationEnabled = main.getNHandler().getConfigurationHandler().getConfigFile().getBoolean("settings.gapples.customEffects.settings.stackPotionDuration");
        // Death-drop settings live under extra.deathDrops, not settings.gapples, even though they
        // are grouped with the gapple fields here.
        this.gapplesDeathDropsEnabled = main.getNHandler().getConfigurationHandler().getConfigFile().getBoolean("extra.deathDrops.gapples.enabled");
        // The key is ignoreNoCraftMessage while the field and getter drop the "No". The value is
        // stored unchanged, not inverted.
        this.gapplesIgnoreCraftMessageEnabled = main.getNHandler().getConfigurationHandler().getConfigFile().getBoolean("settings.gapples.ignoreNoCraftMessage");

        // Each item type (gapples, crapples, enderpearls, windcharges) reads the same set of
        // sub-keys under settings.<type>. A new type needs matching fields, reads and getters.
        this.gapplesDisabledWorlds = main.getNHandler().getConfigurationHandler().getConfigFile().getStringList("settings.gapples.disabledWorlds");
        this.gapplesDisabledRegions = main.getNHandler().getConfigurationHandler().getConfigFile().getStringList("settings.gapples.disabledRegions");
        this.gapplesCommandsOnConsumption = main.getNHandler().getConfigurationHandler().getConfigFile().getStringList("settings.gapples.commands");
        this.gapplesCommandsAfterCooldown = main.getNHandler().getConfigurationHandler().getConfigFile().getStringList("settings.gapples.commandsAfterCooldownIsOver");
        // Potion entries are kept as raw strings. Nothing here parses or validates them, so a
        // malformed entry only shows up where the list is used.
        this.gapplesCustomEffectsPotions = main.getNHandler().getConfigurationHandler().getConfigFile().getStringList("settings.gapples.customEffects.settings.potions");

        // Stored as Double, so a whole-number setting such as 4 hunger points is held as 4.0.
        this.gapplesCustomEffectHealth = main.getNHandler().getConfigurationHandler().getConfigFile().getDouble("settings.gapples.customEffects.settings.giveHealth");
        this.gapplesCustomEffectSaturation = main.getNHandler().getConfigurationHandler().getConfigFile().getDouble("settings.gapples.customEffects.settings.giveSaturation");
        this.gapplesCustomEffectHungerPoints = main.getNHandler().getConfigurationHandler().getConfigFile().getDouble("settings.gapples.customEffects.settings.giveHungerPoints");

        // Read as an int, so a fractional value in the file is not kept as written.
        this.gapplesDeathDropsAmount = main.getNHandler().getConfigurationHandler().getConfigFile().getInt("extra.deathDrops.gapples.amount");

        // The crapple block reads the same sub-keys as the gapple block under settings.crapples,
        // plus extra.deathDrops.crapples, but has no ignoreNoCraftMessage read.
        this.crapplesEnabled = main.getNHandler().getConfigurationHandler().getConfigFile().getBoolean("settings.crapples.enabled");
        this.crapplesRemoveCooldownOnDeathEnabled = main.getNHandler().getConfigurationHandler().getConfigFile().getBoolean("settings.crapples.removeCooldownOnDeath");
        this.crapplesCraftingEnabled = main.getNHandler().getConfigurationHandler().getConfigFile().getBoolean("settings.crapples.crafting");
        this.crapplesCustomEffectsEnabled = main.getNHandler().getConfigurationHandler().getConfigFile().getBoolean("settings.crapples.customEffects.enabled");
        this.crapplesCustomEffectsStackPotionDurationEnabled = main.getNHandler().getConfigurationHandler().getConfigFile().getBoolean("settings.crapples.customEffects.settings.stackPotionDuration");
        this.crapplesDeathDropsEnabled = main.getNHandler().getConfigurationHandler().getConfigFile().getBoolean("extra.deathDrops.crapples.enabled");

        this.crapplesDisabledWorlds = main.getNHandler().getConfigurationHandler().getConfigFile().getStringList("settings.crapples.disabledWorlds");
        this.crapplesDisabledRegions = main.getNHandler().getConfigurationHandler().getConfigFile().getStringList("settings.crapples.disabledRegions");
        this.crapplesCommandsOnConsumption = main.getNHandler().getConfigurationHandler().getConfigFile().getStringList("settings.crapples.commands");
        this.crapplesCommandsAfterCooldown = main.getNHandler().getConfigurationHandler().getConfigFile().getStringList("settings.crapples.commandsAfterCooldownIsOver");
        this.crapplesCustomEffectsPotions = main.getNHandler().getConfigurationHandler().getConfigFile().getStringList("settings.crapples.customEffects.settings.potions");

        this.crapplesCustomEffectHealth = main.getNHandler().getConfigurationHandler().getConfigFile().getDouble("settings.crapples.customEffects.settings.giveHealth");
        this.crapplesCustomEffectSaturation = main.getNHandler().getConfigurationHandler().getConfigFile().getDouble("settings.crapples.customEffects.settings.giveSaturation");
        this.crapplesCustomEffectHungerPoints = main.getNHandler().getConfigurationHandler().getConfigFile().getDouble("settings.crapples.customEffects.settings.giveHungerPoints");

        this.crapplesDeathDropsAmount = main.getNHandler().getConfigurationHandler().getConfigFile().getInt("extra.deathDrops.crapples.amount");

        // Enderpearls read seven keys: the four lists, enabled, removeCooldownOnDeath and
        // disableFallDamage. There are no crafting, custom-effect or death-drop settings for this
        // type.
        this.enderpearlsDisabledWorlds = main.getNHandler().getConfigurationHandler().getConfigFile().getStringList("settings.enderpearls.disabledWorlds");
        this.enderpearlsDisabledRegions = main.getNHandler().getConfigurationHandler().getConfigFile().getStringList("settings.enderpearls.disabledRegions");
        this.enderpearlsCommandsOnConsumption = main.getNHandler().getConfigurationHandler().getConfigFile().getStringList("settings.enderpearls.commands");
        this.enderpearlsCommandsAfterCooldown = main.getNHandler().getConfigurationHandler().getConfigFile().getStringList("settings.enderpearls.commandsAfterCooldownIsOver");

        this.enderpearlsEnabled = main.getNHandler().getConfigurationHandler().getConfigFile().getBoolean("settings.enderpearls.enabled");
        this.enderpearlsRemoveCooldownOnDeathEnabled = main.getNHandler().getConfigurationHandler().getConfigFile().getBoolean("settings.enderpearls.removeCooldownOnDeath");
        this.enderpearlsDisableFallDamageEnabled = main.getNHandler().getConfigurationHandler().getConfigFile().getBoolean("settings.enderpearls.disableFallDamage");

        // Windcharges read only six keys: the four lists, enabled and removeCooldownOnDeath.
        this.windchargesDisabledWorlds = main.getNHandler().getConfigurationHandler().getConfigFile().getStringList("settings.windcharges.disabledWorlds");
        this.windchargesDisabledRegions = main.getNHandler().getConfigurationHandler().getConfigFile().getStringList("settings.windcharges.disabledRegions");
        this.windchargesCommandsOnConsumption = main.getNHandler().getConfigurationHandler().getConfigFile().getStringList("settings.windcharges.commands");
        this.windchargesCommandsAfterCooldown = main.getNHandler().getConfigurationHandler().getConfigFile().getStringList("settings.windcharges.commandsAfterCooldownIsOver");

        this.windchargesEnabled = main.getNHandler().getConfigurationHandler().getConfigFile().getBoolean("settings.windcharges.enabled");
        this.windchargesRemoveCooldownOnDeathEnabled = main.getNHandler().getConfigurationHandler().getConfigFile().getBoolean("settings.windcharges.removeCooldownOnDeath");
    }

    /*  Caches message feedback */
    private void cacheMessageFeedback(GappleOptions main) {
        // Cleared first so a section deleted from the message file since the last load does not
        // linger in the map. The map object is kept, so references already handed out by
        // getMessageMap see the new contents.
        if (!messageMap.isEmpty()) {
            // clear() on an empty map would do nothing, so the isEmpty check only skips a no-op
            // call. On the first cache() the map is already empty from its initializer.
            messageMap.clear();
        }

        // One MessageObject per direct child of "messages" (getKeys(false) is not recursive). The
        // child name becomes the map key that callers look up.
        for (String section : main.getNHandler().getConfigurationHandler().getMsgFile().getConfigurationSection("messages").getKeys(false)) {
            // A new object is created for every section on every reload, so MessageObject
            // references taken from the map before a reload keep the old values, and only lookups
            // made afterwards see the new ones. If getConfigurationSection returned null, the loop
            // header would throw before reaching here, leaving the map empty.
            MessageObject message = new MessageObject();

            // The object is stored before it is filled, so each setter below changes the entry in
            // the map.
            messageMap.put(section, message);

            // All paths are built as "messages.<section>.<field>". For a section named X, the chat
            // lines are read from messages.X.chatMessage.content.
            message.setChatMessageEnabled(main.getNHandler().getConfigurationHandler().getMsgFile().getBoolean("messages." + section + ".chatMessage.enabled"));
            // centered is read per section next to enabled and content. Nothing here checks that
            // content is non-empty when enabled is true.
            message.setChatMessageCentered(main.getNHandler().getConfigurationHandler().getMsgFile().getBoolean("messages." + section + ".chatMessage.centered"));
            message.setChatMessageContent(main.getNHandler().getConfigurationHandler().getMsgFile().getStringList("messages." + section + ".chatMessage.content"));
            message.setActionbarEnabled(main.getNHandler().getConfigurationHandler().getMsgFile().getBoolean("messages." + section + ".actionbar.enabled"));
            message.setActionbarContent(main.getNHandler().getConfigurationHandler().getMsgFile().getString("messages." + section + ".actionbar.content"));
            // Read as an int like the death-drop amounts, so a value of 2.5 in the file would not
            // be stored as 2.5.
            message.setActionbarDuration(main.getNHandler().getConfigurationHandler().getMsgFile().getInt("messages." + section + ".actionbar.duration"));
            message.setTitleEnabled(main.getNHandler().getConfigurationHandler().getMsgFile().getBoolean("messages." + section + ".titles.enabled"));
            // Title and subtitle are separate strings that share the single titles.enabled flag
            // read just above.
            message.setTitleContent(main.getNHandler().getConfigurationHandler().getMsgFile().getString("messages." + section + ".titles.titleContent"));
            message.setSubtitleContent(main.getNHandler().getConfigurationHandler().getMsgFile().getString("messages." + section + ".titles.subtitleContent"));
        }
    }

    /*  Caches sound feedback */
    private void cacheSoundFeedback(GappleOptions main) {
        // Cleared first so sounds removed from the sounds file are dropped on reload. The same map
        // instance stays in use.
        if (!soundMap.isEmpty()) {
            soundMap.clear();
        }

        // One SoundObject per direct child of "sounds", keyed by the child's name.
        for (String section : main.getNHandler().getConfigurationHandler().getSoundsFile().getConfigurationSection("sounds").getKeys(false)) {
            // As with messages, each reload creates fresh SoundObject instances and inserts them
            // into the map before their setters run.
            SoundObject sound = new SoundObject();

            soundMap.put(section, sound);

            sound.setEnabled(main.getNHandler().getConfigurationHandler().getSoundsFile().getBoolean("sounds." + section + ".enabled"));
            // The sound is kept as the raw string from the sound key. It is not looked up or
            // validated here, so an unknown name is stored the same way as a valid one.
            sound.setName(main.getNHandler().getConfigurationHandler().getSoundsFile().getString("sounds." + section + ".sound"));
            // Volume and pitch are stored as doubles in the file and narrowed to float here. For
            // example, 0.5 becomes 0.5f.
            sound.setVolume((float) main.getNHandler().getConfigurationHandler().getSoundsFile().getDouble("sounds." + section + ".volume"));
            // A value outside float range, such as 1e39, narrows to Infinity, and a value like 0.1
            // becomes the nearest float rather than exactly 0.1.
            sound.setPitch((float) main.getNHandler().getConfigurationHandler().getSoundsFile().getDouble("sounds." + section + ".pitch"));
        }
    }

    /**
     * Returns the live map, not a copy. Changes made by a caller affect every lookup until the
     * next cache() call.
     */
    public HashMap<String, MessageObject> getMessageMap() {
        return this.messageMap;
    }

    /**
     * Returns the live map, not a copy, and it is cleared and refilled on each cache() call.
     */
    public HashMap<String, SoundObject> getSoundMap() {
        return this.soundMap;
    }

    /**
     * Read from the message file at messages.prefix, and null before the first cache() call.
     */
    public String getEditablePrefix() {
        return this.editablePrefix;
    }

    /**
     * Plural day label, paired with getDay. Which of the two applies is left to the caller.
     */
    public String getDays() {
        return this.days;
    }

    public String getDay() {
        return this.day;
    }

    public String getHours() {
        return this.hours;
    }

    public String getHour() {
        return this.hour;
    }

    public String getMinutes() {
        return this.minutes;
    }

    public String getMinute() {
        return this.minute;
    }

    public String getSeconds() {
        return this.seconds;
    }

    public String getSecond() {
        return this.second;
    }

    public String getSplitter() { return this.splitter; }

    /**
     * Raw string from placeholderapi.usableCrapple. The other three item types have matching
     * getters below.
     */
    public String getUsableCrapplePAPI() {
        return this.usableCrapplePAPI;
    }

    public String getUsableGapplePAPI() {
        return this.usableGapplePAPI;
    }

    public String getUsableEnderpearlPAPI() {
        return this.usableEnderpearlPAPI;
    }

    public String getUsableWindchargePAPI() {
        return this.usableWindchargePAPI;
    }

    public Boolean getDualCooldownsEnabled() {
        return this.dualCooldownsEnabled;
    }

    /**
     * Gapple and crapple getters come in matched pairs, backed by the same sub-keys under
     * settings.gapples and settings.crapples.
     */
    public Boolean getGapplesEnabled() {
        return this.gapplesEnabled;
    }

    public Boolean getGapplesRemoveCooldownOnDeathEnabled() {
        return this.gapplesRemoveCooldownOnDeathEnabled;
    }

    public Boolean getGapplesCraftingEnabled() {
        return this.gapplesCraftingEnabled;
    }

    public Boolean getGapplesCustomEffectsEnabled() {
        return this.gapplesCustomEffectsEnabled;
    }

    public Boolean getCrapplesEnabled() {
        return this.crapplesEnabled;
    }

    public Boolean getCrapplesRemoveCooldownOnDeathEnabled() {
        return this.crapplesRemoveCooldownOnDeathEnabled;
    }

    public Boolean getCrapplesCraftingEnabled() {
        return this.crapplesCraftingEnabled;
    }

    public Boolean getCrapplesCustomEffectsEnabled() {
        return this.crapplesCustomEffectsEnabled;
    }

    public Boolean getGapplesCustomEffectsStackPotionDurationEnabled() {
        return this.gapplesCustomEffectsStackPotionDurationEnabled;
    }

    public Boolean getCrapplesCustomEffectsStackPotionDurationEnabled() {
        return this.crapplesCustomEffectsStackPotionDurationEnabled;
    }

    /**
     * Enderpearl flags: enabled, fall damage and cooldown on death, all from settings.enderpearls.
     */
    public Boolean getEnderpearlsEnabled() { return this.enderpearlsEnabled; }

    public Boolean getEnderpearlsDisableFallDamageEnabled() { return this. enderpearlsDisableFallDamageEnabled; }

    public Boolean getEnderpearlsRemoveCooldownOnDeathEnabled() {
        return this.enderpearlsRemoveCooldownOnDeathEnabled;
    }

    /**
     * Death-drop flags read from extra.deathDrops.<type>.enabled. The matching amounts come from
     * getCrapplesDeathDropsAmount and getGapplesDeathDropsAmount.
     */
    public Boolean getCrapplesDeathDropsEnabled() { return this.crapplesDeathDropsEnabled; }

    public Boolean getGapplesDeathDropsEnabled() { return this.gapplesDeathDropsEnabled; }

    /**
     * Backed by settings.gapples.ignoreNoCraftMessage. There is no crapple counterpart.
     */
    public Boolean getGapplesIgnoreCraftMessageEnabled() {
        return this.gapplesIgnoreCraftMessageEnabled;
    }

    /**
     * Windcharge flags. Only enabled and removeCooldownOnDeath exist for this type.
     */
    public Boolean getWindchargesEnabled() { return this.windchargesEnabled; }

    public Boolean getWindchargesRemoveCooldownOnDeathEnabled() { return this.windchargesRemoveCooldownOnDeathEnabled; }

    /**
     * Returns the field itself, so a caller that changes the list changes what later callers see
     * until the next cache() call reassigns it.
     */
    public List<String> getGapplesDisabledWorlds() { return this.gapplesDisabledWorlds; }

    public List<String> getGapplesDisabledRegions() { return this.gapplesDisabledRegions; }

    public List<String> getGapplesCommandsOnConsumption() {
        return this.gapplesCommandsOnConsumption;
    }

    public List<String> getGapplesCommandsAfterCooldown() {
        return this.gapplesCommandsAfterCooldown;
    }

    public List<String> getCrapplesDisabledWorlds() { return this.crapplesDisabledWorlds; }

    public List<String> getCrapplesDisabledRegions() { return this.crapplesDisabledRegions; }

    public List<String> getCrapplesCommandsOnConsumption() {
        return this.crapplesCommandsOnConsumption;
    }

    public List<String> getCrapplesCommandsAfterCooldown() {
        return this.crapplesCommandsAfterCooldown;
    }

    /**
     * Raw potion strings for custom effects, one per entry, unparsed.
     */
    public List<String> getGapplesCustomEffectsPotions() {
        return this.gapplesCustomEffectsPotions;
    }

    public List<String> getCrapplesCustomEffectsPotions() {
        return this.crapplesCustomEffectsPotions;
    }

    public List<String> getEnderpearlsDisabledWorlds() { return this.enderpearlsDisabledWorlds; }

    public List<String> getEnderpearlsDisabledRegions() { return this.enderpearlsDisabledRegions; }

    public List<String> getEnderpearlsCommandsOnConsumption() { return this.enderpearlsCommandsOnConsumption; }

    public List<String> getEnderpearlsCommandsAfterCooldown() { return this.enderpearlsCommandsAfterCooldown; }

    public List<String> getWindchargesDisabledWorlds() { return this.windchargesDisabledWorlds; }

    public List<String> getWindchargesDisabledRegions() { return this.windchargesDisabledRegions; }

    public List<String> getWindchargesCommandsOnConsumption() { return this.windchargesCommandsOnConsumption; }

    public List<String> getWindchargesCommandsAfterCooldown() { return this.windchargesCommandsAfterCooldown; }

    /**
     * Health amount from settings.gapples.customEffects.settings.giveHealth. The crapple getters
     * read the same sub-keys under settings.crapples.
     */
    public Double getGapplesCustomEffectHealth() {
        return this.gapplesCustomEffectHealth;
    }

    public Double getCrapplesCustomEffectHealth() {
        return this.crapplesCustomEffectHealth;
    }

    public Double getGapplesCustomEffectSaturation() {
        return this.gapplesCustomEffectSaturation;
    }

    public Double getCrapplesCustomEffectSaturation() {
        return this.crapplesCustomEffectSaturation;
    }

    public Double getCrapplesCustomEffectHungerPoints() {
        return this.crapplesCustomEffectHungerPoints;
    }

    public Double getGapplesCustomEffectHungerPoints() { return this.gapplesCustomEffectHungerPoints; }

    /**
     * Read with getInt from extra.deathDrops.crapples.amount, and 0 before cache() runs.
     */
    public int getCrapplesDeathDropsAmount() {
        return this.crapplesDeathDropsAmount;
    }

    public int getGapplesDeathDropsAmount() {
        return this.gapplesDeathDropsAmount;
    }

    /**
     * Comes from the message file's top-level stripConsole key, not the main config.
     */
    public Boolean getStripConsole() {
        return this.stripConsole;
    }

    /**
     * Read again on every cache() call, so changing updates.notifications takes effect at the next
     * reload.
     */
    public Boolean getNotifyForUpdates() {
        return this.notifyForUpdates;
    }
}
