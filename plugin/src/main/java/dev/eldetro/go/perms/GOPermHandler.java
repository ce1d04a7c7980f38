/*
 * Maps each GOPerm constant to its permission node string. The map starts empty, so loadPerms must
 * run before anything reads getPermMap.
 */
package dev.eldetro.go.perms;

import java.util.HashMap;

public class GOPermHandler {

    private HashMap<GOPerm, String> permMap = new HashMap<>();

    /**
     * Calling this again only overwrites the same twelve keys with the same values.
     */
    public void loadPerms() {
        permMap.put(GOPerm.ADMIN, "go.admin");
        permMap.put(GOPerm.ADMIN_RELOAD, "go.admin.reload");
        permMap.put(GOPerm.ADMIN_VERSION, "go.admin.version");
        permMap.put(GOPerm.ADMIN_RESET, "go.admin.reset");
        permMap.put(GOPerm.USER_BYPASS_CRAPPLES, "go.user.bypass.crapples");
        permMap.put(GOPerm.USER_BYPASS_GAPPLES, "go.user.bypass.gapples");
        permMap.put(GOPerm.USER_BYPASS_ENDERPEARLS, "go.user.bypass.enderpearls");
        permMap.put(GOPerm.USER_BYPASS_WINDCHARGES, "go.user.bypass.windcharges");
        // Unlike the other nodes, the four cooldown nodes end with a dot, so they read as prefixes
        // rather than complete nodes.
        permMap.put(GOPerm.USER_COOLDOWN_CRAPPLES, "go.user.cooldown.crapples.");
        permMap.put(GOPerm.USER_COOLDOWN_GAPPLES, "go.user.cooldown.gapples.");
        permMap.put(GOPerm.USER_COOLDOWN_ENDERPEARLS, "go.user.cooldown.enderpearls.");
        permMap.put(GOPerm.USER_COOLDOWN_WINDCHARGES, "go.user.cooldown.windcharges.");
    }

    /**
     * Returns the field itself, so callers see and can change the same entries.
     */
    public HashMap<GOPerm, String> getPermMap() { return permMap; }
}
