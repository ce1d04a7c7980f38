/*
 * Helpers for the plugin: an integer test, collecting command aliases from the plugin's own
 * description, formatting a number of seconds as text, and server-version checks. Alias collection
 * fills the shared aliases list, so fetchAliases has to run before getAliases returns anything.
 * Time formatting reads its unit labels and splitter from the plugin's cache handler on every
 * call. The version checks only test whether the server version text contains certain fragments.
 */
package dev.eldetro.go.ndev;

import dev.eldetro.go.GappleOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.Bukkit;

public class EldetroUtils {

    /**
     * Filled only by fetchAliases. getAliases hands out this same list object, so callers see any
     * later additions.
     */
    public List<String> aliases = new ArrayList<>();

    /**
     * True only when parseInt succeeds. Decimals, surrounding spaces, null, and out-of-range text
     * such as "3000000000" all give false.
     */
    public boolean isInt(String s) {
        try {
            Integer.parseInt(s);
            return true;
        } catch(NumberFormatException nfe) {
            return false;
        }
    }

    /**
     * Takes the last bracketed group of the commands map text, e.g. "[go, gopt]", and splits on
     * commas, trimming each entry. Any failure, such as no match or the plugin not being found, is
     * swallowed and leaves the list unchanged; each call appends again.
     */
    public void fetchAliases(GappleOptions main) {
        try {
            String pluginString = main.getServer().getPluginManager().getPlugin("GappleOptions").getDescription().getCommands().toString();

            // The non-greedy group makes each match a single bracket pair. The loop keeps only the
            // last one, so for example "{go={aliases=[gopt, gapple]}}" yields "gopt, gapple".
            Pattern p = Pattern.compile("\\[(.*?)\\]");

            Matcher m = p.matcher(pluginString);
            String extracted = null;

            while (m.find()) {
                extracted = m.group(1);
            }

            // With no match, extracted is still null, so this throws and the outer catch ends the
            // call without adding anything.
            String[] splitExtracted = extracted.split(",");

            for (int i = 0; i < splitExtracted.length; i++) {
                aliases.add(splitExtracted[i].trim().toLowerCase());
            }
        } catch (Exception ignored) { }
    }

    /**
     * A unit is written only when its count is nonzero and at least one of its labels is
     * non-empty. The plural label is used when the count is above 1. For example, 3725 seconds
     * gives "1", hour label, "2", minutes label, splitter, "5", seconds label.
     */
    public String convertSecondsToFormattedString(final GappleOptions main, final int seconds)
    {
        // For example, 90061 splits into 1 day (86400), 1 hour, 1 minute and 1 second.
        long daysParsed = seconds / 86400;
        long hoursParsed = seconds % 86400 / 3600;
        long minutesParsed = seconds % 86400 % 3600 / 60;
        long secondsParsed = seconds % 86400 % 3600 % 60;

        final StringBuilder stringBuilder = new StringBuilder();
        if (daysParsed > 0 && (!main.getNHandler().getCacheHandler().getDays().isEmpty() || !main.getNHandler().getCacheHandler().getDay().isEmpty())) {
            stringBuilder.append(daysParsed);
            if (daysParsed > 1) {
                stringBuilder.append(main.getNHandler().getCacheHandler().getDays());
            } else {
                stringBuilder.append(main.getNHandler().getCacheHandler().getDay());
            }
        }
        if (hoursParsed > 0 && (!main.getNHandler().getCacheHandler().getHours().isEmpty() || !main.getNHandler().getCacheHandler().getHour().isEmpty())) {
            stringBuilder.append(hoursParsed);
            if (hoursParsed > 1) {
                stringBuilder.append(main.getNHandler().getCacheHandler().getHours());
            } else {
                stringBuilder.append(main.getNHandler().getCacheHandler().getHour());
            }
        }
        if (minutesParsed > 0 && (!main.getNHandler().getCacheHandler().getMinutes().isEmpty() || !main.getNHandler().getCacheHandler().getMinute().isEmpty())) {
            // The splitter goes before minutes only when hours are shown and seconds are zero, as
            // with 3660. When seconds are present, the splitter goes before seconds instead.
            if (hoursParsed > 0 && secondsParsed == 0) {
                stringBuilder.append(main.getNHandler().getCacheHandler().getSplitter());
            }
            stringBuilder.append(minutesParsed);
            if (minutesParsed > 1) {
                stringBuilder.append(main.getNHandler().getCacheHandler().getMinutes());
            } else {
                stringBuilder.append(main.getNHandler().getCacheHandler().getMinute());
            }
        }

        if (secondsParsed > 0 && (!main.getNHandler().getCacheHandler().getSeconds().isEmpty() || !main.getNHandler().getCacheHandler().getSecond().isEmpty())) {
            if (minutesParsed > 0 || hoursParsed > 0) {
                stringBuilder.append(main.getNHandler().getCacheHandler().getSplitter());
            }
            stringBuilder.append(secondsParsed);
            if (secondsParsed > 1) {
                stringBuilder.append(main.getNHandler().getCacheHandler().getSeconds());
            } else {
                stringBuilder.append(main.getNHandler().getCacheHandler().getSecond());
            }
        }

        String conversion = stringBuilder.toString();
        conversion = conversion.trim();
        // Only one trailing comma is removed. trimEnd then clears any whitespace that was left in
        // front of it.
        if (conversion.endsWith(",")) {
            conversion = conversion.substring(0, conversion.length() - 1);
        }

        return trimEnd(conversion);
    }

    /**
     * Scans backwards over trailing whitespace. It returns the same string when nothing was
     * trimmed, and passes null or empty input straight back.
     */
    private static String trimEnd(String s) {
        if (s == null || s.length() == 0) {
            return s;
        }

        int i = s.length();
        while (i > 0 && Character.isWhitespace(s.charAt(i - 1))) {
            i--;
        }

        if (i == s.length()) {
            return s;
        } else {
            return s.substring(0, i);
        }
    }

    public Boolean isAbove1_16() {
        final String ver = Bukkit.getVersion();
        return ver.contains("1.16") || ver.contains("1.17") || ver.contains("1.18") || ver.contains("1.19") || ver.contains("1.20") || ver.contains("1.21") || ver.contains("26.1") || ver.contains("26.2");
    }

    /**
     * These fragments are a subset of those in isAbove1_16, so whenever this returns true, that
     * method does too.
     */
    public Boolean isAbove1_21() {
        final String ver = Bukkit.getVersion();
        return ver.contains("1.21") || ver.contains("26.1") || ver.contains("26.2");
    }

    public List<String> getAliases() {
        return aliases;
    }

}
