package dev.eldetro.go;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Collections;

import com.sk89q.worldguard.WorldGuard;
import com.sk89q.worldguard.protection.regions.ProtectedRegion;

import dev.eldetro.go.api.GappleOptionsEnderpearlEvent;
import dev.eldetro.go.api.GappleOptionsGappleEvent;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.Test;

import standin.HostPlugin;

/** Eating enchanted golden apples (gapples) and golden apples (crapples). */
class ConsumeTest extends OnRunningServer {
    /**
     * Returns the first active effect of the given type, or null when Steve has none, so a missing
     * effect shows up as a NullPointerException in the assertions that chain getters onto it.
     */
    private PotionEffect effect(PotionEffectType type) {
        return steve.getActivePotionEffects().stream().filter(effect -> effect.getType() == type).findFirst().orElse(null);
    }

    @Test
    void aGappleGivesTheEffectsRunsTheCommandsAndStartsTheCooldownOfThePermission() throws Exception {
        harness.configure("config.yml", "settings.gapples.commands", Collections.singletonList("say {0} ate a gapple"));
        harness.server.grant("Steve", "go.user.cooldown.gapples.30");
        steve.give(Material.ENCHANTED_GOLDEN_APPLE, 3, false);
        // Starting from 10 health and 10 food makes the gain visible: the assertions below expect
        // 14 for both, so four points of each are added, and saturation is set to 9.6.
        steve.setHealth(10);
        steve.setFoodLevel(10);
        // Drains the setup and reload prints so the next read holds only what eating printed.
        harness.output();

        steve.eat(false);
        String fed = harness.output();
        assertTrue(fed.contains("[Steve] [GappleOptions] You ate an enchanted golden apple. Cooldown: 30 seconds"), fed);
        assertTrue(fed.contains("[Steve] (sound) ENTITY_PLAYER_BURP 1.0 1.0"), fed);
        // {0} in the configured command is replaced by the player's name, so the template becomes
        // say Steve ate a gapple, run from the console.
        assertTrue(fed.contains("[Server] CONSOLE ran: say Steve ate a gapple"), fed);
        assertEquals(2, steve.getInventory().getItemInMainHand().getAmount());
        assertEquals(1, effect(PotionEffectType.REGENERATION).getAmplifier());
        assertEquals(400, effect(PotionEffectType.REGENERATION).getDuration());
        assertEquals(6000, effect(PotionEffectType.FIRE_RESISTANCE).getDuration());
        assertEquals(14, steve.getHealth());
        assertEquals(14, steve.getFoodLevel());
        assertEquals(9.6f, steve.getSaturation());

        // A second eat within the 30-second cooldown is refused with the time left and leaves the
        // stack at two.
        steve.eat(false);
        assertTrue(harness.output().contains("[Steve] [GappleOptions] You can eat enchanted golden apples again in 30 seconds."));
        assertEquals(2, steve.getInventory().getItemInMainHand().getAmount());
    }

    @Test
    void aCrappleInTheOffHandIsTakenFromThereWithItsOwnEffectsAndCooldown() {
        harness.server.grant("Steve", "go.user.cooldown.crapples.10");
        steve.give(Material.STONE, 1, false);
        // The apples go to the off hand while stone sits in the main hand, so the eat below can
        // only take from the off hand.
        steve.give(Material.GOLDEN_APPLE, 2, true);
        steve.eat(true);
        assertTrue(harness.output().contains("[Steve] [GappleOptions] You ate a golden apple. Cooldown: 10 seconds"));
        assertEquals("GOLDEN_APPLE x 1", steve.getInventory().getItemInOffHand().toString());
        assertEquals(Material.STONE, steve.getInventory().getItemInMainHand().getType());
        assertEquals(100, effect(PotionEffectType.REGENERATION).getDuration());
        // The 10-second crapple cooldown lands in the map read by getCooldownTime, and
        // getCooldownTime1 gets no entry for Steve, so the two apple kinds keep separate
        // cooldowns.
        assertEquals(10, harness.plugin.taskHandler.getCooldownTime().get(steve.getUniqueId()));
        assertFalse(harness.plugin.taskHandler.getCooldownTime1().containsKey(steve.getUniqueId()));
    }

