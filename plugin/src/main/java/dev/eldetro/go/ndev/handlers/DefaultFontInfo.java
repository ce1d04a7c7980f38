package dev.eldetro.go.ndev.handlers;

/**
 * Pixel widths of the default chat font, used to centre chat lines. A character not listed here
 * is 5 pixels wide; bold text is one pixel wider, except for the space.
 */
public enum DefaultFontInfo {
    SPACE(' ', 3),
    EXCLAMATION_POINT('!', 1),
    QUOTE('"', 3),
    APOSTROPHE('\'', 1),
    LEFT_PARENTHESIS('(', 3),
    RIGHT_PARENTHESIS(')', 3),
    ASTERISK('*', 3),
    COMMA(',', 1),
    PERIOD('.', 1),
    COLON(':', 1),
    SEMI_COLON(';', 1),
    LESS_THAN('<', 4),
    GREATER_THAN('>', 4),
    AT_SYMBOL('@', 6),
    LEFT_BRACKET('[', 3),
    RIGHT_BRACKET(']', 3),
    GRAVE_ACCENT('`', 2),
    LEFT_CURLY_BRACE('{', 3),
    VERTICAL_LINE('|', 1),
    RIGHT_CURLY_BRACE('}', 3),
    TILDE('~', 6),
    I('I', 3),
    f('f', 4),
    i('i', 1),
    k('k', 4),
    l('l', 2),
    t('t', 3),
    DEFAULT('a', 5);

    private final char character;
    private final int length;

    DefaultFontInfo(char character, int length) {
        this.character = character;
        this.length = length;
    }

    public int getLength() {
        return this.length;
    }

    public int getBoldLength() {
        return this == SPACE ? this.length : this.length + 1;
    }

    public static DefaultFontInfo getDefaultFontInfo(char c) {
        for (DefaultFontInfo info : values()) {
            if (info.character == c) {
                return info;
            }
        }
        return DEFAULT;
    }
}
