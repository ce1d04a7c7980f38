/*
 * Decides whether a player stands in a WorldGuard region where a given item type is turned off. It
 * asks WorldGuard for the regions that apply at the player's location and matches their ids
 * against the cached disabled-region list for that type.
 */
package dev.eldetro.go.hooks;

import com.sk89q.worldedit.bukkit.BukkitAdapter;
import com.sk89q.worldedit.util.Location;
import com.sk89q.worldguard.WorldGuard;
import com.sk89q.worldguard.protection.ApplicableRegionSet;
import com.sk89q.worldguard.protection.regions.ProtectedRegion;
import com.sk89q.worldguard.protection.regions.RegionContainer;
import com.sk89q.worldguard.protection.regions.RegionQuery;

import dev.eldetro.go.GappleOptions;

import org.bukkit.entity.Player;

public class GOWorldGuard7 {
	public static Boolean isInDisabledRegion (GappleOptions main, Player p, String type) {
		// WorldGuard queries take a WorldEdit location, so the Bukkit location is adapted first.
		Location loc = BukkitAdapter.adapt(p.getLocation());
		RegionContainer container = WorldGuard.getInstance().getPlatform().getRegionContainer();
		RegionQuery query = container.createQuery();
		ApplicableRegionSet set = query.getApplicableRegions(loc);
		// Type names match case-insensitively. The first region whose id is in the list returns
		// true at once, while an unrecognised type, an empty region set or no match falls through
		// to false.
		if (type.equalsIgnoreCase("gapples")) {
			for (ProtectedRegion region : set) {
				if (main.getNHandler().getCacheHandler().getGapplesDisabledRegions().contains(region.getId())) {
					return true;
				}
			}
		} else if (type.equalsIgnoreCase("crapples")) {
			for (ProtectedRegion region : set) {
				if (main.getNHandler().getCacheHandler().getCrapplesDisabledRegions().contains(region.getId())) {
					return true;
				}
			}
		} else if (type.equalsIgnoreCase("enderpearls")) {
			for (ProtectedRegion region : set) {
				if (main.getNHandler().getCacheHandler().getEnderpearlsDisabledRegions().contains(region.getId())) {
					return true;
				}
			}
		} else if (type.equalsIgnoreCase("windcharges")) {
			for (ProtectedRegion region : set) {
				if (main.getNHandler().getCacheHandler().getWindchargesDisabledRegions().contains(region.getId())) {
					return true;
				}
			}
		}
		
		return false;
	}
}
