package com.lorlarix.commands;

import com.lorlarix.StaffModePlugin;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/** /staffmode reload reloads config.yml. The console and the highest rank may use it. */
public class StaffModeAdminCommand implements CommandExecutor {

    private final StaffModePlugin plugin;

    public StaffModeAdminCommand(StaffModePlugin plugin) {
        this.plugin = plugin;
    }

    /** Returns false for any other sub-command, so Bukkit prints the command's usage. */
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // The sub-command is checked before the rank, so a bare /staffmode gives the usage line to
        // anyone.
        if (args.length != 1 || !args[0].equalsIgnoreCase("reload")) {
            return false;
        }
        // A player passes only with a rank of at least rankCount, the top configured rank. The
        // console skips this check.
        if (sender instanceof Player player
                && plugin.getRankManager().getRank(player) < plugin.getConfigManager().rankCount()) {
            player.sendMessage(plugin.getConfigManager().message("no-permission"));
            return true;
        }
        // Reloaded before the reply, so the confirmation already comes from the new file.
        plugin.getConfigManager().reload();
        sender.sendMessage(plugin.getConfigManager().message("config-reloaded"));
        return true;
    }
}
