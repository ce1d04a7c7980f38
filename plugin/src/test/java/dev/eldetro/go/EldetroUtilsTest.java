/*
 * Checks how seconds are written as text on a freshly enabled plug-in with its shipped settings,
 * and which command aliases are read from plugin.yml.
 */
package dev.eldetro.go;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;
import java.util.Collections;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Cooldown formatting with the shipped format, and the aliases read from plugin.yml. */
class EldetroUtilsTest {
    @TempDir
    Path folder;

    @Test
    void secondsAreWrittenInTheConfiguredUnitsWithTheSplitterBeforeTheLastPart() throws Exception {
        try (StandInHarness harness = new StandInHarness(folder)) {
            GappleOptions main = harness.plugin;
            assertEquals("30 seconds", main.getNUtils().convertSecondsToFormattedString(main, 30));
            assertEquals("1 second", main.getNUtils().convertSecondsToFormattedString(main, 1));
            // 3725 = 3600 + 120 + 5 gives 1 hour 2 minutes and 5 seconds; 7260 = 2 * 3600 + 60
            // leaves out the zero seconds; zero seconds yields an empty string.
            assertEquals("1 hour 2 minutes and 5 seconds", main.getNUtils().convertSecondsToFormattedString(main, 3725));
            assertEquals("2 hours and 1 minute", main.getNUtils().convertSecondsToFormattedString(main, 7260));
            assertEquals("1 day 1 hour 1 minute and 1 second", main.getNUtils().convertSecondsToFormattedString(main, 90061));
            assertEquals("", main.getNUtils().convertSecondsToFormattedString(main, 0));
        }
    }

    @Test
    void aliasesComeFromTheCommandInPluginYml() throws Exception {
        try (StandInHarness harness = new StandInHarness(folder)) {
            assertEquals(Collections.singletonList("go"), harness.plugin.getNUtils().getAliases());
        }
    }
}
