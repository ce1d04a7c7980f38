package dev.eldetro.go.ndev.colorapi;

import java.awt.Color;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;

import net.md_5.bungee.api.ChatColor;

/**
 * Colours text for chat: "&" colour codes, <SOLID:rrggbb> before text, and
 * <GRADIENT:rrggbb>text</GRADIENT:rrggbb> for a colour running from the first hex value to the
 * second across the text. Hex colours show on 1.16 or newer.
 */
public class IridiumColorAPI {

    private static final List<Pattern> PATTERNS = Arrays.asList(new GradientPattern(), new SolidPattern());

    /**
     * Applies the gradient and solid tags, then the "&" codes, and returns the text with "§" codes.
     */
    public static String process(String string) {
        for (Pattern pattern : PATTERNS) {
            string = pattern.process(string);
        }
        return ChatColor.translateAlternateColorCodes('&', string);
    }

    /**
     * Removes the tags and the colour and format codes, written with "&" or "§". Reset codes (r)
     * stay.
     */
    public static String stripColorFormatting(String string) {
        return string.replaceAll("(?i)</?(GRADIENT|SOLID):[0-9A-F]{6}>|[&§][0-9A-FK-O]", "");
    }

    /**
     * <GRADIENT:rrggbb>text</GRADIENT:rrggbb>: each visible character gets its own hex colour,
     * and format codes such as &l inside the text are kept after every colour.
     */
    private static class GradientPattern implements Pattern {
        private static final java.util.regex.Pattern TAG = java.util.regex.Pattern.compile(
                "(?i)<GRADIENT:([0-9A-F]{6})>(.*?)</GRADIENT:([0-9A-F]{6})>");
        private static final java.util.regex.Pattern FORMAT = java.util.regex.Pattern.compile("(?i)[&§][K-O]");

        @Override
        public String process(String str) {
            return TAG.matcher(str).replaceAll(match -> {
                Matcher formats = FORMAT.matcher(match.group(2));
                StringBuilder format = new StringBuilder();
                while (formats.find()) {
                    format.append('&').append(formats.group().charAt(1));
                }
                String text = formats.replaceAll("");
                Color start = new Color(Integer.parseInt(match.group(1), 16));
                Color end = new Color(Integer.parseInt(match.group(3), 16));
                StringBuilder coloured = new StringBuilder();
                for (int i = 0; i < text.length(); i++) {
                    double step = text.length() == 1 ? 0 : (double) i / (text.length() - 1);
                    Color color = new Color(
                            (int) Math.round(start.getRed() + (end.getRed() - start.getRed()) * step),
                            (int) Math.round(start.getGreen() + (end.getGreen() - start.getGreen()) * step),
                            (int) Math.round(start.getBlue() + (end.getBlue() - start.getBlue()) * step));
                    coloured.append(ChatColor.of(color)).append(format).append(text.charAt(i));
                }
                return Matcher.quoteReplacement(coloured.toString());
            });
        }
    }

    /**
     * <SOLID:rrggbb>: the text after the tag takes that hex colour.
     */
    private static class SolidPattern implements Pattern {
        private static final java.util.regex.Pattern TAG = java.util.regex.Pattern.compile("(?i)<SOLID:([0-9A-F]{6})>");

        @Override
        public String process(String str) {
            return TAG.matcher(str).replaceAll(match ->
                    Matcher.quoteReplacement(ChatColor.of(new Color(Integer.parseInt(match.group(1), 16))).toString()));
        }
    }
}
