/*
 * Takes the next chat line from a staff member as the reason for a sanction queued with register,
 * hides that line from public chat, then carries out the sanction on the main server thread. A
 * warn goes through the warn manager, a mute or ban runs as a console command, and a kick is
 * applied directly. Online staff are told of each mute, ban and kick.
 */
package com.lorlarix.managers;

import com.lorlarix.StaffModePlugin;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class ChatInputManager implements Listener {

    private final StaffModePlugin plugin;
    // Registered on the main thread and taken on the async chat threads.
    private final Map<UUID, PendingChatAction> pending = new ConcurrentHashMap<>();

    public ChatInputManager(StaffModePlugin plugin) {
        this.plugin = plugin;
    }

    /**
     * Keyed by the staff UUID, so a second register before they type replaces the first action.
     */
    public void register(Player staff, PendingChatAction action) {
        pending.put(staff.getUniqueId(), action);
    }

    @EventHandler
    public void onChat(AsyncPlayerChatEvent event) {
        Player player = event.getPlayer();
        // remove reads and clears the entry in one step, so only one message is taken as the
        // reason; players with nothing pending chat normally.
        PendingChatAction action = pending.remove(player.getUniqueId());
        if (action == null) {
            return;
        }
        event.setCancelled(true);
        String reason = event.getMessage();
        // The chat event runs off the main thread, so the sanction is scheduled to run on it at
        // the next tick.
        Bukkit.getScheduler().runTask(plugin, () -> executeAction(player, action, reason));
    }

    private void executeAction(Player staff, PendingChatAction action, String reason) {
        ConfigManager config = plugin.getConfigManager();
        // The target is looked up again by UUID because they may have left before the reason was
        // typed.
        Player target = Bukkit.getPlayer(action.getTarget());
        if (target == null) {
            staff.sendMessage(config.message("target-offline"));
            return;
        }

        switch (action.getType()) {
            case WARN -> {
                plugin.getWarnManager().warn(target, staff.getName(), action.getDurationLabel(), reason);
            }
            case MUTE -> {
                // Target Bob, argument 1h and reason "spam links" give "tempmute Bob 1h spam
                // links"; the reason goes last so its spaces are kept.
                String cmd = "tempmute " + target.getName() + " " + action.getDurationCmdArg() + " " + reason;
                Bukkit.dispatchCommand(Bukkit.getConsoleSender(), cmd);
                broadcastToStaff(config.message("mute-broadcast",
                        "player", target.getName(), "duration", action.getDurationLabel(),
                        "staff", staff.getName(), "reason", reason));
            }
            case BAN_TEMP -> {
                String cmd = "tempban " + target.getName() + " " + action.getDurationCmdArg() + " " + reason;
                Bukkit.dispatchCommand(Bukkit.getConsoleSender(), cmd);
                broadcastToStaff(config.message("ban-broadcast",
                        "player", target.getName(), "duration", action.getDurationLabel(),
                        "staff", staff.getName(), "reason", reason));
            }
            case BAN_PERM -> {
                // No duration argument is passed here, though the broadcast still fills %duration%
                // from the action's label.
                String cmd = "ban " + target.getName() + " " + reason;
                Bukkit.dispatchCommand(Bukkit.getConsoleSender(), cmd);
                broadcastToStaff(config.message("ban-broadcast",
                        "player", target.getName(), "duration", action.getDurationLabel(),
                        "staff", staff.getName(), "reason", reason));
            }
            case KICK -> {
                // Unfreezing first clears the freeze manager's state for the target before they
                // leave.
                plugin.getFreezeManager().unfreeze(target.getUniqueId());
                String kickMessage = config.message("kick-message", "staff", staff.getName(), "reason", reason);
                target.kickPlayer(kickMessage);
                broadcastToStaff(config.message("kick-broadcast",
                        "player", target.getName(), "staff", staff.getName(), "reason", reason));
            }
        }
    }

    private void broadcastToStaff(String message) {
        for (Player online : Bukkit.getOnlinePlayers()) {
            if (plugin.getRankManager().hasAnyStaffPermission(online)) {
                online.sendMessage(message);
            }
        }
    }
}
