package dev.eldetro.go;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.eldetro.go.perms.GOPerm;

import java.io.File;
import java.nio.file.Path;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class StartupTest {
    @TempDir
    Path folder;

    @Test
    void enablingWritesTheFilesPrintsTheStartupLineAndRegistersTheCommand() throws Exception {
        try (StandInHarness harness = new StandInHarness(folder)) {
            File data = harness.plugin.getDataFolder();
            for (String file : new String[] {"config.yml", "messages.yml", "sounds.yml"}) {
                assertTrue(new File(data, file).isFile(), file);
            }
            assertTrue(harness.plugin.isEnabled());
            assertTrue(harness.output().contains("3.0.0, a §afree §fresource"));
            assertNotNull(harness.plugin.getCommand("gappleoptions").getExecutor());
            assertEquals("go.admin", harness.plugin.getPermHandler().getPermMap().get(GOPerm.ADMIN));
        }
    }

    @Test
    void hooksAreReportedThreeSecondsAfterStart() throws Exception {
        try (StandInHarness harness = new StandInHarness(folder)) {
            harness.output();
            harness.server.tick(59);
            assertFalse(harness.output().contains("Attempting hooks"));
            harness.server.tick(1);
            String report = harness.output();
            assertTrue(report.contains("Hooked into §aWorldGuard 7"), report);
            assertTrue(report.contains("Hooked into §aPlaceholderAPI"), report);
            assertTrue(report.contains("Successfully performed §a2 hooks"), report);
            assertTrue(harness.plugin.getNHandler().getHooksHandler().getNewWorldGuardAvailable());
        }
    }

    @Test
    void metricsStartWithTheServersSettingAndNoError() throws Exception {
        try (StandInHarness harness = new StandInHarness(folder)) {
            YamlConfiguration metrics = YamlConfiguration.loadConfiguration(folder.resolve("plugins/bStats/config.yml").toFile());
            assertNotNull(metrics.getString("serverUuid"));
            assertFalse(metrics.getBoolean("enabled", true));
            assertFalse(harness.output().contains("Exception"));
        }
    }
}
