/*
 * Reads the messages, sounds and main config files through main.nhandler.getConfigurationHandler()
 * and keeps the results in memory, so other code asks these getters instead of the files. cache is
 * the single entry point: it rebuilds the message and sound maps, one object per direct child key
 * of their root section, then reassigns each scalar and list field it reads. Until cache has run,
 * the object and list fields are null and the ints are 0. The two maps stay the same instances
 * across calls and are only cleared and refilled. The time-label fields feed
 * EldetroUtils.convertSecondsToFormattedString.
 */
package dev.eldetro.go.ndev.handlers;

import dev.eldetro.go.GappleOptions;
import dev.eldetro.go.ndev.objects.MessageObject;
import dev.eldetro.go.ndev.objects.SoundObject;

import java.util.HashMap;
import java.util.List;

public class CacheHandler {

    /**
     * Keyed by each direct child key under messages in the messages file; cacheMessageFeedback
     * clears and refills this same instance rather than replacing it.
     */
    private HashMap<String, MessageObject> messageMap = new HashMap<>();
    /**
     * Same scheme for the sounds section of the sounds file, kept by cacheSoundFeedback.
     */
    private HashMap<String, SoundObject> soundMap = new HashMap<>();

    /**
     * Builds both maps before any other read, so an exception while building them leaves every
     * later field at its previous value. No getter here reads the files itself, so values change
     * only when this runs again.
     */
    public void cache(GappleOptions main) {
        cacheMessageFeedback(main);
        cacheSoundFeedback(main);

        // Read from the messages file, not the main config. Because this key sits directly under
        // messages, cacheMessageFeedback also gives it a map entry of its own.
        editablePrefix = main.nhandler.getConfigurationHandler().getMsgFile().getString("messages.prefix");

        //Time format
        days = main.nhandler.getConfigurationHandler().getConfigFile().getString("format.days");
        day = main.nhandler.getConfigurationHandler().getConfigFile().getString("format.day");

        hours = main.nhandler.getConfigurationHandler().getConfigFile().getString("format.hours");
        hour = main.nhandler.getConfigurationHandler().getConfigFile().getString("format.hour");

        minutes = main.nhandler.getConfigurationHandler().getConfigFile().getString("format.minutes");
        minute = main.nhandler.getConfigurationHandler().getConfigFile().getString("format.minute");

        seconds = main.nhandler.getConfigurationHandler().getConfigFile().getString("format.seconds");
        second = main.nhandler.getConfigurationHandler().getConfigFile().getString("format.second");
        // Separator the formatter places between units; counts and labels are joined with no
        // space, so any spacing has to be part of these strings.
        splitter = main.nhandler.getConfigurationHandler().getConfigFile().getString("format.splitter");

        //Booleans
        dualCooldownsEnabled = main.nhandler.getConfigurationHandler().getConfigFile().getBoolean("settings.cooldowns.goldenApples.dualCooldowns");

        gapplesEnabled = main.nhandler.getConfigurationHandler().getConfigFile().getBoolean("settings.gapples.enabled");
        gapplesRemoveCooldownOnDeathEnabled = main.nhandler.getConfigurationHandler().getConfigFile().getBoolean("settings.gapples.removeCooldownOnDeath");
        gapplesCraftingEnabled = main.nhandler.getConfigurationHandler().getConfigFile().getBoolean("settings.gapples.crafting");
        gapplesCustomEffectsEnabled = main.nhandler.getConfigurationHandler().getConfigFile().getBoolean("settings.gapples.customEffects.enabled");
        gapplesCustomEffectsStackPotionDurationEnabled = main.nhandler.getConfigurationHandler().getConfigFile().getBoolean("settings.gapples.customEffects.settings.stackPotionDuration");
        // Death-drop switches live under extra.deathDrops rather than settings; their amounts are
        // read at the end of cache.
        gapplesDeathDropsEnabled = main.nhandler.getConfigurationHandler().getConfigFile().getBoolean("extra.deathDrops.gapples.enabled");
        // Only golden apples have this flag; its key is ignoreNoCraftMessage.
        gapplesIgnoreCraftMessageEnabled = main.nhandler.getConfigurationHandler().getConfigFile().getBoolean("settings.gapples.ignoreNoCraftMessage");

        crapplesEnabled = main.nhandler.getConfigurationHandler().getConfigFile().getBoolean("settings.crapples.enabled");
        crapplesRemoveCooldownOnDeathEnabled = main.nhandler.getConfigurationHandler().getConfigFile().getBoolean("settings.crapples.removeCooldownOnDeath");
        crapplesCraftingEnabled = main.nhandler.getConfigurationHandler().getConfigFile().getBoolean("settings.crapples.crafting");
        crapplesCustomEffectsEnabled = main.nhandler.getConfigurationHandler().getConfigFile().getBoolean("settings.crapples.customEffects.enabled");
        crapplesCustomEffectsStackPotionDurationEnabled = main.nhandler.getConfigurationHandler().getConfigFile().getBoolean("settings.crapples.customEffects.settings.stackPotionDuration");
        crapplesDeathDropsEnabled = main.nhandler.getConfigurationHandler().getConfigFile().getBoolean("extra.deathDrops.crapples.enabled");

        enderpearlsEnabled = main.nhandler.getConfigurationHandler().getConfigFile().getBoolean("settings.enderpearls.enabled");
        enderpearlsRemoveCooldownOnDeathEnabled = main.nhandler.getConfigurationHandler().getConfigFile().getBoolean("settings.enderpearls.removeCooldownOnDeath");
        // The fall-damage switch exists only for ender pearls, which also have no crafting or
        // custom-effect settings read here.
        enderpearlsDisableFallDamageEnabled = main.nhandler.getConfigurationHandler().getConfigFile().getBoolean("settings.enderpearls.disableFallDamage");


        //Lists
        gapplesDisabledWorlds = main.nhandler.getConfigurationHandler().getConfigFile().getStringList("settings.gapples.disabledWorlds");
        gapplesDisabledRegions = main.nhandler.getConfigurationHandler().getConfigFile().getStringList("settings.gapples.disabledRegions");
        gapplesCommandsOnConsumption = main.nhandler.getConfigurationHandler().getConfigFile().getStringList("settings.gapples.commands");
        gapplesCommandsAfterCooldown = main.nhandler.getConfigurationHandler().getConfigFile().getStringList("settings.gapples.commandsAfterCooldownIsOver");
        gapplesCustomEffectsPotions = main.nhandler.getConfigurationHandler().getConfigFile().getStringList("settings.gapples.customEffects.settings.potions");

        crapplesDisabledWorlds = main.nhandler.getConfigurationHandler().getConfigFile().getStringList("settings.crapples.disabledWorlds");
        crapplesDisabledRegions = main.nhandler.getConfigurationHandler().getConfigFile().getStringList("settings.crapples.disabledRegions");
        crapplesCommandsOnConsumption = main.nhandler.getConfigurationHandler().getConfigFile().getStringList("settings.crapples.commands");
        crapplesCommandsAfterCooldown = main.nhandler.getConfigurationHandler().getConfigFile().getStringList("settings.crapples.commandsAfterCooldownIsOver");
        crapplesCustomEffectsPotions = main.nhandler.getConfigurationHandler().getConfigFile().getStringList("settings.crapples.customEffects.settings.potions");

        enderpearlsDisabledWorlds = main.nhandler.getConfigurationHandler().getConfigFile().getStringList("settings.enderpearls.disabledWorlds");
        enderpearlsDisabledRegions = main.nhandler.getConfigurationHandler().getConfigFile().getStringList("settings.enderpearls.disabledRegions");
        enderpearlsCommandsOnConsumption = main.nhandler.getConfigurationHandler().getConfigFile().getStringList("settings.enderpearls.commands");
        enderpearlsCommandsAfterCooldown = main.nhandler.getConfigurationHandler().getConfigFile().getStringList("settings.enderpearls.commandsAfterCooldownIsOver");

        //Other configuration values
        gapplesCustomEffectHealth = main.nhandler.getConfigurationHandler().getConfigFile().getDouble("settings.gapples.customEffects.settings.giveHealth");
        gapplesCustomEffectSaturation = main.nhandler.getConfigurationHandler().getConfigFile().getDouble("settings.gapples.customEffects.settings.giveSaturation");

        crapplesCustomEffectHealth = main.nhandler.getConfigurationHandler().getConfigFile().getDouble("settings.crapples.customEffects.settings.giveHealth");
        crapplesCustomEffectSaturation = main.nhandler.getConfigurationHandler().getConfigFile().getDouble("settings.crapples.customEffects.settings.giveSaturation");

        // Stored as primitive ints, so before cache runs they read 0, the same as a configured 0.
        gapplesDeathDropsAmount = main.nhandler.getConfigurationHandler().getConfigFile().getInt("extra.deathDrops.gapples.amount");
        crapplesDeathDropsAmount = main.nhandler.getConfigurationHandler().getConfigFile().getInt("extra.deathDrops.crapples.amount");
    }

