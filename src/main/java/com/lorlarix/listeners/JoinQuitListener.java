package com.lorlarix.listeners;

import com.lorlarix.StaffModePlugin;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

/**
 * On join, restores a pending staff mode state if one is left over, and hides
 * vanished players from the joining player.
 */
public class JoinQuitListener implements Listener {

    private final StaffModePlugin plugin;

    public JoinQuitListener(StaffModePlugin plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent event) {
        // Recovery runs before the vanish hiding, so the player's staff mode state is restored
        // before vanished players are hidden from them.
        plugin.getStaffManager().recoverIfPending(event.getPlayer());
        plugin.getVanishManager().hideVanishedFrom(event.getPlayer());
    }
}
