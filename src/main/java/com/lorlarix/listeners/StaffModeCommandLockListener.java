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
 * Cancels any command other than /staff, /invsee, and /staffmode while a
 * player is in staff mode, unless they're an op or their rank allows any
 * command in staff mode (see
 * {@link com.lorlarix.managers.RankManager#canUseAnyCommandInStaffMode}).
 * The rank is checked on every command.
 */
public class StaffModeCommandLockListener implements Listener {

    private static final Set<String> ALLOWED = Set.of("staff", "invsee", "staffmode");

    private final StaffModePlugin plugin;
    private final ConfigManager config;

    public StaffModeCommandLockListener(StaffModePlugin plugin) {
        this.plugin = plugin;
        this.config = plugin.getConfigManager();
    }

    @EventHandler
    public void onCommand(PlayerCommandPreprocessEvent event) {
        // A command cancelled earlier, for example by CommandGuardListener, is not locked again
        // here, so only one message is sent.
        if (event.isCancelled()) {
            return;
        }

        Player player = event.getPlayer();
        if (!plugin.getStaffManager().isInStaffMode(player.getUniqueId())) {
            return;
        }

        // Ops and permitted ranks are exempt before any parsing is done; the rank is checked on
        // each command, so changes apply at once.
        if (player.isOp() || plugin.getRankManager().canUseAnyCommandInStaffMode(player)) {
            return;
        }

        String label = CommandUtil.extractLabel(event.getMessage());
        // Labels are matched exactly against ALLOWED, so other aliases of these commands are
        // blocked.
        if (label == null || ALLOWED.contains(label)) {
            return;
        }

        event.setCancelled(true);
        player.sendMessage(config.message("staffmode-command-locked"));
    }
}
