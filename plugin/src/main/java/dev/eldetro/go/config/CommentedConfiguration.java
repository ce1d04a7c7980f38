package dev.eldetro.go.config;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import org.bukkit.configuration.file.YamlConfiguration;

/**
 * A YAML file of the plugin's data folder that can take in the keys a newer bundled copy adds.
 */
public class CommentedConfiguration extends YamlConfiguration {

    /**
     * A file that cannot be read is reported and gives an empty configuration.
     */
    public static CommentedConfiguration loadConfiguration(File file) {
        CommentedConfiguration config = new CommentedConfiguration();
        try {
            config.load(file);
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        }
        return config;
    }

    /**
     * Adds every key the bundled file has and this one lacks, leaving out keys inside the ignored
     * sections, and saves the result to the file when a key was added. Values already in the
     * file are kept.
     */
    public void syncWithConfig(File file, InputStream resource, String... ignoredSections) throws IOException {
        YamlConfiguration bundled = YamlConfiguration.loadConfiguration(new InputStreamReader(resource, StandardCharsets.UTF_8));
        boolean added = false;
        for (String key : bundled.getKeys(true)) {
            if (bundled.isConfigurationSection(key) || contains(key) || isIgnored(key, ignoredSections)) {
                continue;
            }
            set(key, bundled.get(key));
            added = true;
        }
        if (added) {
            save(file);
        }
    }

    private static boolean isIgnored(String key, String... ignoredSections) {
        for (String section : ignoredSections) {
            if (key.equals(section) || key.startsWith(section + ".")) {
                return true;
            }
        }
        return false;
    }
}
