/*
 * Runs per-player countdowns for three separate cooldowns (crapples, gapples and ender pearls),
 * each kept as a pair of maps keyed by player UUID: one for the remaining count and one for the
 * repeating task that lowers it. An add method schedules a task that runs once every 20 server
 * ticks, but whoever starts it must already have put a starting count in the matching time map,
 * which the getters expose. When a count hits zero, the task drops both entries, notifies the
 * player if online, runs the configured console commands and cancels itself.
 */
package dev.eldetro.go.tasks;

import dev.eldetro.go.GappleOptions;

import java.util.HashMap;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class GOTaskHandler {

    /**
     * Remaining count per player for the crapple cooldown. The task subtracts one on each run and
     * ends only when the count is exactly zero, so a start value of 3 finishes on the third run,
     * about three seconds after scheduling.
     */
    private HashMap<UUID, Integer> cooldownTime = new HashMap<>();
    private HashMap<UUID, BukkitRunnable> cooldownTask = new HashMap<>();
    /**
     * Same count and task pair as the crapple maps above, used by the gapple cooldown.
     */
    private HashMap<UUID, Integer> cooldownTime1 = new HashMap<>();
    private HashMap<UUID, BukkitRunnable> cooldownTask1 = new HashMap<>();
    private HashMap<UUID, Integer> epearlTime = new HashMap<>();
    private HashMap<UUID, BukkitRunnable> epearlTask = new HashMap<>();

    public void addToCrappleCooldown(final UUID uuid, final GappleOptions main) {
        cooldownTask.put(uuid, new BukkitRunnable() {
            @Override
            public void run() {
                // The value from get() is unboxed here, so a missing entry throws
                // NullPointerException; the count must be set before the first run, which comes 20
                // ticks after scheduling.
                cooldownTime.put(uuid, cooldownTime.get(uuid) - 1);
                if(cooldownTime.get(uuid) == 0) {
                    cooldownTime.remove(uuid);
                    cooldownTask.remove(uuid);
                    // The lookup by UUID gives null for an offline player; then the feedback and
                    // commands are skipped, but the entries are still cleared.
                    Player target = Bukkit.getPlayer(uuid);
                    if(target != null) {
                        main.nhandler.getMessageFeedbackHandler().sendMessage(main, target, "EVENT_CRAPPLES_COOLDOWN_OVER", "");
                        main.nhandler.getSoundFeedbackHandler().playSound(main, target, "EVENT_CRAPPLES_COOLDOWN_OVER");
                        for(String CMDs : main.nhandler.getCacheHandler().getCrapplesCommandsAfterCooldown()) {
                            // Each configured command runs as the console, with every {0} replaced
                            // by the player's name.
                            Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(), CMDs.replace("{0}", target.getName()));
                        }
                    }
                    // Stops the repeating timer. The map entries were removed above, so a new
                    // cooldown can start cleanly for this player.
                    cancel();
                }
            }
        });
        // The task is stored in the map before it starts so it can be found later; its first run
        // waits 20 ticks and then repeats every 20.
        cooldownTask.get(uuid).runTaskTimer(main, 20L, 20L);
    }

    public void addToGappleCooldown(final UUID uuid, final GappleOptions main) {
        cooldownTask1.put(uuid, new BukkitRunnable() {
            @Override
            public void run() {
                cooldownTime1.put(uuid, cooldownTime1.get(uuid) - 1);
                if(cooldownTime1.get(uuid) == 0) {
                    cooldownTime1.remove(uuid);
                    cooldownTask1.remove(uuid);
                    Player target = Bukkit.getPlayer(uuid);
                    if(target != null) {
                        main.nhandler.getMessageFeedbackHandler().sendMessage(main, target, "EVENT_GAPPLES_COOLDOWN_OVER", "");
                        main.nhandler.getSoundFeedbackHandler().playSound(main, target, "EVENT_GAPPLES_COOLDOWN_OVER");
                        for(String CMDs : main.nhandler.getCacheHandler().getGapplesCommandsAfterCooldown()) {
                            Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(), CMDs.replace("{0}", target.getName()));
                        }
                    }
                    cancel();
                }
            }
        });
        cooldownTask1.get(uuid).runTaskTimer(main, 20L, 20L);
    }

    public void addToEpearlCooldown(final UUID uuid, final GappleOptions main) {
        epearlTask.put(uuid, new BukkitRunnable() {
            @Override
            public void run() {
                epearlTime.put(uuid, epearlTime.get(uuid) - 1);
                if(epearlTime.get(uuid) == 0) {
                    epearlTime.remove(uuid);
                    epearlTask.remove(uuid);
                    Player target = Bukkit.getPlayer(uuid);
                    if(target != null) {
                        main.nhandler.getMessageFeedbackHandler().sendMessage(main, target, "EVENT_ENDERPEARLS_COOLDOWN_OVER", "");
                        main.nhandler.getSoundFeedbackHandler().playSound(main, target, "EVENT_ENDERPEARLS_COOLDOWN_OVER");
                        for(String CMDs : main.nhandler.getCacheHandler().getEnderpearlsCommandsAfterCooldown()) {
                            Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(), CMDs.replace("{0}", target.getName()));
                        }
                    }
                    cancel();
                }
            }
        });
        epearlTask.get(uuid).runTaskTimer(main, 20L, 20L);
    }

    /**
     * Returns the live map, not a copy, so callers' puts and removes change the running countdown
     * directly.
     */
    public HashMap<UUID, Integer> getCooldownTime() { return cooldownTime; }

    public HashMap<UUID, BukkitRunnable> getCooldownTask() { return cooldownTask; }

    public HashMap<UUID, Integer> getCooldownTime1() { return cooldownTime1; }

    public HashMap<UUID, BukkitRunnable> getCooldownTask1() { return cooldownTask1; }

    public HashMap<UUID, Integer> getEpearlTime() { return epearlTime; }

    public HashMap<UUID, BukkitRunnable> getEpearlTask() { return epearlTask; }

}
