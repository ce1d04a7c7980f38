/*
 * Turns a count of seconds into hour, minute and second parts, each written as its number followed
 * by the singular or plural label cached in GappleOptionsAPI, with the cached splitter placed
 * between some parts.
 */
package dev.eldetro.go.utils;

import dev.eldetro.go.api.GappleOptionsAPI;

import java.util.concurrent.TimeUnit;

public class GappleOptionsFormat {

    public static String convert(int seconds) {
        // Splits the total: 3660 gives hours 1, minutes 61 - 60 = 1 and seconds 3660 - 61*60 = 0.
        // Zero or negative input leaves all three at zero or below, so the result is an empty
        // string.
        long hoursParsed = TimeUnit.SECONDS.toHours(seconds);
        long minutesParsed = TimeUnit.SECONDS.toMinutes(seconds) - (hoursParsed * 60);
        long secondsParsed = TimeUnit.SECONDS.toSeconds(seconds) - TimeUnit.SECONDS.toMinutes(seconds) * 60;

        StringBuilder stringBuilder = new StringBuilder();

        if(hoursParsed > 0) {
            stringBuilder.append(hoursParsed).append("");
            if(hoursParsed > 1) {
                stringBuilder.append(GappleOptionsAPI.getHours());
            } else {
                stringBuilder.append(GappleOptionsAPI.getHour());
            }
        }

        if(minutesParsed > 0) {
            // With no seconds part, the splitter goes before the minutes; for 3660 the text is 1,
            // the hour label, the splitter, 1 and the minute label.
            if(hoursParsed > 0 && secondsParsed == 0) {
                stringBuilder.append(GappleOptionsAPI.getSplitter());
            }

            stringBuilder.append(minutesParsed).append("");

            if(minutesParsed > 1) {
                stringBuilder.append(GappleOptionsAPI.getMinutes());
            } else {
                stringBuilder.append(GappleOptionsAPI.getMinute());
            }
        }

        if(secondsParsed > 0) {
            if(minutesParsed > 0 || hoursParsed > 0) {
                stringBuilder.append(GappleOptionsAPI.getSplitter());
            }

            stringBuilder.append(secondsParsed).append("");

            if(secondsParsed > 1) {
                stringBuilder.append(GappleOptionsAPI.getSeconds());
            } else {
                stringBuilder.append(GappleOptionsAPI.getSecond());
            }
        }

        String conversion = stringBuilder.toString();

        // Trimming first lets a comma that ends a label, even when spaces follow it, still be
        // found and dropped below.
        conversion = conversion.trim();

        if(conversion.endsWith(",")) {
            conversion = conversion.substring(0, conversion.length()-1);
        }

        return conversion;
    }

}
