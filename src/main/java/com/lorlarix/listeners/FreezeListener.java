/*
 * Asks FreezeManager about the player on each PlayerMoveEvent and cancels any move of a frozen
 * player that changes X, Y or Z. An event that changes only yaw or pitch passes, so the head can
 * still turn.
 */
package com.lorlarix.listeners;

import com.lorlarix.StaffModePlugin;

import org.bukkit.Location;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

/** Keeps frozen players in place; turning the head stays free. */
public class FreezeListener implements Listener {

    private final StaffModePlugin plugin;

    public FreezeListener(StaffModePlugin plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onMove(PlayerMoveEvent event) {
        if (!plugin.getFreezeManager().isFrozen(event.getPlayer().getUniqueId())) {
            return;
        }
        Location from = event.getFrom();
        Location to = event.getTo();
        // Coordinates are compared exactly as doubles, so even the smallest step is cancelled.
        if (from.getX() != to.getX() || from.getY() != to.getY() || from.getZ() != to.getZ()) {
            event.setCancelled(true);
        }
    }
}