    @Test
    void refusalsComeInOrderDisabledWorldRegionDualCooldownThenCooldown() throws Exception {
        harness.server.grant("Steve", "go.user.cooldown.crapples.10");
        harness.server.grant("Steve", "go.user.cooldown.gapples.30");
        // Eating one golden apple and one enchanted apple first starts the 10- and 30-second
        // cooldowns that the last two refusals report; no ticks pass, so the times stay whole.
        steve.give(Material.GOLDEN_APPLE, 5, false);
        steve.eat(false);
        steve.give(Material.ENCHANTED_GOLDEN_APPLE, 1, false);
        steve.eat(false);
        steve.give(Material.GOLDEN_APPLE, 5, false);
        // The region spans 100 to 110 on x and z, so the teleport to 105, 64, 105 puts Steve
        // inside it.
        WorldGuard.getInstance().getPlatform().getRegionContainer().addRegion("world", new ProtectedRegion("spawn", 100, 0, 100, 110, 255, 110));
        steve.teleport(new Location(harness.server.getWorld("world"), 105, 64, 105));
        // All three blocking settings are switched on together; the loop then lifts them one at a
        // time, showing that each check is reached only once the one before it passes.
        harness.configure("config.yml", "settings.cooldowns.goldenApples.dualCooldowns", true);
        harness.configure("config.yml", "settings.crapples.disabledWorlds", Collections.singletonList("world"));
        harness.configure("config.yml", "settings.crapples.enabled", false);
        harness.output();

        String[] expected = {
            "Golden apples are disabled.",
            "Golden apples are disabled in this world.",
            "Golden apples are disabled in this region.",
            "You cannot eat golden apples for 30 seconds.",
            "You can eat golden apples again in 10 seconds.",
        };
        for (String refusal : expected) {
            steve.eat(false);
            String said = harness.output();
            assertTrue(said.contains("[Steve] [GappleOptions] " + refusal), said);
            assertTrue(said.contains("(eat) eating GOLDEN_APPLE was cancelled"), said);
            // Each branch removes just the cause of the refusal seen, so the next eat falls
            // through to the next check; disabled. with its period matches only the first message.
            if (refusal.contains("disabled.")) {
                harness.configure("config.yml", "settings.crapples.enabled", true);
            } else if (refusal.contains("world")) {
                harness.configure("config.yml", "settings.crapples.disabledWorlds", Collections.emptyList());
            } else if (refusal.contains("region")) {
                steve.teleport(new Location(harness.server.getWorld("world"), 0, 64, 0));
            } else {
                // Turning dual cooldowns off after the fourth refusal lets the fifth eat reach the
                // golden apple's own 10-second cooldown.
                harness.configure("config.yml", "settings.cooldowns.goldenApples.dualCooldowns", false);
            }
            harness.output();
        }
        // Five apples still in hand shows no refused eat used one up.
        assertEquals(5, steve.getInventory().getItemInMainHand().getAmount());
    }

