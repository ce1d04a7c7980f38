package dev.eldetro.niridiumcolorapi;

/**
 * A message processor.
 */
public interface Pattern {

    /**
     * Takes in a message pattern that needs to be formatted and formats it accordingly.
     *
     * @param message original message
     * @return formatted message
     */
    String process(String message);
}
