/*
 * Detects whether the WorldGuard and PlaceholderAPI plugins are loaded and enabled, records each
 * in a flag and reports the result to the console. checkForHooks only schedules the check, so both
 * getters return false until the delayed task has run. Finding PlaceholderAPI also registers this
 * plugin's placeholder expansion.
 */
package dev.eldetro.go.ndev.handlers;

import dev.eldetro.go.GappleOptions;
import dev.eldetro.go.hooks.GOPlaceholderAPI;

import org.bukkit.Bukkit;

public class HooksHandler {
    private Boolean placeholderAPIAvailable = false;
    private Boolean newWorldGuardAvailable = false;

    private int hookCount;

    public void checkForHooks(GappleOptions main) {
        // Reset before scheduling; the delayed task increments this shared field later.
        this.hookCount = 0;

        // 60 ticks is three seconds at the normal rate of 20 ticks per second. Bukkit runs the
        // task once, on the main server thread.
        Bukkit.getScheduler().scheduleSyncDelayedTask(main, new Runnable() {
            @Override
            public void run() {
                main.getNHandler().getMessageFeedbackHandler().sendConsoleMessage("HOOK_START", main.prefix);

                // The null check comes first, so isEnabled is never called on a missing plugin.
                if (Bukkit.getServer().getPluginManager().getPlugin("WorldGuard") != null && Bukkit.getServer().getPluginManager().getPlugin("WorldGuard").isEnabled()) {
                    newWorldGuardAvailable = true;
                    main.getNHandler().getMessageFeedbackHandler().sendConsoleMessage("HOOK_SUCCESS", main.prefix, "WorldGuard 7");

                    hookCount++;
                }

                if (Bukkit.getPluginManager().getPlugin("PlaceholderAPI") != null && Bukkit.getPluginManager().isPluginEnabled("PlaceholderAPI")) {
                    main.getNHandler().getMessageFeedbackHandler().sendConsoleMessage("HOOK_SUCCESS", main.prefix, "PlaceholderAPI");

                    GOPlaceholderAPI papiExpansion = new GOPlaceholderAPI(main);
                    papiExpansion.register();

                    placeholderAPIAvailable = true;
                    hookCount++;
                }

                // Reports how many of the two hooks succeeded, for example "2" when both plugins
                // are found.
                if (hookCount != 0) {
                    main.getNHandler().getMessageFeedbackHandler().sendConsoleMessage("HOOK_END_SUCCESS",
                            main.prefix, Integer.toString(hookCount));
                } else {
                    main.getNHandler().getMessageFeedbackHandler().sendConsoleMessage("HOOK_END_FAIL",
                            main.prefix);
                }
            }
        }, 60L);
    }

    public Boolean getPlaceholderAPIAvailable() {
        return this.placeholderAPIAvailable;
    }

    public Boolean getNewWorldGuardAvailable() {
        return this.newWorldGuardAvailable;
    }
}
