/*
 * Loads the plugin's three YAML files, config.yml, messages.yml and sounds.yml, from the data
 * folder into CommentedConfiguration objects kept in public fields. For each file it copies the
 * bundled default if none exists, loads it, and then calls syncWithConfig with the bundled
 * resource. generateFiles must run before the fields or getters are used, since they stay null
 * until then.
 */
package dev.eldetro.go.config;

import dev.eldetro.go.GappleOptions;

import java.io.File;
import java.io.IOException;

public class ConfigHandler {

    public CommentedConfiguration configFile;
    public CommentedConfiguration msgFile;
    public CommentedConfiguration soundsFile;

    public void generateFiles(GappleOptions main) {
        //==============
        // CONFIG
        //==============
        File config = new File(main.getDataFolder(), "config.yml");
        if (!config.exists()) {
            // With false an existing file is not overwritten, and the exists check already skips
            // the copy.
            main.saveResource("config.yml", false);
        }
        configFile = CommentedConfiguration.loadConfiguration(config);
        try {
            configFile.syncWithConfig(config, main.getResource("config.yml"), "settings");
        } catch (IOException e) {
            // An IOException from syncing is only printed; the loaded configuration stays in the
            // field and loading continues with the next file.
            e.printStackTrace();
        }

        //==============
        // MESSAGES
        //==============
        File msg = new File(main.getDataFolder(), "messages.yml");
        if (!msg.exists()) {
            main.saveResource("messages.yml", false);
        }
        msgFile = CommentedConfiguration.loadConfiguration(msg);
        try {
            msgFile.syncWithConfig(msg, main.getResource("messages.yml"), "updates");
        } catch (IOException e) {
            e.printStackTrace();
        }

        //==============
        // SOUNDS
        //==============
        File sounds = new File(main.getDataFolder(), "sounds.yml");
        if (!sounds.exists()) {
            main.saveResource("sounds.yml", false);
        }
        soundsFile = CommentedConfiguration.loadConfiguration(sounds);
        try {
            soundsFile.syncWithConfig(sounds, main.getResource("sounds.yml"), "no");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * These getters return the same objects as the public fields, and each is null before
     * generateFiles runs.
     */
    public CommentedConfiguration getConfigFile() { return configFile; }

    public CommentedConfiguration getMsgFile() { return msgFile; }

    public CommentedConfiguration getSoundsFile() { return soundsFile; }
}
