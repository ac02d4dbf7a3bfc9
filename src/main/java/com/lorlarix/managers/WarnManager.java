/*
 * Keeps a warn count per player UUID in memory, loaded once from warns.yml by the constructor and
 * written back in full after each change. warn raises the count and messages the target and every
 * online player with a staff rank, while unwarn lowers it without any message.
 */
package com.lorlarix.managers;

import com.lorlarix.StaffModePlugin;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

/** Compteur de warns persiste dans un fichier YAML dedie. */
public class WarnManager {

    private final StaffModePlugin plugin;
    private final ConfigManager configManager;
    private final RankManager rankManager;
    private final Map<UUID, Integer> warns = new HashMap<>();
    private final File file;

    public WarnManager(StaffModePlugin plugin, ConfigManager configManager, RankManager rankManager) {
        this.plugin = plugin;
        this.configManager = configManager;
        this.rankManager = rankManager;
        this.file = new File(plugin.getDataFolder(), "warns.yml");
        load();
    }

    /** Applique un warn au joueur et retourne le total apres cet warn. */
    public int warn(Player target, String staffName, String durationLabel, String reason) {
        // merge stores 1 for a first warn or adds 1 to the existing count, so 2 becomes 3, and
        // returns the new total.
        int count = warns.merge(target.getUniqueId(), 1, Integer::sum);
        save();
        target.sendMessage(configManager.message("warn-target", "staff", staffName, "duration", durationLabel));
        target.sendMessage(configManager.message("warn-reason", "reason", reason));
        target.sendMessage(configManager.message("warn-count", "count", String.valueOf(count)));
        String broadcast = configManager.message("warn-broadcast",
                "player", target.getName(),
                "duration", durationLabel,
                "staff", staffName,
                "count", String.valueOf(count),
                "reason", reason);
        broadcastToStaff(broadcast);
        return count;
    }

    /** Retire un warn sans aucun message au joueur. Retourne le nouveau total ou -1 si deja a 0. */
    public int unwarn(UUID target) {
        Integer current = warns.get(target);
        if (current == null || current <= 0) {
            return -1;
        }
        int remaining = current - 1;
        // Reaching 0 removes the entry instead of storing 0, so unwarned players drop out of the
        // map and the file, and 0 is returned.
        if (remaining <= 0) {
            warns.remove(target);
        } else {
            warns.put(target, remaining);
        }
        save();
        return remaining;
    }

    /**
     * Players never warned, or unwarned back to zero, report 0.
     */
    public int getWarns(UUID target) {
        return warns.getOrDefault(target, 0);
    }

    private void broadcastToStaff(String message) {
        for (Player online : Bukkit.getOnlinePlayers()) {
            if (rankManager.hasAnyStaffPermission(online)) {
                online.sendMessage(message);
            }
        }
    }

    private void load() {
        if (!file.exists()) {
            return;
        }
        YamlConfiguration yaml = YamlConfiguration.loadConfiguration(file);
        // Only top-level keys are read; keys that are not valid UUIDs are skipped without a log,
        // and a value that is not a number loads as 0.
        for (String key : yaml.getKeys(false)) {
            try {
                warns.put(UUID.fromString(key), yaml.getInt(key));
            } catch (IllegalArgumentException ignored) {
            }
        }
    }

    private void save() {
        // The file is rebuilt from the map each time, so removed entries vanish from it.
        YamlConfiguration yaml = new YamlConfiguration();
        for (Map.Entry<UUID, Integer> entry : warns.entrySet()) {
            yaml.set(entry.getKey().toString(), entry.getValue());
        }
        try {
            yaml.save(file);
        } catch (IOException e) {
            plugin.getLogger().warning("Impossible de sauvegarder warns.yml : " + e.getMessage());
        }
    }
}
