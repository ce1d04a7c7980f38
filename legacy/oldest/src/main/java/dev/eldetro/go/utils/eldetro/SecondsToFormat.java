/*
 * Formats a number of seconds as hours, minutes and seconds, taking unit words and the splitter
 * from GappleOptionsInnerAPI's cache. It then trims whitespace and one trailing comma from the
 * end.
 */
package dev.eldetro.go.utils.eldetro;

import dev.eldetro.go.utils.inner.GappleOptionsInnerAPI;

import java.util.concurrent.TimeUnit;

public class SecondsToFormat {

    public static String convert(int seconds) {
        // Example: 3725 gives 1 hour; 62 total minutes minus 60 gives 2 minutes; 3725 - 62*60
        // gives 5 seconds. Zero or negative input leaves every part empty and returns an empty
        // string.
        long hors = TimeUnit.SECONDS.toHours(seconds);
        long min = TimeUnit.SECONDS.toMinutes(seconds) - (hors * 60);
        long sec = TimeUnit.SECONDS.toSeconds(seconds) - (TimeUnit.SECONDS.toMinutes(seconds) * 60);

        StringBuilder stringBuilder = new StringBuilder();
        if (hors > 0) {
            stringBuilder.append(hors).append("");
            // The plural label is used above one, and the singular label for exactly one.
            if (hors > 1) {
                stringBuilder.append(GappleOptionsInnerAPI.getHours());
            } else {
                stringBuilder.append(GappleOptionsInnerAPI.getHour());
            }
        }
        if (min > 0) {
            if (hors > 0) {
                // The splitter goes between hours and minutes only when seconds are zero; for
                // example, 3720 gives hours, splitter, minutes.
                if (sec == 0) {
                    stringBuilder.append(GappleOptionsInnerAPI.getSplitter());
                }
            }
            stringBuilder.append(min).append("");
            if (min > 1) {
                stringBuilder.append(GappleOptionsInnerAPI.getMinutes());
            } else {
                stringBuilder.append(GappleOptionsInnerAPI.getMinute());
            }
        }
        if (sec > 0) {
            // Seconds get a splitter before them whenever any larger unit was written.
            if (min > 0 || hors > 0) {
                stringBuilder.append(GappleOptionsInnerAPI.getSplitter());
            }
            stringBuilder.append(sec).append("");
            if (sec > 1) {
                stringBuilder.append(GappleOptionsInnerAPI.getSeconds());
            } else {
                stringBuilder.append(GappleOptionsInnerAPI.getSecond());
            }
        }

        String conversion = stringBuilder.toString();

        conversion = conversion.trim();
        // Removes a single comma left at the very end, for example from a unit label that ends in
        // one.
        if (conversion.endsWith(",")) {
            conversion = conversion.substring(0, conversion.length() - 1);
        }

        return trimEnd(conversion);
    }

    public static String trimEnd(String s) {
        // Strips only trailing whitespace; null and empty strings are returned unchanged.
        if ((s == null) || (s.length() == 0)) {
            return s;
        }
        int len = s.length();
        int st = 0;
        while ((st < len) && (Character.isWhitespace(s.charAt(len - 1)))) {
            len--;
        }
        return (len < s.length()) ? s.substring(0, len) : s;
    }
}
