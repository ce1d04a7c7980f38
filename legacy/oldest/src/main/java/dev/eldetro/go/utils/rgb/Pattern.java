/*
 * Declares a one-method contract that maps an input string to an output string.
 */
package dev.eldetro.go.utils.rgb;

public interface Pattern {
    String process(String input);
}
