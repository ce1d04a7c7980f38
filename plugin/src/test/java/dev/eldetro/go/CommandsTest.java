/*
 * Tests the /gappleoptions command against a running server harness, checking the menu, reload,
 * reset and tab completion from the replies each sender receives. Each reply line in the collected
 * output is prefixed with its recipient's name in brackets, and each harness.output() call returns
 * only what was produced since the previous call.
 */
package dev.eldetro.go;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.Collections;

import org.bukkit.Material;
import org.junit.jupiter.api.Test;

import standin.StandInPlayer;

/** /gappleoptions (alias /go): menu, reload, reset and tab completion. */
class CommandsTest extends OnRunningServer {
    @Test
    void theMenuIsClickableForAdminsPlainOnTheConsoleAndRefusedToOthers() throws Exception {
        harness.server.op("Admin");
        StandInPlayer admin = harness.server.join("Admin");
        harness.server.dispatchCommand(admin, "go");
        String menu = harness.output();
        assertTrue(menu.contains("[Admin]   Available Commands: [] = Required, <> = Optional"), menu);
        assertTrue(menu.contains("[Admin]   • Wiki [Docs] [JavaDocs]"), menu);
        assertTrue(menu.contains("[Admin]   • Resource Page [SpigotMC] [VoxelShop] [BuiltByBit] [Modrinth]"), menu);

        harness.configure("messages.yml", "stripConsole", true);
        // Changing a setting reloads the plugin and prints a reload line, so this drains it before
        // the console help is read.
        harness.output();
        harness.console("go ?");
        String plain = harness.output();
        assertTrue(plain.contains(" [GappleOptions] - Running on 3.0.0 (Latest)"), plain);
        assertTrue(plain.contains("  • Visit wiki // https://docs.example/docs/free/go/cmds/"), plain);
        // With stripConsole on, the console copy must carry no colour codes at all.
        assertFalse(plain.contains("§"), plain);

        // Steve is not an operator, so even the help sub-command is refused.
        harness.server.dispatchCommand(steve, "go help");
        assertTrue(harness.output().contains("[Steve] [GappleOptions] You do not have permission to do that."));
    }

    @Test
    void reloadRereadsTheFilesAndTellsTheTimeTaken() throws Exception {
        harness.configure("config.yml", "settings.gapples.enabled", false);
        // The reload reply reports the elapsed time as a whole number of milliseconds.
        assertTrue(harness.output().matches("(?s).*§aReloaded in §f\\d+ ms§a\\..*"));
        steve.give(Material.ENCHANTED_GOLDEN_APPLE, 1, false);
        steve.eat(false);
        assertTrue(harness.output().contains("[Steve] [GappleOptions] Enchanted golden apples are disabled."));

        // go.admin alone is not enough to reload, as the refusal below shows.
        harness.server.grant("Helper", "go.admin");
        harness.server.dispatchCommand(harness.server.join("Helper"), "go reload");
        assertTrue(harness.output().contains("[Helper] [GappleOptions] You do not have permission to do that."));
    }

    @Test
    void resetEndsTheCooldownAndTellsBothSides() {
        // This permission sets a 30-second cooldown, and two apples let Steve eat once before the
        // reset and once after it.
        harness.server.grant("Steve", "go.user.cooldown.gapples.30");
        steve.give(Material.ENCHANTED_GOLDEN_APPLE, 2, false);
        steve.eat(false);
        harness.server.op("Admin");
        harness.server.dispatchCommand(harness.server.join("Admin"), "go reset Steve gapple");
        String replies = harness.output();
        assertTrue(replies.contains("[Admin] [GappleOptions] Ended the GAPPLE cooldown of Steve."), replies);
        assertTrue(replies.contains("[Steve] [GappleOptions] Admin ended your GAPPLE cooldown."), replies);
        // The reset must also drop Steve's entry from the map keyed by player UUID, not just send
        // the messages.
        assertFalse(harness.plugin.taskHandler.getCooldownTime1().containsKey(steve.getUniqueId()));
        steve.eat(false);
        assertTrue(harness.output().contains("You ate an enchanted golden apple. Cooldown: 30 seconds"));
    }

    @Test
    void resetRefusesWithoutPermissionAnOfflinePlayerNoCooldownAndAnUnknownItem() {
        harness.server.grant("Helper", "go.admin");
        StandInPlayer helper = harness.server.join("Helper");
        harness.server.dispatchCommand(helper, "go reset Steve gapple");
        assertTrue(harness.output().contains("[Helper] [GappleOptions] You do not have permission to do that."));

        // The console may reset, so each remaining failure is about the target: an offline player,
        // an item with no running cooldown, or a name that is not a resettable item.
        harness.console("go reset Bob gapple");
        assertTrue(harness.output().contains("Bob is not online."));
        harness.console("go reset Steve windcharge");
        assertTrue(harness.output().contains("Steve has no WINDCHARGE cooldown."));
        harness.console("go reset Steve stick");
        assertTrue(harness.output().contains("stick is not an item"));
    }

    @Test
    void tabCompletionOffersSubCommandsThenResetItemsToAdmins() {
        harness.server.op("Admin");
        StandInPlayer admin = harness.server.join("Admin");
        assertEquals(Arrays.asList("help", "version", "reload", "reset"), harness.server.tabComplete(admin, "go "));
        // The full command name completes the same way, and after a player name it offers the four
        // resettable items.
        assertEquals(Arrays.asList("gapple", "crapple", "enderpearl", "windcharge"), harness.server.tabComplete(admin, "gappleoptions reset Steve "));
        // A player without admin rights gets no sub-commands; "St" is matched against player names
        // and yields only Steve.
        assertEquals(Collections.singletonList("Steve"), harness.server.tabComplete(steve, "go St"));
    }
}
