/*
 * Checks the plug-in's PlaceholderAPI placeholders and how configured messages are sent over chat,
 * action bar, title, sound and console. Each setting is applied through a config reload before the
 * action runs.
 */
package dev.eldetro.go;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Collections;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.Material;
import org.junit.jupiter.api.Test;


/** Placeholders, and messages over their configured channels. */
class FeedbackTest extends OnRunningServer {
    @Test
    void placeholdersGiveTheCooldownInSecondsOrFormattedAndTheUsableTextWithoutOne() {
        harness.server.grant("Steve", "go.user.cooldown.gapples.30");
        harness.server.grant("Steve", "go.user.cooldown.enderpearls.90");
        steve.give(Material.ENCHANTED_GOLDEN_APPLE, 1, false);
        steve.eat(false);
        steve.give(Material.ENDER_PEARL, 1, false);
        steve.throwItem(false);
        // One second in, the 30-second gapple cooldown shows 29 and the 90-second pearl cooldown
        // shows 89, formatted as 1 minute and 29 seconds. With no crapple cooldown, both crapple
        // placeholders give the ready text, and an unknown placeholder is left as written.
        harness.server.tick(20);
        assertEquals("29 / 29 seconds", PlaceholderAPI.setPlaceholders(steve, "%go_gapple_sec% / %go_gapple_form%"));
        assertEquals("89 / 1 minute and 29 seconds", PlaceholderAPI.setPlaceholders(steve, "%go_epearl_sec% / %go_epearl_form%"));
        assertEquals("§aReady §aReady %go_other%", PlaceholderAPI.setPlaceholders(steve, "%go_crapple_sec% %go_crapple_form% %go_other%"));
    }

    @Test
    void aMessageGoesToCentredChatActionBarTitleAndSoundAsConfigured() throws Exception {
        String key = "messages.EVENT_GAPPLES_CONSUME.";
        harness.configure("messages.yml", key + "chatMessage.content", Collections.singletonList("&aYum"));
        harness.configure("messages.yml", key + "chatMessage.centered", true);
        harness.configure("messages.yml", key + "actionbar.enabled", true);
        harness.configure("messages.yml", key + "actionbar.content", "&eCooldown {0} %go_gapple_sec%");
        harness.configure("messages.yml", key + "titles.enabled", true);
        harness.configure("messages.yml", key + "titles.titleContent", "<SOLID:FFAA00>Gapple");
        harness.configure("messages.yml", key + "titles.subtitleContent", "{0}");
        // No cooldown permission is granted here, so {0} becomes N/A and the gapple placeholder
        // gives the ready text. Centring pads Yum with 37 spaces, and neither colour codes nor the
        // SOLID tag reach the printed text.
        harness.output();

        steve.give(Material.ENCHANTED_GOLDEN_APPLE, 1, false);
        steve.eat(false);
        String said = harness.output();
        assertTrue(said.contains("[Steve] " + " ".repeat(37) + "Yum\n"), said);
        assertTrue(said.contains("[Steve] (action bar) Cooldown N/A Ready"), said);
        assertTrue(said.contains("[Steve] (title) Gapple / N/A"), said);
        assertTrue(said.contains("[Steve] (sound) ENTITY_PLAYER_BURP 1.0 1.0"), said);
    }

    @Test
    void theConsoleGetsNoColourCodesWhenStripConsoleIsOn() throws Exception {
        // Each configure call reloads, and the reload line shows colour codes only when stripping
        // is off: none while it is on, section-sign codes after it is turned off.
        harness.configure("messages.yml", "stripConsole", true);
        String reload = harness.output();
        assertTrue(reload.matches("(?s)\\[GappleOptions] Reloaded in \\d+ ms\\.\\s*"), reload);
        harness.plugin.getNHandler().getMessageFeedbackHandler().sendConsoleMessage("HOOK_SUCCESS", harness.plugin.prefix, "WorldGuard 7");
        assertEquals("[GappleOptions] Hooked into WorldGuard 7!", harness.output().trim());
        harness.configure("messages.yml", "stripConsole", false);
        assertTrue(harness.output().contains("§8[§eGappleOptions§8] §aReloaded in"));
        assertFalse(PlaceholderAPI.setPlaceholders(steve, "%go_gapple_sec%").contains("&"));
    }
}
