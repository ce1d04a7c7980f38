/*
 * Sends debug chat lines to a player only while the shared static flag, off by default, is set;
 * setEnabled switches it for every caller.
 */
package dev.eldetro.go.ndev.handlers;

import dev.eldetro.go.ndev.colorapi.IridiumColorAPI;

import org.bukkit.entity.Player;

public class NDebug {

    private static Boolean enabled = false;

    public static void inform(Player p, String message) {
        if (enabled) {
            p.sendMessage(IridiumColorAPI.process("&cGO Debug: &e" + message));
        }
    }

    public static void setEnabled(Boolean enabled) {
        NDebug.enabled = enabled;
    }

}
