package dev.eldetro.go.ndev.colorapi;

/**
 * A simple interface for processing a String.
 */
public interface Pattern {

    /**
     * Processes the given String.
     * @param str Basic String
     * @return the processed String
     */
    String process(String str);

}
