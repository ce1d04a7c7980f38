/*
 * Static getters that expose the two placeholder strings held on GappleOptions to API callers.
 */
package dev.eldetro.go.api;

import dev.eldetro.go.GappleOptions;

public class GappleOptionsInnerAPI {
    
    public static String getCrapplePAPI() {
        return GappleOptions.crapplePAPI;
    }

    public static String getGapplePAPI() {
        return GappleOptions.gapplePAPI;
    }
    
}
