/*
 * Runs per-player cooldown countdowns for crapples, gapples, ender pearls and wind charges. Each
 * item has a pair of UUID-keyed maps: one holds the seconds remaining, the other the repeating
 * task that lowers that count. A caller must seed the starting count in the time map, through its
 * getter, before the task's first run. Once the count reaches 0, the task clears both entries,
 * notifies the player if online, runs the configured console commands and cancels itself. All four
 * addTo methods work the same way and differ only in their maps, message keys and command lists.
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
     * Seconds left on each player's crapple cooldown; the task removes the entry when it reaches
     * 0.
     */
    private HashMap<UUID, Integer> cooldownTime = new HashMap<>();
    /**
     * The running crapple countdown per player, removed together with its count when the countdown
     * ends.
     */
    private HashMap<UUID, BukkitRunnable> cooldownTask = new HashMap<>();
    /**
     * Gapple counterparts of the two crapple maps, used by addToGappleCooldown.
     */
    private HashMap<UUID, Integer> cooldownTime1 = new HashMap<>();
    private HashMap<UUID, BukkitRunnable> cooldownTask1 = new HashMap<>();
    /**
     * Ender pearl count and task maps, used by addToEpearlCooldown.
     */
    private HashMap<UUID, Integer> epearlTime = new HashMap<>();
    private HashMap<UUID, BukkitRunnable> epearlTask = new HashMap<>();
    /**
     * Wind charge count and task maps, used by addToWindchargeCooldown.
     */
    private HashMap<UUID, Integer> windchargeTime = new HashMap<>();
    private HashMap<UUID, BukkitRunnable> windchargeTask = new HashMap<>();

    public void addToCrappleCooldown(UUID uuid, GappleOptions main) {
        // The runnable is stored before it is scheduled because the scheduling step reads it back
        // from cooldownTask. The timer waits 20 ticks and then repeats every 20 ticks, so at the
        // normal 20 ticks per second each run takes one second off the count.
        cooldownTask.put(uuid, new BukkitRunnable() {
            // Each run subtracts 1 and ends the countdown only on exactly 0. The count must
            // therefore already be in cooldownTime for this UUID and be at least 1. For example, a
            // count of 3 goes 2, 1, 0 over three runs and finishes 60 ticks after scheduling.
            @Override
            public void run() {
                //DECREASE TIME
                cooldownTime.put(uuid, cooldownTime.get(uuid)-1);

                //RUN CHECK
                if(cooldownTime.get(uuid) == 0) {
                    //REMOVE FROM COOLDOWN CACHE
                    cooldownTime.remove(uuid);
                    // Both entries are removed before any message or command runs, so anything
                    // those trigger already sees the player as off cooldown.
                    cooldownTask.remove(uuid);

                    // Bukkit.getPlayer returns null for a player who is not online; the entries
                    // are still cleared, but no message or command is sent.
                    Player target = Bukkit.getPlayer(uuid);

                    if(target != null) {
                        //SEND COOLDOWN_OVER
                        main.getNHandler().getMessageFeedbackHandler().sendMessage(main, target, "EVENT_CRAPPLES_COOLDOWN_OVER", "");
                        main.getNHandler().getSoundFeedbackHandler().playSound(main, target, "EVENT_CRAPPLES_COOLDOWN_OVER");
                        //DISPATCH COMMANDS
                        for(String CMDs : main.getNHandler().getCacheHandler().getCrapplesCommandsAfterCooldown()) {
                            // Each configured command runs as the console with every {0} replaced
                            // by the player's name, so "give {0} apple" for Steve becomes "give
                            // Steve apple".
                            Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(), CMDs.replace("{0}", target.getName()));
                        }
                    }

                    //CANCEL TASK
                    cancel();
                }
            }
        });

        //RUN TASK
        cooldownTask.get(uuid).runTaskTimer(main, 20, 20);
    }

    public void addToGappleCooldown(UUID uuid, GappleOptions main) {
        // Same countdown as the crapple one, driven by cooldownTime1 and cooldownTask1 and the
        // EVENT_GAPPLES_COOLDOWN_OVER key.
        cooldownTask1.put(uuid, new BukkitRunnable() {
            @Override
            public void run() {
                //DECREASE TIME
                cooldownTime1.put(uuid, cooldownTime1.get(uuid)-1);

                //RUN CHECK
                if(cooldownTime1.get(uuid) == 0) {
                    //REMOVE FROM COOLDOWN CACHE
                    cooldownTime1.remove(uuid);
                    cooldownTask1.remove(uuid);

                    Player target = Bukkit.getPlayer(uuid);

                    if(target != null) {
                        //SEND COOLDOWN_OVER
                        main.getNHandler().getMessageFeedbackHandler().sendMessage(main, target, "EVENT_GAPPLES_COOLDOWN_OVER", "");
                        main.getNHandler().getSoundFeedbackHandler().playSound(main, target, "EVENT_GAPPLES_COOLDOWN_OVER");
                        //DISPATCH COMMANDS
                        for(String CMDs : main.getNHandler().getCacheHandler().getGapplesCommandsAfterCooldown()) {
                            Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(), CMDs.replace("{0}", target.getName()));
                        }
                    }

                    //CANCEL TASK
                    cancel();
                }
            }
        });

        //RUN TASK
        cooldownTask1.get(uuid).runTaskTimer(main, 20, 20);
    }

    public void addToEpearlCooldown(UUID uuid, GappleOptions main) {
        // Same countdown using the ender pearl maps, the EVENT_ENDERPEARLS_COOLDOWN_OVER key and
        // the ender pearl command list.
        epearlTask.put(uuid, new BukkitRunnable() {
            @Override
            public void run() {
                //DECREASE TIME
                epearlTime.put(uuid, epearlTime.get(uuid)-1);

                //RUN CHECK
                if(epearlTime.get(uuid) == 0) {
                    //REMOVE FROM COOLDOWN CACHE
                    epearlTime.remove(uuid);
                    epearlTask.remove(uuid);

                    Player target = Bukkit.getPlayer(uuid);

                    if(target != null) {
                        //SEND COOLDOWN_OVER
                        main.getNHandler().getMessageFeedbackHandler().sendMessage(main, target, "EVENT_ENDERPEARLS_COOLDOWN_OVER", "");
                        main.getNHandler().getSoundFeedbackHandler().playSound(main, target, "EVENT_ENDERPEARLS_COOLDOWN_OVER");
                        //DISPATCH COMMANDS
                        for(String CMDs : main.getNHandler().getCacheHandler().getEnderpearlsCommandsAfterCooldown()) {
                            Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(), CMDs.replace("{0}", target.getName()));
                        }
                    }

                    //CANCEL TASK
                    cancel();
                }
            }
        });

        //RUN TASK
        epearlTask.get(uuid).runTaskTimer(main, 20, 20);
    }

    public void addToWindchargeCooldown(UUID uuid, GappleOptions main) {
        // Same countdown using the wind charge maps, the EVENT_WINDCHARGES_COOLDOWN_OVER key and
        // the wind charge command list.
        windchargeTask.put(uuid, new BukkitRunnable() {
            @Override
            public void run() {
                //DECREASE TIME
                windchargeTime.put(uuid, windchargeTime.get(uuid)-1);

                //RUN CHECK
                if(windchargeTime.get(uuid) == 0) {
                    //REMOVE FROM COOLDOWN CACHE
                    windchargeTime.remove(uuid);
                    windchargeTask.remove(uuid);

                    Player target = Bukkit.getPlayer(uuid);

                    if(target != null) {
                        //SEND COOLDOWN_OVER
                        main.getNHandler().getMessageFeedbackHandler().sendMessage(main, target, "EVENT_WINDCHARGES_COOLDOWN_OVER", "");
                        main.getNHandler().getSoundFeedbackHandler().playSound(main, target, "EVENT_WINDCHARGES_COOLDOWN_OVER");
                        //DISPATCH COMMANDS
                        for(String CMDs : main.getNHandler().getCacheHandler().getWindchargesCommandsAfterCooldown()) {
                            Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(), CMDs.replace("{0}", target.getName()));
                        }
                    }

                    //CANCEL TASK
                    cancel();
                }
            }
        });

        //RUN TASK
        windchargeTask.get(uuid).runTaskTimer(main, 20, 20);
    }

    //GETTERS

    public HashMap<UUID, Integer> getCooldownTime() { return cooldownTime; }

    /**
     * Returns the field itself, not a copy, so removals or additions made through it are seen by
     * the running countdowns.
     */
    public HashMap<UUID, BukkitRunnable> getCooldownTask() { return cooldownTask; }

    public HashMap<UUID, Integer> getCooldownTime1() { return cooldownTime1; }

    public HashMap<UUID, BukkitRunnable> getCooldownTask1() { return cooldownTask1; }

    public HashMap<UUID, Integer> getEpearlTime() { return epearlTime; }

    public HashMap<UUID, BukkitRunnable> getEpearlTask() { return epearlTask; }

    /**
     * A count seeded here is what addToWindchargeCooldown's task decrements on each run.
     */
    public HashMap<UUID, Integer> getWindchargeTime() { return windchargeTime; }

    public HashMap<UUID, BukkitRunnable> getWindchargeTask() { return windchargeTask; }
}
