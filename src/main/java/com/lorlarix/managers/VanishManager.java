package com.lorlarix.managers;

import com.lorlarix.StaffModePlugin;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

/** Hides staff members in staff mode from every player whose rank is not strictly higher. */
public class VanishManager {

    private final StaffModePlugin plugin;

    public VanishManager(StaffModePlugin plugin) {
        this.plugin = plugin;
    }

    public void vanish(Player staff) {
        // Covers only players online now; later joiners go through hideVanishedFrom.
        for (Player viewer : Bukkit.getOnlinePlayers()) {
            hideIfNotAllowed(viewer, staff);
        }
    }

    public void unvanish(Player staff) {
        for (Player viewer : Bukkit.getOnlinePlayers()) {
            // Shown to every viewer, whether or not they were hidden.
            viewer.showPlayer(plugin, staff);
        }
    }

    /** Hides the staff members already in staff mode from a player who has just joined. */
    public void hideVanishedFrom(Player viewer) {
        for (Player staff : Bukkit.getOnlinePlayers()) {
            if (plugin.getStaffManager().isInStaffMode(staff.getUniqueId())) {
                hideIfNotAllowed(viewer, staff);
            }
        }
    }

    private void hideIfNotAllowed(Player viewer, Player staff) {
        // A staff member is never hidden from themselves. canSee decides by rank.
        if (!viewer.equals(staff) && !plugin.getRankManager().canSee(viewer, staff)) {
            viewer.hidePlayer(plugin, staff);
        }
    }
}
