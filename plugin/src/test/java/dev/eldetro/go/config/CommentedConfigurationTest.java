/*
 * Writes a user config file, syncs it against a bundled YAML text with settings as the ignored
 * section, then reloads the file from disk to check what the sync saved.
 */
package dev.eldetro.go.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CommentedConfigurationTest {
    @TempDir
    Path folder;

    @Test
    void syncAddsMissingKeysOutsideIgnoredSectionsAndKeepsTheUsersValues() throws Exception {
        File file = folder.resolve("config.yml").toFile();
        Files.write(file.toPath(), "settings:\n  enabled: false\nformat:\n  day: \" d \"\n".getBytes(StandardCharsets.UTF_8));
        String bundled = "settings:\n  enabled: true\n  crafting: true\nformat:\n  day: \" day \"\n  days: \" days \"\nupdates:\n  notifications: true\n";

        CommentedConfiguration config = CommentedConfiguration.loadConfiguration(file);
        // Worked case: settings.crafting is missing but lies under the ignored settings section,
        // so it is not added. format.days and updates.notifications take the bundled values.
        // settings.enabled false and format.day " d " keep the user's values.
        config.syncWithConfig(file, new ByteArrayInputStream(bundled.getBytes(StandardCharsets.UTF_8)), "settings");

        CommentedConfiguration saved = CommentedConfiguration.loadConfiguration(file);
        assertFalse(saved.getBoolean("settings.enabled", true));
        assertFalse(saved.contains("settings.crafting"));
        assertEquals(" d ", saved.getString("format.day"));
        assertEquals(" days ", saved.getString("format.days"));
        assertEquals(true, saved.getBoolean("updates.notifications"));
    }
}
