package dev.eldetro.go;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Collections;

import com.sk89q.worldguard.WorldGuard;
import com.sk89q.worldguard.protection.regions.ProtectedRegion;

import org.bukkit.Location;
import org.bukkit.Material;
import org.junit.jupiter.api.Test;

import standin.StandInPlayer;

/** Throwing ender pearls and wind charges. */
class ThrowTest extends OnRunningServer {
    @Test
    void aPearlStartsItsCooldownAndItsFallDamageIsCancelledWhileThatIsOn() throws Exception {
        harness.server.grant("Steve", "go.user.cooldown.enderpearls.5");
        steve.give(Material.ENDER_PEARL, 3, false);
        steve.throwItem(false);
        String thrown = harness.output();
        assertTrue(thrown.contains("[Steve] [GappleOptions] You threw an ender pearl. Cooldown: 5 seconds"), thrown);
        assertTrue(thrown.contains("[Steve] (pearl) landed without damage"), thrown);
        // Fall damage from the pearl is cancelled while that setting is on, so health stays 20.
        assertEquals(20, steve.getHealth());
        assertEquals(2, steve.getInventory().getItemInMainHand().getAmount());

        steve.throwItem(false);
        assertTrue(harness.output().contains("[Steve] [GappleOptions] You can throw ender pearls again in 5 seconds."));
        assertEquals(2, steve.getInventory().getItemInMainHand().getAmount());

        harness.configure("config.yml", "settings.enderpearls.disableFallDamage", false);
        // 100 ticks lets the 5-second cooldown run out before the third throw, which now lands
        // with 5.0 damage, taking health from 20 to 15.
        harness.server.tick(100);
        steve.throwItem(false);
        assertTrue(harness.output().contains("[Steve] (pearl) landed, 5.0 damage"));
        assertEquals(15, steve.getHealth());
    }

    @Test
    void aWindChargeStartsItsCooldownAndAHolderOfTheBypassGetsNone() {
        harness.server.grant("Steve", "go.user.cooldown.windcharges.3");
        steve.give(Material.WIND_CHARGE, 3, true);
        steve.throwItem(true);
        assertTrue(harness.output().contains("[Steve] [GappleOptions] You used a wind charge. Cooldown: 3 seconds"));
        assertEquals(2, steve.getInventory().getItemInOffHand().getAmount());
        steve.throwItem(true);
        assertTrue(harness.output().contains("[Steve] [GappleOptions] You can use wind charges again in 3 seconds."));

        harness.server.grant("Alex", "go.user.cooldown.windcharges.3");
        // Alex holds the bypass, so both throws go through, using two of three charges, and no
        // cooldown is recorded for him.
        harness.server.grant("Alex", "go.user.bypass.windcharges");
        StandInPlayer alex = harness.server.join("Alex");
        alex.give(Material.WIND_CHARGE, 3, false);
        alex.throwItem(false);
        alex.throwItem(false);
        assertEquals(1, alex.getInventory().getItemInMainHand().getAmount());
        assertFalse(harness.plugin.taskHandler.getWindchargeTime().containsKey(alex.getUniqueId()));
    }

    /**
     * The helper first throws from 0, 64, 0, outside the region, to start a 10-second cooldown and
     * use one of the five items. It then moves Steve into the region and turns on every block.
     * Each loop pass expects the next refusal and lifts its cause. The empty last entry builds the
     * cooldown message, for example You can throw ender pearls again in 10 seconds. Four items
     * left shows no refusal used one.
     */
    private void assertRefusalOrder(Material item, String section, String name, String verb) throws Exception {
        harness.server.grant("Steve", "go.user.cooldown." + section + ".10");
        steve.teleport(new Location(harness.server.getWorld("world"), 0, 64, 0));
        steve.give(item, 5, false);
        steve.throwItem(false);
        steve.teleport(new Location(harness.server.getWorld("world"), 205, 64, 205));
        harness.configure("config.yml", "settings." + section + ".disabledWorlds", Collections.singletonList("world"));
        harness.configure("config.yml", "settings." + section + ".enabled", false);
        harness.output();

        String[] expected = {" are disabled.", " are disabled in this world.", " are disabled in this region.", ""};
        for (String refusal : expected) {
            steve.throwItem(false);
            String said = harness.output();
            String message = refusal.isEmpty() ? "You can " + verb + " " + name.toLowerCase() + " again in 10 seconds." : name + refusal;
            assertTrue(said.contains("[Steve] [GappleOptions] " + message), said);
            if (refusal.equals(" are disabled.")) {
                harness.configure("config.yml", "settings." + section + ".enabled", true);
            } else if (refusal.contains("world")) {
                harness.configure("config.yml", "settings." + section + ".disabledWorlds", Collections.emptyList());
            } else {
                steve.teleport(new Location(harness.server.getWorld("world"), 0, 64, 0));
            }
            harness.output();
        }
        assertEquals(4, steve.getInventory().getItemInMainHand().getAmount());
    }

    @Test
    void throwRefusalsComeInOrderDisabledWorldRegionThenCooldown() throws Exception {
        // The region spans 200 to 210 on x and z and serves both helper calls; each call grants
        // the cooldown permission for its own section.
        WorldGuard.getInstance().getPlatform().getRegionContainer().addRegion("world", new ProtectedRegion("spawn", 200, 0, 200, 210, 255, 210));
        assertRefusalOrder(Material.ENDER_PEARL, "enderpearls", "Ender pearls", "throw");
        assertRefusalOrder(Material.WIND_CHARGE, "windcharges", "Wind charges", "use");
    }
}
