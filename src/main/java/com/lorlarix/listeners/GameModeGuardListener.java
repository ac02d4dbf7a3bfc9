package com.lorlarix.listeners;

import com.lorlarix.StaffModePlugin;

import org.bukkit.GameMode;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerGameModeChangeEvent;

/**
 * Intercepts gamemode changes to Creative and cancels them when the player is
 * in staff mode but their rank does not allow Creative.
 *
 * Only Creative is checked here: survival and spectator changes are left
 * untouched.
 */
public class GameModeGuardListener implements Listener {

    private final StaffModePlugin plugin;

    public GameModeGuardListener(StaffModePlugin plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onGameModeChange(PlayerGameModeChangeEvent event) {
        // Only a change to Creative is checked, so leaving Creative or switching between other
        // modes always goes through.
        if (event.getNewGameMode() != GameMode.CREATIVE) {
            return;
        }

        Player player = event.getPlayer();
        // Outside staff mode this listener never interferes, whatever the rank.
        if (!plugin.getStaffManager().isInStaffMode(player.getUniqueId())) {
            return;
        }

        // This also covers the GameModeGUI path, which runs its own canUseCreative check before
        // calling setGameMode.
        if (!plugin.getRankManager().canUseCreative(player)) {
            event.setCancelled(true);
            player.sendMessage(plugin.getConfigManager().message("no-permission-action"));
        }
    }
}
