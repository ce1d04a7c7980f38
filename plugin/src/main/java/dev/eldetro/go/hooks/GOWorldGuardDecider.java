/*
 * Forwards region checks unchanged to GOWorldGuard7 and returns its answer.
 */
package dev.eldetro.go.hooks;

import dev.eldetro.go.GappleOptions;

import org.bukkit.entity.Player;

public class GOWorldGuardDecider {
	public static Boolean isInDisabledRegion(GappleOptions main, Player p, String type) {
		return GOWorldGuard7.isInDisabledRegion(main, p, type);
	}
}
