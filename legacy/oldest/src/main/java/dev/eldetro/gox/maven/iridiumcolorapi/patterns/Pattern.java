package dev.eldetro.gox.maven.iridiumcolorapi.patterns;

/**
 * Interface to handle all additional feature parsing
 */
public interface Pattern {

    /**
     * Returns the string after this pattern's parsing has been applied.
     */
    String process(String s);

}