    /**
     * Clearing first means keys removed from the file disappear from the map; then one
     * MessageObject is filled per direct child of messages from fixed sub-paths.
     */
    private void cacheMessageFeedback(GappleOptions main) {
        if(!messageMap.isEmpty()) {
            messageMap.clear();
        }

        // getKeys(false) yields only direct children, so nested parts such as chatMessage or
        // titles are reached through the explicit paths below. If messages is not a section,
        // getConfigurationSection returns null and this loop throws.
        for (String section : main.nhandler.getConfigurationHandler().getMsgFile().getConfigurationSection("messages").getKeys(false)) {
            MessageObject message = new MessageObject();
            // The map holds this same object, so the setters below fill the stored entry; the get
            // returns it again.
            messageMap.put(section, message);
            message = messageMap.get(section);

            message.setChatMessageEnabled(main.nhandler.getConfigurationHandler().getMsgFile().getBoolean("messages." + section + ".chatMessage.enabled"));
            message.setChatMessageCentered(main.nhandler.getConfigurationHandler().getMsgFile().getBoolean("messages." + section + ".chatMessage.centered"));

            message.setActionbarEnabled(main.nhandler.getConfigurationHandler().getMsgFile().getBoolean("messages." + section + ".actionbar.enabled"));

            message.setTitleEnabled(main.nhandler.getConfigurationHandler().getMsgFile().getBoolean("messages." + section + ".titles.enabled"));

            // Chat content is a list of lines, while actionbar, title and subtitle are single
            // strings.
            message.setChatMessageContent(main.nhandler.getConfigurationHandler().getMsgFile().getStringList("messages." + section + ".chatMessage.content"));
            message.setActionbarContent(main.nhandler.getConfigurationHandler().getMsgFile().getString("messages." + section + ".actionbar.content"));

            // Title and subtitle come from titleContent and subtitleContent under titles.
            message.setTitleContent(main.nhandler.getConfigurationHandler().getMsgFile().getString("messages." + section + ".titles.titleContent"));
            message.setSubtitleContent(main.nhandler.getConfigurationHandler().getMsgFile().getString("messages." + section + ".titles.subtitleContent"));
        }
    }

