/*
 * Handles /staff: rejects console senders and players without any staff permission, each with a
 * configured message, and otherwise toggles staff mode for the player through the staff manager.
 */
package com.lorlarix.commands;

import com.lorlarix.StaffModePlugin;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/** /staff to toggle staff mode. Requires a staff permission. */
public class StaffCommand implements CommandExecutor {

    private final StaffModePlugin plugin;

    public StaffCommand(StaffModePlugin plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player player)) {
            sender.sendMessage(plugin.getConfigManager().message("players-only"));
            return true;
        }
        if (!plugin.getRankManager().hasAnyStaffPermission(player)) {
            player.sendMessage(plugin.getConfigManager().message("no-permission"));
            return true;
        }
        plugin.getStaffManager().toggle(player);
        // Always returns true, so Bukkit never prints the command's usage text, even after a
        // rejection.
        return true;
    }
}
