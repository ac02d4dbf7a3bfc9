/*
 * Reads the plugin configuration with built-in fallbacks for rank permission nodes, duration
 * choices for warns, mutes and temporary bans, and chat messages. Every getter reads the current
 * config on each call, so after reload the new values apply without rebuilding other objects.
 */
package com.lorlarix.managers;

import com.lorlarix.StaffModePlugin;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.bukkit.ChatColor;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;

public class ConfigManager {

    /**
     * Default permission nodes ordered from rank 1 to rank 5; the array length also fixes how many
     * ranks exist.
     */
    private static final String[] DEFAULT_RANK_PERMISSIONS = {
            "staff.modtest", "staff.mod", "staff.hautmod", "staff.respmod", "staff.all"
    };

    private static final List<DurationOption> DEFAULT_WARN_DURATIONS = List.of(
            new DurationOption("10 minutes", "10m"),
            new DurationOption("30 minutes", "30m"),
            new DurationOption("1 heure", "1h"),
            new DurationOption("1 jour", "1d"));

    private static final List<DurationOption> DEFAULT_MUTE_DURATIONS = List.of(
            new DurationOption("10 minutes", "10m"),
            new DurationOption("30 minutes", "30m"),
            new DurationOption("1 heure", "1h"),
            new DurationOption("1 jour", "1d"));

    private static final List<DurationOption> DEFAULT_BAN_TEMP_DURATIONS = List.of(
            new DurationOption("1 heure", "1h"),
            new DurationOption("1 jour", "1d"),
            new DurationOption("30 jours", "30d"));

    private static final String DEFAULT_BAN_PERMANENT_LABEL = "definitif";

    private final StaffModePlugin plugin;
    private FileConfiguration config;

    public ConfigManager(StaffModePlugin plugin) {
        this.plugin = plugin;
        // saveDefaultConfig writes the bundled file only when none exists, so a user's edited file
        // is kept.
        plugin.saveDefaultConfig();
        this.config = plugin.getConfig();
    }

    public void reload() {
        plugin.reloadConfig();
        this.config = plugin.getConfig();
    }

    public String rankPermission(int rank) {
        // Ranks are 1-based: rank 3 reads permissions.rank-3 and falls back to index 2,
        // "staff.hautmod"; 0 or 6 throws.
        if (rank < 1 || rank > DEFAULT_RANK_PERMISSIONS.length) {
            throw new IllegalArgumentException("rank invalide: " + rank);
        }
        return config.getString("permissions.rank-" + rank, DEFAULT_RANK_PERMISSIONS[rank - 1]);
    }

    public int rankCount() {
        // Taken from the default array, not the config, so a rank-6 entry in the file is never
        // read.
        return DEFAULT_RANK_PERMISSIONS.length;
    }

    public List<DurationOption> warnDurations() {
        return readDurations("durations.warn", DEFAULT_WARN_DURATIONS);
    }

    public List<DurationOption> muteDurations() {
        return readDurations("durations.mute", DEFAULT_MUTE_DURATIONS);
    }

    public List<DurationOption> banTempDurations() {
        return readDurations("durations.ban.temp", DEFAULT_BAN_TEMP_DURATIONS);
    }

    public String banPermanentLabel() {
        return config.getString("durations.ban.permanent-label", DEFAULT_BAN_PERMANENT_LABEL);
    }

    private List<DurationOption> readDurations(String path, List<DurationOption> defaults) {
        List<?> raw = config.getList(path);
        if (raw == null || raw.isEmpty()) {
            return defaults;
        }
        List<DurationOption> result = new ArrayList<>();
        for (Object entry : raw) {
            // Entries may arrive as sections or as plain maps; both give a label, "?" if missing,
            // and an argument, empty if missing, while any other entry type is skipped.
            if (entry instanceof ConfigurationSection section) {
                result.add(new DurationOption(section.getString("label", "?"), section.getString("arg", "")));
            } else if (entry instanceof Map<?, ?> map) {
                Object label = map.get("label");
                Object arg = map.get("arg");
                result.add(new DurationOption(label != null ? label.toString() : "?",
                        arg != null ? arg.toString() : ""));
            }
        }
        // With no usable entry the defaults are returned, so these duration lists are never empty.
        return result.isEmpty() ? defaults : result;
    }

    /**
     * Lit un message dans la config et remplace les placeholders.
     *
     * @param key          chemin sous "messages" (ex: "warn-target").
     * @param placeholders paires cle/valeur alternees (ex: "player", "Bob").
     */
    public String message(String key, String... placeholders) {
        // A missing message key yields an empty string rather than null.
        String raw = config.getString("messages." + key);
        if (raw == null) {
            return "";
        }
        // Pairs apply in order and a trailing unpaired value is ignored: ("player", "Bob", "x")
        // replaces %player% with Bob and skips "x".
        for (int i = 0; i + 1 < placeholders.length; i += 2) {
            raw = raw.replace("%" + placeholders[i] + "%", placeholders[i + 1]);
        }
        // Colors are translated after substitution, so '&' codes inside placeholder values, such
        // as a typed reason, are converted too.
        return ChatColor.translateAlternateColorCodes('&', raw);
    }
}
