/*
 * Finds the lowest number a player holds under a permission prefix, e.g. 3 from prefix.5 and
 * prefix.3; operators get 0, a bare wildcard suffix gives 999, and no numeric match gives 0.
 */
package dev.eldetro.go.utils.eldetro;

import java.util.concurrent.atomic.AtomicInteger;

import org.bukkit.entity.Player;
import org.bukkit.permissions.PermissionAttachmentInfo;

public class ScalablePermissionsChecker {

    public static int getPermissionMin(String permissionRoot, Player player) {
        if (player.isOp()) {
            return 0;
        }
        // The lambda can't reassign a local, so AtomicInteger holds the running minimum, starting
        // above any parsed value.
        AtomicInteger min = new AtomicInteger();
        min.set(Integer.MAX_VALUE);
        // Permissions are lowercased before the prefix test, so a prefix with capitals never
        // matches.
        player.getEffectivePermissions().stream()
                .map(PermissionAttachmentInfo::getPermission)
                .map(String::toLowerCase)
                .filter(permission -> permission.startsWith(permissionRoot))
                .map(permission -> permission.replace(permissionRoot, ""))
                .forEach(permissionModified -> {
                    // a wildcard permission fixes the result at 999
                    if (permissionModified.equalsIgnoreCase("*")) {
                        // Once the value is 999, the check below stops any later number from replacing it.
                        min.set(999);
                        return;
                    }
                    // A parsed -1 likewise locks the result against later numbers.
                    if (min.get() == -1 || min.get() == 999) return;
                    try {
                        int permAmount = Integer.parseInt(permissionModified);
                        if (permAmount < min.get())
                            min.set(permAmount);
                    } catch (NumberFormatException ignored) {

                    }
                });
        if (min.get() == Integer.MAX_VALUE)
            return 0;

        return min.get();
    }
}
