package dev.eldetro.go;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sk89q.worldguard.WorldGuard;
import com.sk89q.worldguard.protection.regions.ProtectedRegion;

import dev.eldetro.go.perms.GOPerm;

import java.io.File;
import java.nio.file.Path;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.StandInPlayer;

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
            // 59 ticks is just short of three seconds at 20 ticks a second, so the hook report
            // must not be printed yet; the 60th tick prints it.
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
    void withoutTheHostPluginsNoHookIsMadeAndRegionsAreNotChecked() throws Exception {
        // A system property holds for the whole JVM, so it is cleared in finally to keep it from
        // reaching later tests.
        System.setProperty("standin.without", "PlaceholderAPI,WorldGuard");
        try (StandInHarness harness = new StandInHarness(folder)) {
            harness.server.tick(60);
            assertTrue(harness.output().contains("Did not find any plugins to hook into!"));
            // With WorldGuard not hooked, standing at 305, 64, 305 inside the 300 to 310 region
            // does not block eating, and one of the two apples is used.
            WorldGuard.getInstance().getPlatform().getRegionContainer().addRegion("world", new ProtectedRegion("spawn", 300, 0, 300, 310, 255, 310));
            StandInPlayer steve = harness.server.join("Steve");
            steve.teleport(new Location(harness.server.getWorld("world"), 305, 64, 305));
            steve.give(Material.GOLDEN_APPLE, 2, false);
            harness.output();
            steve.eat(false);
            String said = harness.output();
            assertTrue(said.contains("[Steve] [GappleOptions] You ate a golden apple."), said);
            assertEquals(1, steve.getInventory().getItemInMainHand().getAmount());
        } finally {
            System.clearProperty("standin.without");
        }
    }

    @Test
    void metricsStartWithTheServersSettingAndNoError() throws Exception {
        try (StandInHarness harness = new StandInHarness(folder)) {
            YamlConfiguration metrics = YamlConfiguration.loadConfiguration(folder.resolve("plugins/bStats/config.yml").toFile());
            assertNotNull(metrics.getString("serverUuid"));
            // The default of true in getBoolean means this passes only if the written file sets
            // enabled to false.
            assertFalse(metrics.getBoolean("enabled", true));
            assertFalse(harness.output().contains("Exception"));
        }
    }
}