    @Test
    void aStrongerEffectStaysAndAWeakerOneIsRenewedOrStackedInWholeSeconds() throws Exception {
        // As the assertions below show, SPEED,2,10 gives amplifier 1 for 10 seconds, which is 200
        // ticks.
        harness.configure("config.yml", "settings.gapples.customEffects.settings.potions", Collections.singletonList("SPEED,2,10"));
        steve.give(Material.ENCHANTED_GOLDEN_APPLE, 10, false);

        // Amplifier 2 beats the configured 1, so the existing effect keeps its amplifier and its
        // 100 ticks.
        steve.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 100, 2));
        steve.eat(false);
        assertEquals(2, effect(PotionEffectType.SPEED).getAmplifier());
        assertEquals(100, effect(PotionEffectType.SPEED).getDuration());

        // Same amplifier with 600 ticks left, more than the 200 offered, so the duration stays
        // 600.
        steve.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 600, 1));
        steve.eat(false);
        assertEquals(600, effect(PotionEffectType.SPEED).getDuration());

        // Amplifier 0 is weaker, so it is replaced by amplifier 1 for 200 ticks.
        steve.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 100, 0));
        steve.eat(false);
        assertEquals(1, effect(PotionEffectType.SPEED).getAmplifier());
        assertEquals(200, effect(PotionEffectType.SPEED).getDuration());

        // With stacking on, the 150 ticks left count as 150 / 20 = 7 whole seconds added to the
        // configured 10, giving 340 ticks rather than 350.
        harness.configure("config.yml", "settings.gapples.customEffects.settings.stackPotionDuration", true);
        steve.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 150, 1));
        steve.eat(false);
        assertEquals((10 + 7) * 20, effect(PotionEffectType.SPEED).getDuration());
    }

    @Test
    void healthIsOnlyAddedWhenItFitsHungerStopsAtTwentyAndSaturationIsSet() {
        steve.give(Material.ENCHANTED_GOLDEN_APPLE, 1, false);
        // At 18 health a four-point gain would pass 20, so health stays 18; food 18 plus four is
        // capped at 20, and saturation ends at 9.6.
        steve.setHealth(18);
        steve.setFoodLevel(18);
        steve.setSaturation(1);
        steve.eat(false);
        assertEquals(18, steve.getHealth());
        assertEquals(20, steve.getFoodLevel());
        assertEquals(9.6f, steve.getSaturation());
        assertEquals(Material.AIR, steve.getInventory().getItemInMainHand().getType());
    }

    @Test
    void theCooldownCountsDownThenSaysSoAndRunsItsCommands() throws Exception {
        harness.configure("config.yml", "settings.gapples.commandsAfterCooldownIsOver", Collections.singletonList("say {0} may eat again"));
        harness.server.grant("Steve", "go.user.cooldown.gapples.2");
        steve.give(Material.ENCHANTED_GOLDEN_APPLE, 2, false);
        steve.eat(false);
        // After 20 ticks, 1 second of the 2-second cooldown remains; 19 more ticks (39 in all) are
        // not enough, and the 40th ends it.
        harness.server.tick(20);
        assertEquals(1, harness.plugin.taskHandler.getCooldownTime1().get(steve.getUniqueId()));
        harness.server.tick(19);
        assertFalse(harness.output().contains("again."));
        harness.server.tick(1);
        String over = harness.output();
        assertTrue(over.contains("[Steve] [GappleOptions] You can eat enchanted golden apples again."), over);
        assertTrue(over.contains("[Steve] (sound) BLOCK_NOTE_BLOCK_PLING 1.0 1.0"), over);
        assertTrue(over.contains("[Server] CONSOLE ran: say Steve may eat again"), over);
        assertFalse(harness.plugin.taskHandler.getCooldownTime1().containsKey(steve.getUniqueId()));
        assertFalse(harness.plugin.taskHandler.getCooldownTask1().containsKey(steve.getUniqueId()));
    }

    @Test
    void anotherPluginCancellingTheEventVetoesTheEatOrTheThrow() throws Exception {
        // A second plugin is created, registered and enabled so a listener can be registered under
        // it that cancels both plug-in events.
        HostPlugin other = new HostPlugin();
        other.init(harness.server, new PluginDescriptionFile("Other", "1.0", HostPlugin.class.getName()), folder.toFile());
        harness.server.getPluginManager().addPlugin(other);
        other.setEnabled(true);
        harness.server.getPluginManager().registerEvents(new Listener() {
            @EventHandler
            public void onGapple(GappleOptionsGappleEvent event) {
                event.setCancelled(true);
            }

            @EventHandler
            public void onEnderpearl(GappleOptionsEnderpearlEvent event) {
                event.setCancelled(true);
            }
        }, other);
        harness.server.grant("Steve", "go.user.cooldown.gapples.30");
        harness.server.grant("Steve", "go.user.cooldown.enderpearls.5");

        steve.give(Material.ENCHANTED_GOLDEN_APPLE, 2, false);
        steve.eat(false);
        steve.give(Material.ENDER_PEARL, 2, false);
        steve.throwItem(false);
        String said = harness.output();
        // Cancelling the events stops the action itself: no plug-in message is sent, and no item,
        // effect or cooldown is used.
        assertTrue(said.contains("[Steve] (eat) eating ENCHANTED_GOLDEN_APPLE was cancelled"), said);
        assertTrue(said.contains("[Steve] (throw) using ENDER_PEARL was cancelled"), said);
        assertFalse(said.contains("[GappleOptions]"), said);
        assertEquals(2, steve.getInventory().getItemInMainHand().getAmount());
        assertTrue(steve.getActivePotionEffects().isEmpty());
        assertTrue(harness.plugin.taskHandler.getCooldownTime1().isEmpty());
        assertTrue(harness.plugin.taskHandler.getEpearlTime().isEmpty());
    }
}