    /**
     * Mirrors cacheMessageFeedback for the sounds file: clear, then one SoundObject per direct
     * child of sounds.
     */
    private void cacheSoundFeedback(GappleOptions main) {
        if(!soundMap.isEmpty()) {
            soundMap.clear();
        }

        for (String section : main.nhandler.getConfigurationHandler().getSoundsFile().getConfigurationSection("sounds").getKeys(false)) {
            SoundObject sound = new SoundObject();
            soundMap.put(section, sound);
            sound = soundMap.get(section);

            // enabled, sound, volume and pitch are the four keys read for each sound entry.
            sound.setEnabled(main.nhandler.getConfigurationHandler().getSoundsFile().getBoolean("sounds." + section + ".enabled"));

            // The name is kept as plain text from the sound key; nothing here checks it against
            // real sounds.
            sound.setName(main.nhandler.getConfigurationHandler().getSoundsFile().getString("sounds." + section + ".sound"));

            // Volume and pitch are read as doubles and narrowed to float.
            sound.setVolume((float) main.nhandler.getConfigurationHandler().getSoundsFile().getDouble("sounds." + section + ".volume"));
            sound.setPitch((float) main.nhandler.getConfigurationHandler().getSoundsFile().getDouble("sounds." + section + ".pitch"));
        }
    }

    /**
     * Get the name of the section as the key of the specific Object
     * @return returns the HashMap with keys being Strings and values MessageObjects
     */
    public HashMap<String, MessageObject> getMessageMap() {
        // The returned map is the live instance; a later cache call clears and refills it in
        // place, so held references see the new entries.
        return messageMap;
    }

