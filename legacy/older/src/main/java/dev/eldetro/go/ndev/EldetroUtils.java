/*
 * Supplies shared helpers: an integer check, a collector of the plugin's command aliases, and a
 * formatter that turns a count of seconds into text using the unit labels and splitter held by
 * CacheHandler. The formatter reads those labels through main.nhandler.getCacheHandler() on every
 * call, so CacheHandler.cache must have run first. fetchAliases fills the instance's list, and
 * getAliases hands out that same list.
 */
package dev.eldetro.go.ndev;

import dev.eldetro.go.GappleOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@SuppressWarnings("ALL")
public class EldetroUtils {

    public List<String> aliases = new ArrayList<>();

    /**
     * Returns true only when Integer.parseInt accepts the text, so values beyond the int range,
     * decimals, surrounding spaces and null all give false.
     */
    public boolean isInt(String string) {
        try {
            Integer.parseInt(string);
        } catch(NumberFormatException nfe) {
            return false;
        }
        return true;
    }

    /**
     * Takes the string form of the GappleOptions plugin's command description, keeps the text of
     * its last bracketed group and adds each comma-separated entry as an alias. Any exception is
     * swallowed; when no bracket group is found, extracted stays null, the split throws and
     * nothing is added. Each call appends to what the list already holds.
     */
    public void fetchAliases(GappleOptions main) {
        try {
            String pluginString = main.getServer().getPluginManager().getPlugin("GappleOptions").getDescription().getCommands().toString();
            // Matches a literal '[' and then the shortest run up to the next ']', capturing what
            // lies between; for text ending in [Foo, bar] the aliases become foo and bar.
            Pattern p = Pattern.compile("\\" + "[" + "(.*?)" + "\\" + "]");
            Matcher m = p.matcher(pluginString);

            String extracted = null;
            while(m.find()) {
                extracted = m.group(1).toString();
            }

            String[] splitExtracted = extracted.split(",");
            for (int i = 0; i < splitExtracted.length; i++) {
                aliases.add(splitExtracted[i].trim().toLowerCase());
            }
        } catch (Exception e) {
            //Alias stuff broke
        }
    }

    /**
     * Converts seconds to a formatted version of x days, x hours, x minutes, x seconds
     * @param seconds amount of seconds to parse to formatted version.
     * @return returns the formatted converted seconds.
     */
    public String convertSecondsToFormattedString(GappleOptions main, int seconds) {
        // Splits the count into whole days, hours, minutes and seconds; for example 3725 gives 0,
        // 1, 2, 5 and builds count, hour label, count, minutes label, splitter, count, seconds
        // label. A zero or negative input writes nothing and returns an empty string.
        long daysParsed = seconds/86400;
        long hoursParsed = (seconds%86400)/3600;
        long minutesParsed = ((seconds%86400)%3600)/60;
        long secondsParsed = ((seconds%86400)%3600)%60;

        StringBuilder stringBuilder = new StringBuilder();

        // A unit is written only when its count is positive and at least one of its two labels is
        // non-empty; the plural label is used above 1 and the singular at exactly 1, appended
        // right after the number with no space.
        if(daysParsed > 0 && !(main.nhandler.getCacheHandler().getDays().isEmpty() && main.nhandler.getCacheHandler().getDay().isEmpty())) {
            stringBuilder.append(daysParsed).append("");
            if(daysParsed > 1) {
                stringBuilder.append(main.nhandler.getCacheHandler().getDays());
            } else {
                stringBuilder.append(main.nhandler.getCacheHandler().getDay());
            }
        }

        if(hoursParsed > 0 && !(main.nhandler.getCacheHandler().getHours().isEmpty() && main.nhandler.getCacheHandler().getHour().isEmpty())) {
            stringBuilder.append(hoursParsed).append("");
            if(hoursParsed > 1) {
                stringBuilder.append(main.nhandler.getCacheHandler().getHours());
            } else {
                stringBuilder.append(main.nhandler.getCacheHandler().getHour());
            }
        }

        if(minutesParsed > 0 && !(main.nhandler.getCacheHandler().getMinutes().isEmpty() && main.nhandler.getCacheHandler().getMinute().isEmpty())) {
            // For example, 3660 gives hour, splitter, minute, while 3665 gives no splitter here.
            if(hoursParsed > 0 && secondsParsed == 0) {
                stringBuilder.append(main.nhandler.getCacheHandler().getSplitter());
            }
            stringBuilder.append(minutesParsed).append("");
            if(minutesParsed > 1) {
                stringBuilder.append(main.nhandler.getCacheHandler().getMinutes());
            } else {
                stringBuilder.append(main.nhandler.getCacheHandler().getMinute());
            }
        }

        // A leading splitter is added whenever the minute or hour count is positive, even if that
        // unit was skipped for empty labels; days alone never add one.
        if(secondsParsed > 0 && !(main.nhandler.getCacheHandler().getSeconds().isEmpty() && main.nhandler.getCacheHandler().getSecond().isEmpty())) {
            if(minutesParsed > 0 || hoursParsed > 0) {
                stringBuilder.append(main.nhandler.getCacheHandler().getSplitter());
            }
            stringBuilder.append(secondsParsed).append("");
            if(secondsParsed > 1) {
                stringBuilder.append(main.nhandler.getCacheHandler().getSeconds());
            } else {
                stringBuilder.append(main.nhandler.getCacheHandler().getSecond());
            }
        }

        String conversion = stringBuilder.toString();

        conversion = conversion.trim();

        // Outer whitespace is trimmed first, then one trailing comma is dropped, and trimEnd
        // removes any whitespace that stood before that comma.
        if(conversion.endsWith(",")) {
            conversion = conversion.substring(0, conversion.length() - 1);
        }
        return trimEnd(conversion);
    }

    /**
     * Strips only trailing whitespace; null and empty input come back unchanged, and the same
     * instance is returned when nothing needs removing.
     */
    private static String trimEnd(String string) {
        if (string == null || string.length() == 0)
            return string;

        int len = string.length();
        while (len > 0 && Character.isWhitespace(string.charAt(len - 1)))
            len--;

        return len == string.length() ? string : string.substring(0, len);
    }

    public List<String> getAliases() {
        return aliases;
    }
}
