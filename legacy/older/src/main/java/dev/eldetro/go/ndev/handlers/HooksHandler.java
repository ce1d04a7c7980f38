/*
 * Detects optional plugins a few seconds after startup and records them in flags that other
 * handlers read. checkForHooks schedules a single task on the main thread. That task checks for an
 * enabled WorldGuard, telling major version 7 from 6, and for an enabled PlaceholderAPI, whose
 * expansion it registers. It then logs how many hooks it made. The getters return false until the
 * task has run, and afterwards only for the plugins it found.
 */
package dev.eldetro.go.ndev.handlers;

import dev.eldetro.go.GappleOptions;
import dev.eldetro.go.hooks.GOPlaceholderAPI;

import org.bukkit.Bukkit;

public class HooksHandler {

    /**
     * The flags are Boolean objects that start as false, so the getters never return null.
     */
    private Boolean placeholderAPIAvailable = false;
    private Boolean oldWorldGuardAvailable = false;
    private Boolean newWorldGuardAvailable = false;
    private int hookCount;

    public void checkForHooks(final GappleOptions main){
        // The count is reset when the call is made. The scheduled task increments it later.
        hookCount = 0;
        // The delay of 60 server ticks is about 3 seconds at 20 ticks per second. A check made
        // then can also see plugins that enabled after this call.
        Bukkit.getScheduler().scheduleSyncDelayedTask(main, new Runnable() {
            @Override
            public void run() {
                Bukkit.getConsoleSender().sendMessage(main.prefix + " §f---> §fAttempting hooks...");
                // Checking for WorldGuard
                if(Bukkit.getServer().getPluginManager().getPlugin("WorldGuard") != null){
                    if (Bukkit.getServer().getPluginManager().getPlugin("WorldGuard").isEnabled()) {
                        // The version prefix picks the flag. For example, "7.2.0" sets the 7.x
                        // flag and "6.2" sets the 6.x flag. Any other version sets neither flag
                        // and prints nothing.
                        if (Bukkit.getServer().getPluginManager().getPlugin("WorldGuard").getDescription().getVersion().startsWith("7.")) {
                            newWorldGuardAvailable = true;
                            Bukkit.getConsoleSender().sendMessage(main.prefix + " §fHooked into §aWorldGuard (7.x)§f!");
                        } else if (Bukkit.getServer().getPluginManager().getPlugin("WorldGuard").getDescription().getVersion().startsWith("6.")) {
                            oldWorldGuardAvailable = true;
                            Bukkit.getConsoleSender().sendMessage(main.prefix + " §fHooked into §aWorldGuard (6.x)§f!");
                        }
                        // Any enabled WorldGuard counts as a hook, including one whose version set
                        // no flag.
                        hookCount++;
                    }
                }
                // Checking for PlaceholderAPI
                if(Bukkit.getPluginManager().getPlugin("PlaceholderAPI") != null){
                    // A PlaceholderAPI that is installed but disabled is skipped entirely, and its
                    // expansion is not registered.
                    if(Bukkit.getPluginManager().isPluginEnabled("PlaceholderAPI")){
                        Bukkit.getConsoleSender().sendMessage(main.prefix + " §fHooked into §aPlaceholderAPI§f!");
                        GOPlaceholderAPI papiExpansion = new GOPlaceholderAPI(main);
                        papiExpansion.register(); // Registering PAPI Expansion.
                        // MessageFeedbackHandler checks this flag before calling into
                        // PlaceholderAPI.
                        placeholderAPIAvailable = true;
                        hookCount++;
                    }
                }
                // For example, finding both plugins logs "2 hooks". Finding neither logs the
                // not-found line.
                if(hookCount != 0){
                    Bukkit.getConsoleSender().sendMessage(main.prefix + " §fSuccessfully performed §a" + Integer.toString(hookCount) + " §fhooks!");
                } else {
                    Bukkit.getConsoleSender().sendMessage(main.prefix + " §fDid not find any plugins to hook into!");
                }
            }
        }, 60L);
    }

    public Boolean getPlaceholderAPIAvailable() {
        return placeholderAPIAvailable;
    }

    public Boolean getOldWorldGuardAvailable() {
        return oldWorldGuardAvailable;
    }

    public Boolean getNewWorldGuardAvailable() {
        return newWorldGuardAvailable;
    }
}
