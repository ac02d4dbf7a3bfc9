/*
 * Stores each staff member's StaffData as its own YAML file, named by UUID, in a staffdata folder
 * under the plugin's data folder; StaffData writes and reads its own keys. Failures to save or
 * delete are logged as warnings rather than thrown.
 */
package com.lorlarix.managers;

import com.lorlarix.StaffModePlugin;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.configuration.file.YamlConfiguration;

/** Persiste l'etat staff sur disque (un fichier YAML par staff). */
public class StaffDataStore {

    private final StaffModePlugin plugin;
    private final File folder;

    public StaffDataStore(StaffModePlugin plugin) {
        this.plugin = plugin;
        this.folder = new File(plugin.getDataFolder(), "staffdata");
        if (!folder.exists()) {
            folder.mkdirs();
        }
    }

    public void save(UUID uuid, StaffData data) {
        // A fresh configuration is written each time, so the file holds only what StaffData writes
        // now and older keys disappear.
        YamlConfiguration yaml = new YamlConfiguration();
        data.write(yaml);
        try {
            yaml.save(file(uuid));
        } catch (IOException e) {
            plugin.getLogger().warning("Impossible de sauvegarder les donnees staffmode de " + uuid + " : " + e.getMessage());
        }
    }

    public void delete(UUID uuid) {
        File f = file(uuid);
        // A file that does not exist counts as already deleted and logs nothing.
        if (f.exists() && !f.delete()) {
            plugin.getLogger().warning("Impossible de supprimer le fichier staffdata de " + uuid);
        }
    }

    public Map<UUID, StaffData> loadAll() {
        Map<UUID, StaffData> result = new HashMap<>();
        File[] files = folder.listFiles((dir, name) -> name.endsWith(".yml"));
        // listFiles returns null if the folder is missing or unreadable, which gives an empty map.
        if (files == null) {
            return result;
        }
        for (File f : files) {
            // Strips the four-character suffix so "<uuid>.yml" becomes the UUID text; a name that
            // is not a UUID throws and is skipped with a warning.
            String name = f.getName().substring(0, f.getName().length() - ".yml".length());
            try {
                UUID uuid = UUID.fromString(name);
                YamlConfiguration yaml = YamlConfiguration.loadConfiguration(f);
                result.put(uuid, StaffData.read(yaml));
            } catch (IllegalArgumentException e) {
                plugin.getLogger().warning("Fichier staffdata invalide ignore : " + f.getName());
            }
        }
        return result;
    }

    public StaffData loadOne(UUID uuid) {
        File f = file(uuid);
        if (!f.exists()) {
            // Null means no saved data for this UUID, so callers must check before use.
            return null;
        }
        return StaffData.read(YamlConfiguration.loadConfiguration(f));
    }

    private File file(UUID uuid) {
        return new File(folder, uuid + ".yml");
    }
}