    /**
     * Get the name of the section as the key of the specific Object
     * @return returns the HashMap with keys being Strings and values SoundObjects
     */
    public HashMap<String, SoundObject> getSoundMap() {
        // Same live instance that cacheSoundFeedback refills.
        return soundMap;
    }

    /**
     * Value of messages.prefix in the messages file, read again on every cache call.
     */
    private String editablePrefix;
    public String getEditablePrefix() {
        return editablePrefix;
    }

    /**
     * The nine format strings are null until cache runs; the formatter calls isEmpty on them, so
     * it needs cache first.
     */
    private String days;
    public String getDays() {
        return days;
    }

    private String day;
    public String getDay() {
        return day;
    }

    private String hours;
    public String getHours() {
        return hours;
    }

    private String hour;
    public String getHour() {
        return hour;
    }

    private String minutes;
    public String getMinutes() {
        return minutes;
    }

    private String minute;
    public String getMinute() {
        return minute;
    }

    private String seconds;
    public String getSeconds() {
        return seconds;
    }

    private String second;
    public String getSecond() {
        return second;
    }

    private String splitter;
    public String getSplitter() {
        return splitter;
    }

    private String usableCrapplePAPI;
    public String getUsableCrapplePAPI() {
        return usableCrapplePAPI;
    }

    private String usableGapplePAPI;
    public String getUsableGapplePAPI() {
        return usableGapplePAPI;
    }

    private String usableEnderpearlPAPI;
    public String getUsableEnderpearlPAPI() {
        return usableEnderpearlPAPI;
    }


    /**
     * Boolean flags are boxed: before cache runs they are null, and a caller that unboxes one into
     * a boolean then gets a NullPointerException.
     */
    private Boolean dualCooldownsEnabled;
    public Boolean getDualCooldownsEnabled() {
        return dualCooldownsEnabled;
    }

    private Boolean gapplesEnabled;
    public Boolean getGapplesEnabled() {
        return gapplesEnabled;
    }

    private Boolean gapplesRemoveCooldownOnDeathEnabled;
    public Boolean getGapplesRemoveCooldownOnDeathEnabled() {
        return gapplesRemoveCooldownOnDeathEnabled;
    }

    private Boolean gapplesCraftingEnabled;
    public Boolean getGapplesCraftingEnabled() {
        return gapplesCraftingEnabled;
    }

    private Boolean gapplesCustomEffectsEnabled;
    public Boolean getGapplesCustomEffectsEnabled() {
        return gapplesCustomEffectsEnabled;
    }

    private Boolean crapplesEnabled;
    public Boolean getCrapplesEnabled() {
        return crapplesEnabled;
    }

    private Boolean crapplesRemoveCooldownOnDeathEnabled;
    public Boolean getCrapplesRemoveCooldownOnDeathEnabled() {
        return crapplesRemoveCooldownOnDeathEnabled;
    }

    private Boolean crapplesCraftingEnabled;
    public Boolean getCrapplesCraftingEnabled() {
        return crapplesCraftingEnabled;
    }

    private Boolean crapplesCustomEffectsEnabled;
    public Boolean getCrapplesCustomEffectsEnabled() {
        return crapplesCustomEffectsEnabled;
    }

    private Boolean gapplesCustomEffectsStackPotionDurationEnabled;
    public Boolean getGapplesCustomEffectsStackPotionDurationEnabled() {
        return gapplesCustomEffectsStackPotionDurationEnabled;
    }

    private Boolean crapplesCustomEffectsStackPotionDurationEnabled;
    public Boolean getCrapplesCustomEffectsStackPotionDurationEnabled() {
        return crapplesCustomEffectsStackPotionDurationEnabled;
    }

    private Boolean enderpearlsEnabled;
    public Boolean getEnderpearlsEnabled() {
        return enderpearlsEnabled;
    }

    private Boolean enderpearlsDisableFallDamageEnabled;
    public Boolean getEnderpearlsDisableFallDamageEnabled() {
        return enderpearlsDisableFallDamageEnabled;
    }

