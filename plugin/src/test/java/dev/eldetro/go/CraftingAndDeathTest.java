package dev.eldetro.go;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;


import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

import standin.StandInPlayer;

/** The apple recipes and what a death does. */
class CraftingAndDeathTest extends OnRunningServer {
    private static final Material G = Material.GOLD_BLOCK;
    private static final Material I = Material.GOLD_INGOT;
    private static final Material A = Material.APPLE;
    /**
     * Grids are read row by row, three to a row, so index 4 is the centre: eight gold blocks or
     * ingots around one apple.
     */
    private static final Material[] GAPPLE_GRID = {G, G, G, G, A, G, G, G, G};
    private static final Material[] CRAPPLE_GRID = {I, I, I, I, A, I, I, I, I};

    @Test
    void eightGoldBlocksAroundAnAppleMakeAnEnchantedGoldenApple() {
        ItemStack result = harness.server.craft(steve, GAPPLE_GRID);
        assertEquals(Material.ENCHANTED_GOLDEN_APPLE, result.getType());
        assertEquals(1, result.getAmount());
    }

    @Test
    void disabledCraftingEmptiesTheResultWithAMessageUnlessThatIsIgnored() throws Exception {
        harness.configure("config.yml", "settings.crapples.crafting", false);
        harness.output();
        assertEquals(Material.AIR, harness.server.craft(steve, CRAPPLE_GRID).getType());
        assertTrue(harness.output().contains("[Steve] [GappleOptions] Crafting golden apples is disabled."));

        harness.configure("config.yml", "settings.gapples.crafting", false);
        harness.output();
        assertEquals(Material.AIR, harness.server.craft(steve, GAPPLE_GRID).getType());
        assertTrue(harness.output().contains("[Steve] [GappleOptions] Crafting enchanted golden apples is disabled."));

        // With the message ignored, the result is still emptied but nothing is printed; nine
        // apples match no recipe, so craft returns null.
        harness.configure("config.yml", "settings.gapples.ignoreNoCraftMessage", true);
        harness.output();
        assertEquals(Material.AIR, harness.server.craft(steve, GAPPLE_GRID).getType());
        assertFalse(harness.output().contains("[GappleOptions]"));
        assertNull(harness.server.craft(steve, new Material[] {A, A, A, A, A, A, A, A, A}));
    }

    @Test
    void aPlayerKilledByAPlayerDropsTheConfiguredApples() {
        StandInPlayer alex = harness.server.join("Alex");
        steve.kill(alex);
        String drops = harness.output();
        // Splitting with limit -1 keeps trailing empty parts, so the part count minus one is the
        // number of matches: two golden apples and one enchanted apple dropped where Steve stood.
        assertEquals(2, drops.split("dropped GOLDEN_APPLE x 1 at world 0.0 64.0 0.0", -1).length - 1, drops);
        assertEquals(1, drops.split("dropped ENCHANTED_GOLDEN_APPLE x 1", -1).length - 1, drops);

        // A death with no killer drops nothing.
        steve.kill(null);
        assertFalse(harness.output().contains("dropped"));
    }

    @Test
    void deathCutsRunningAppleCooldownsToOneSecondWhereThatIsOn() throws Exception {
        // Crapple cooldowns are set not to shorten on death, so after the kill only the gapple's
        // 30 seconds drop to 1 while the crapple keeps 10; 20 ticks later the gapple cooldown
        // ends.
        harness.configure("config.yml", "settings.crapples.removeCooldownOnDeath", false);
        harness.server.grant("Steve", "go.user.cooldown.gapples.30");
        harness.server.grant("Steve", "go.user.cooldown.crapples.10");
        steve.give(Material.ENCHANTED_GOLDEN_APPLE, 1, false);
        steve.eat(false);
        steve.give(Material.GOLDEN_APPLE, 1, false);
        steve.eat(false);
        steve.kill(null);
        assertEquals(1, harness.plugin.taskHandler.getCooldownTime1().get(steve.getUniqueId()));
        assertEquals(10, harness.plugin.taskHandler.getCooldownTime().get(steve.getUniqueId()));
        harness.output();
        harness.server.tick(20);
        assertTrue(harness.output().contains("[Steve] [GappleOptions] You can eat enchanted golden apples again."));
        assertFalse(harness.plugin.taskHandler.getCooldownTime1().containsKey(steve.getUniqueId()));
    }
}
