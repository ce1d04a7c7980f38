package dev.eldetro.go.api;

import dev.eldetro.go.GappleOptions;

/**
 * Static read-only accessors for the PlaceholderAPI strings held in GappleOptions, read when
 * called.
 */
public class GappleOptionsInnerAPI {

    /**
     * Get the Crapple PAPI string
     *
     * @return Crapple PAPI string
     */
    public static String getCrapplePAPI() {
        return GappleOptions.crapplePAPI;
    }

    /**
     * Get the Gapple PAPI string
     *
     * @return Gapple PAPI string
     */
    public static String getGapplePAPI() {
        return GappleOptions.gapplePAPI;
    }
}