    private Boolean enderpearlsRemoveCooldownOnDeathEnabled;
    public Boolean getEnderpearlsRemoveCooldownOnDeathEnabled() {
        return enderpearlsRemoveCooldownOnDeathEnabled;
    }

    private Boolean crapplesDeathDropsEnabled;
    public Boolean getCrapplesDeathDropsEnabled() {
        return crapplesDeathDropsEnabled;
    }

    private Boolean gapplesDeathDropsEnabled;
    public Boolean getGapplesDeathDropsEnabled() {
        return gapplesDeathDropsEnabled;
    }

    private Boolean gapplesIgnoreCraftMessageEnabled;
    public Boolean getGapplesIgnoreCraftMessageEnabled() {
        return gapplesIgnoreCraftMessageEnabled;
    }


    /**
     * Lists are null before cache runs, not empty.
     */
    private List<String> gapplesDisabledWorlds;
    public List<String> getGapplesDisabledWorlds() {
        return gapplesDisabledWorlds;
    }

    private List<String> gapplesDisabledRegions;
    public List<String> getGapplesDisabledRegions() {
        return gapplesDisabledRegions;
    }

    private List<String> gapplesCommandsOnConsumption;
    public List<String> getGapplesCommandsOnConsumption() {
        return gapplesCommandsOnConsumption;
    }

    private List<String> gapplesCommandsAfterCooldown;
    public List<String> getGapplesCommandsAfterCooldown() {
        return gapplesCommandsAfterCooldown;
    }

    private List<String> crapplesDisabledWorlds;
    public List<String> getCrapplesDisabledWorlds() {
        return crapplesDisabledWorlds;
    }

    private List<String> crapplesDisabledRegions;
    public List<String> getCrapplesDisabledRegions() {
        return crapplesDisabledRegions;
    }

    private List<String> crapplesCommandsOnConsumption;
    public List<String> getCrapplesCommandsOnConsumption() {
        return crapplesCommandsOnConsumption;
    }

    private List<String> crapplesCommandsAfterCooldown;
    public List<String> getCrapplesCommandsAfterCooldown() {
        return crapplesCommandsAfterCooldown;
    }

    private List<String> gapplesCustomEffectsPotions;
    public List<String> getGapplesCustomEffectsPotions() { return gapplesCustomEffectsPotions; }

    private List<String> crapplesCustomEffectsPotions;
    public List<String> getCrapplesCustomEffectsPotions() { return crapplesCustomEffectsPotions; }

    private List<String> enderpearlsDisabledWorlds;
    public List<String> getEnderpearlsDisabledWorlds() {
        return enderpearlsDisabledWorlds;
    }

    private List<String> enderpearlsDisabledRegions;
    public List<String> getEnderpearlsDisabledRegions() {
        return enderpearlsDisabledRegions;
    }

    private List<String> enderpearlsCommandsOnConsumption;
    public List<String> getEnderpearlsCommandsOnConsumption() {
        return enderpearlsCommandsOnConsumption;
    }

    private List<String> enderpearlsCommandsAfterCooldown;
    public List<String> getEnderpearlsCommandsAfterCooldown() {
        return enderpearlsCommandsAfterCooldown;
    }


    /**
     * The Double values follow the same rule as the Boolean flags: null until cache runs, so
     * unboxing early throws.
     */
    private Double gapplesCustomEffectHealth;
    public Double getGapplesCustomEffectHealth() {
        return gapplesCustomEffectHealth;
    }

    private Double crapplesCustomEffectHealth;
    public Double getCrapplesCustomEffectHealth() {
        return crapplesCustomEffectHealth;
    }

    private Double gapplesCustomEffectSaturation;
    public Double getGapplesCustomEffectSaturation() {
        return gapplesCustomEffectSaturation;
    }

    private Double crapplesCustomEffectSaturation;
    public Double getCrapplesCustomEffectSaturation() {
        return crapplesCustomEffectSaturation;
    }


    /**
     * Pairs with crapplesDeathDropsEnabled; the amount is read even when that flag is false.
     */
    private int crapplesDeathDropsAmount;
    public int getCrapplesDeathDropsAmount() {
        return crapplesDeathDropsAmount;
    }

    private int gapplesDeathDropsAmount;
    public int getGapplesDeathDropsAmount() {
        return gapplesDeathDropsAmount;
    }
}
