package com.lorlarix.managers;

import com.lorlarix.StaffModePlugin;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.entity.Player;

/**
 * Enters and leaves staff mode. The state saved on entering lives in staffdata/<uuid>.yml until it is
 * given back, so it survives a stop while the staff member is offline, or a crash.
 */
public class StaffManager {

    private final StaffModePlugin plugin;
    private final ConfigManager configManager;
    private final StaffDataStore store;
    /** Staff members in staff mode, with the world they entered it in. */
    private final Map<UUID, World> active = new HashMap<>();

    public StaffManager(StaffModePlugin plugin, ConfigManager configManager) {
        this.plugin = plugin;
        this.configManager = configManager;
        this.store = new StaffDataStore(plugin);
    }

    public boolean isInStaffMode(UUID uuid) {
        return active.containsKey(uuid);
    }

    public void toggle(Player player) {
        if (isInStaffMode(player.getUniqueId())) {
            disable(player);
        } else {
            enable(player);
        }
    }

    private void enable(Player player) {
        // Saved before the inventory is cleared, so a crash after the clear still leaves the state
        // on disk.
        store.save(player.getUniqueId(), new StaffData(player));
        // The entry world is kept so that onExitStaffMode gets the same world even after the
        // player changes world.
        active.put(player.getUniqueId(), player.getWorld());
        // Cleared before the tools are given, so they land in the empty hotbar slots 0 to 8.
        player.getInventory().clear();
        plugin.getToolManager().giveTools(player);
        plugin.getVanishManager().vanish(player);
        plugin.getGameRuleManager().onEnterStaffMode(player.getWorld());
        player.sendMessage(configManager.message("staffmode-on"));
    }

    private void disable(Player player) {
        // Removed first, so the guards no longer treat the player as in staff mode while the saved
        // game mode is given back.
        World world = active.remove(player.getUniqueId());
        player.getInventory().clear();
        // Loads and deletes the file. Without a file nothing comes back, and the player only loses
        // the tools.
        restore(player);
        plugin.getVanishManager().unvanish(player);
        // Never null here: disable runs only for players found in active.
        plugin.getGameRuleManager().onExitStaffMode(world);
        plugin.getRandomTpManager().reset(player.getUniqueId());
        player.sendMessage(configManager.message("staffmode-off"));
    }

    /** Staff members who are offline keep their file, and get it back when they next join. */
    public void disableAllOnShutdown() {
        // Only online players are in this loop. Offline entries in active keep their file for
        // recoverIfPending.
        for (Player player : Bukkit.getOnlinePlayers()) {
            if (isInStaffMode(player.getUniqueId())) {
                disable(player);
            }
        }
    }

    /** Gives back a state left over from an earlier run; a player still in staff mode in this run stays in it. */
    public void recoverIfPending(Player player) {
        // The staff-mode check comes first, so rejoining in the same run keeps the tools instead
        // of restoring.
        if (!isInStaffMode(player.getUniqueId()) && restore(player)) {
            player.sendMessage(configManager.message("staffmode-recovered"));
        }
    }

    private boolean restore(Player player) {
        StaffData data = store.loadOne(player.getUniqueId());
        if (data == null) {
            return false;
        }
        data.restore(player);
        // Deleted only after the state is given back, so a failure in restore leaves the file for
        // the next join.
        store.delete(player.getUniqueId());
        return true;
    }
}
