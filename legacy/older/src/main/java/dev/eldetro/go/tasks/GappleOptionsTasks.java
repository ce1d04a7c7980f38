/*
 * Runs per-player countdowns, one second per step, for three separate cooldowns: crapples, gapples
 * and ender pearls. Each kind keeps two maps keyed by player UUID: one holds the seconds left and
 * the other holds the repeating Bukkit task counting them down. The placeholder expansion reads
 * the seconds maps to show time left. A caller stores the starting seconds and then calls the
 * matching addTo method, which schedules the task. At zero both entries are removed, and an online
 * player gets a message, a sound and the configured console commands.
 */
package dev.eldetro.go.tasks;

import dev.eldetro.go.GappleOptions;
import dev.eldetro.go.utils.eldetro.MessageFeedback;
import dev.eldetro.go.utils.eldetro.SoundFeedback;

import java.util.HashMap;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class GappleOptionsTasks {

    /**
     * Crapple seconds left for each player; an entry exists only while that player's countdown
     * runs.
     */
    public HashMap<UUID, Integer> cooldownTime = new HashMap<>();
    /**
     * Crapple countdown task for each player, removed together with its seconds entry.
     */
    public HashMap<UUID, BukkitRunnable> cooldownTask = new HashMap<>();

    /**
     * Gapple counterpart of the crapple pair above.
     */
    public HashMap<UUID, Integer> cooldownTime1 = new HashMap<>();
    public HashMap<UUID, BukkitRunnable> cooldownTask1 = new HashMap<>();

    /**
     * Ender pearl counterpart of the crapple pair above.
     */
    public HashMap<UUID, Integer> epearlTime = new HashMap<>();
    public HashMap<UUID, BukkitRunnable> epearlTask = new HashMap<>();

    /**
     * The caller must put the starting seconds into cooldownTime first, because the first run
     * unboxes cooldownTime.get(uuid) and an absent entry throws a NullPointerException.
     */
    public void addToCrappleCooldown(UUID uuid, GappleOptions main) {
        cooldownTask.put(uuid, new BukkitRunnable() {
            @Override
            public void run() {
                cooldownTime.put(uuid, cooldownTime.get(uuid) - 1);
                if (cooldownTime.get(uuid) == 0) {
                    // Entries are removed before any feedback, so from this point the placeholders
                    // return their no-cooldown text.
                    cooldownTime.remove(uuid);
                    cooldownTask.remove(uuid);
                    Player target = Bukkit.getPlayer(uuid);
                    // getPlayer returns null for an offline player, so the message, sound and
                    // commands are skipped and only the cleanup runs.
                    if (target != null) {
                        MessageFeedback.sendMessage(main, target, "EVENT_CRAPPLES_COOLDOWN_OVER","");
                        SoundFeedback.playSound(main,target,"EVENT_CRAPPLES_COOLDOWN_OVER");
                        for (String CMDs : main.configHandler.configFile.getStringList("settings.crapples.commandsAfterCooldownIsOver")) {
                            // Each configured command runs as the console with {0} replaced by the
                            // player's name.
                            Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(), CMDs.replace("{0}",target.getName()));
                        }
                    }
                    this.cancel();
                }
            }
        });
        // The first run comes after 20 ticks and then one every 20 ticks, about one second each at
        // 20 ticks per second; a start value of 5 is removed after about 5 seconds.
        cooldownTask.get(uuid).runTaskTimer(main, 20, 20);
    }

    public void addToGappleCooldown(UUID uuid, GappleOptions main) {
        cooldownTask1.put(uuid, new BukkitRunnable() {
            @Override
            public void run() {
                cooldownTime1.put(uuid, cooldownTime1.get(uuid) - 1);
                if (cooldownTime1.get(uuid) == 0) {
                    cooldownTime1.remove(uuid);
                    cooldownTask1.remove(uuid);
                    Player target = Bukkit.getPlayer(uuid);
                    if (target != null) {
                        MessageFeedback.sendMessage(main, target, "EVENT_GAPPLES_COOLDOWN_OVER","");
                        SoundFeedback.playSound(main,target,"EVENT_GAPPLES_COOLDOWN_OVER");
                        for (String CMDs : main.configHandler.configFile.getStringList("settings.gapples.commandsAfterCooldownIsOver")) {
                            Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(), CMDs.replace("{0}",target.getName()));
                        }
                    }
                    this.cancel();
                }
            }
        });
        cooldownTask1.get(uuid).runTaskTimer(main, 20, 20);
    }

    public void addToEpearlCooldown(UUID uuid, GappleOptions main) {
        epearlTask.put(uuid, new BukkitRunnable() {
            @Override
            public void run() {
                epearlTime.put(uuid, epearlTime.get(uuid) - 1);
                if (epearlTime.get(uuid) == 0) {
                    epearlTime.remove(uuid);
                    epearlTask.remove(uuid);
                    Player target = Bukkit.getPlayer(uuid);
                    if (target!= null) {
                        MessageFeedback.sendMessage(main, target, "EVENT_ENDERPEARLS_COOLDOWN_OVER","");
                        SoundFeedback.playSound(main,target,"EVENT_ENDERPEARLS_COOLDOWN_OVER");
                        for (String CMDs : main.configHandler.configFile.getStringList("settings.enderpearls.commandsAfterCooldownIsOver")) {
                            Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(), CMDs.replace("{0}",target.getName()));
                        }
                    }
                    this.cancel();
                }
            }
        });
        epearlTask.get(uuid).runTaskTimer(main, 20, 20);
    }
}
