package com.lorlarix.listeners;

import com.lorlarix.StaffModePlugin;
import com.lorlarix.managers.ConfigManager;
import com.lorlarix.utils.CommandUtil;

import java.util.Set;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

/**
 * Blocks moderation commands typed in chat for which the sender's rank grants
 * no permission. This plugin does not handle the commands itself -- it only
 * cancels them for unauthorized players, so the underlying punishment command
 * still runs normally for those who may use it.
 */
public class CommandGuardListener implements Listener {

    private static final Set<String> BAN_COMMANDS = Set.of("ban", "banip", "tempban", "tempbanip");
    private static final Set<String> UNBAN_COMMANDS = Set.of("unban", "unbanip");
    private static final Set<String> MUTE_COMMANDS = Set.of("mute", "tempmute");
    private static final Set<String> UNMUTE_COMMANDS = Set.of("unmute");

    private final StaffModePlugin plugin;
    private final ConfigManager config;

    public CommandGuardListener(StaffModePlugin plugin) {
        this.plugin = plugin;
        this.config = plugin.getConfigManager();
    }

    @EventHandler
    public void onCommand(PlayerCommandPreprocessEvent event) {
        // Listeners run in priority order, so a command already cancelled by another listener is
        // left as is and gets no second denial message.
        if (event.isCancelled()) {
            return;
        }

        // A null label means the message yields no command name, so there is nothing to match
        // against the sets below.
        String label = CommandUtil.extractLabel(event.getMessage());
        if (label == null) {
            return;
        }

        Player player = event.getPlayer();
        boolean allowed;
        if (BAN_COMMANDS.contains(label)) {
            allowed = plugin.getRankManager().canUseBan(player);
        } else if (UNBAN_COMMANDS.contains(label)) {
            allowed = plugin.getRankManager().canUnban(player);
        } else if (MUTE_COMMANDS.contains(label)) {
            allowed = plugin.getRankManager().canUseMute(player);
        } else if (UNMUTE_COMMANDS.contains(label)) {
            allowed = plugin.getRankManager().canUnmute(player);
        } else {
            // Commands outside the four sets are not moderation commands and pass through
            // untouched.
            return;
        }

        // Only denial changes the event; an allowed command is passed on unchanged to the plugin
        // that owns it.
        if (!allowed) {
            event.setCancelled(true);
            player.sendMessage(config.message("no-permission-command"));
        }
    }
}
