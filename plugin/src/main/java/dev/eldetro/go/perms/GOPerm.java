/*
 * Lists admin actions plus per-item bypass and cooldown permissions, which GOPermHandler maps to
 * permission node strings.
 */
package dev.eldetro.go.perms;

public enum GOPerm {
    ADMIN,
    ADMIN_RELOAD,
    ADMIN_VERSION,
    ADMIN_RESET,
    USER_BYPASS_CRAPPLES,
    USER_BYPASS_GAPPLES,
    USER_BYPASS_ENDERPEARLS,
    USER_BYPASS_WINDCHARGES,
    USER_COOLDOWN_CRAPPLES,
    USER_COOLDOWN_GAPPLES,
    USER_COOLDOWN_ENDERPEARLS,
    USER_COOLDOWN_WINDCHARGES;
}
