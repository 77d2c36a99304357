// Stand-in for PlaceholderAPI: fills a text's %identifier% placeholders with the player's values.
package me.clip.placeholderapi;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.entity.Player;

public class PlaceholderAPI {
    private static final Pattern PLACEHOLDER = Pattern.compile("%([^%]+)%");

    /** Replaces each placeholder the player has a value for, and leaves the others as they are. */
    public static String setPlaceholders(Player player, String text) {
        // Values come from the player's placeholders map; PlaceholderAPI takes them from
        // registered expansions.
        return PLACEHOLDER.matcher(text).replaceAll(match -> Matcher.quoteReplacement(player.placeholders.getOrDefault(match.group(1), match.group())));
    }
}
