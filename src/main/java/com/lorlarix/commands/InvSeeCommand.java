/*
 * Handles the invsee command: once the sender is shown to be a player with some staff permission
 * and the named player is online, it opens an InvSeeGUI for the sender that holds a copy of that
 * player's inventory. Each refusal sends a configured message and returns true, so only a missing
 * name makes Bukkit print the usage.
 */
package com.lorlarix.commands;

import com.lorlarix.StaffModePlugin;
import com.lorlarix.gui.InvSeeGUI;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/** /invsee <player> opens a read-only view of that player's inventory. Requires a staff permission. */
public class InvSeeCommand implements CommandExecutor {

    private final StaffModePlugin plugin;

    public InvSeeCommand(StaffModePlugin plugin) {
        this.plugin = plugin;
    }

    /** Returns false only without a name, so Bukkit prints the command's usage. */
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
        if (args.length == 0) {
            return false;
        }
        // getPlayerExact needs the full name, not a prefix, so a partial name is treated as
        // offline.
        Player target = Bukkit.getPlayerExact(args[0]);
        if (target == null) {
            player.sendMessage(plugin.getConfigManager().message("target-offline"));
            return true;
        }
        new InvSeeGUI(target).open(player);
        return true;
    }
}
