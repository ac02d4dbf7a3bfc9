package com.lorlarix.listeners;

import com.lorlarix.StaffModePlugin;
import com.lorlarix.gui.GameModeGUI;
import com.lorlarix.utils.ToolManager;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryDragEvent;
import org.bukkit.event.player.PlayerAttemptPickupItemEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerSwapHandItemsEvent;
import org.bukkit.inventory.ItemStack;

/**
 * Protects staff tools from being moved, swapped, dropped or placed as
 * blocks, and locks the inventory of players in staff mode.
 */
public class InventoryProtectListener implements Listener {

    private final StaffModePlugin plugin;

    public InventoryProtectListener(StaffModePlugin plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onDrop(PlayerDropItemEvent event) {
        // Only staff tools are blocked; other items drop normally even in staff mode.
        if (plugin.getToolManager().isStaffTool(event.getItemDrop().getItemStack())) {
            event.setCancelled(true);
        }
    }

    @EventHandler
    public void onSwapHands(PlayerSwapHandItemsEvent event) {
        // Either hand is checked, since a swap moves a tool into or out of the offhand.
        if (plugin.getToolManager().isStaffTool(event.getMainHandItem())
                || plugin.getToolManager().isStaffTool(event.getOffHandItem())) {
            event.setCancelled(true);
        }
    }

    @EventHandler
    public void onPlace(BlockPlaceEvent event) {
        if (plugin.getToolManager().isStaffTool(event.getItemInHand())) {
            event.setCancelled(true);
        }
    }

    @EventHandler
    public void onDrag(InventoryDragEvent event) {
        if (!(event.getWhoClicked() instanceof Player player)) {
            return;
        }
        // Staff in staff mode may not drag at all; others may not drag staff tools.
        if (plugin.getStaffManager().isInStaffMode(player.getUniqueId())) {
            event.setCancelled(true);
            return;
        }
        // getNewItems holds the items that would land in each slot, so a staff tool carried on the
        // cursor is caught here.
        for (ItemStack newItem : event.getNewItems().values()) {
            if (plugin.getToolManager().isStaffTool(newItem)) {
                event.setCancelled(true);
                return;
            }
        }
    }

    @EventHandler
    public void onPickup(PlayerAttemptPickupItemEvent event) {
        // Staff in staff mode cannot pick up any items.
        if (plugin.getStaffManager().isInStaffMode(event.getPlayer().getUniqueId())) {
            event.setCancelled(true);
        }
    }

    @EventHandler
    public void onClick(InventoryClickEvent event) {
        if (!(event.getWhoClicked() instanceof Player player)) {
            return;
        }

        // Staff in staff mode: every click is cancelled; clicking one of the
        // gamemode, fly or random teleport tools triggers its action instead.
        if (plugin.getStaffManager().isInStaffMode(player.getUniqueId())) {
            event.setCancelled(true);

            ItemStack clicked = event.getCurrentItem();
            // Clicking an empty slot or a non-tool item gives a null tag and leaves only the
            // cancellation.
            String tag = plugin.getToolManager().getToolTag(clicked);
            if (tag == null) {
                return;
            }

            switch (tag) {
                case ToolManager.GAMEMODE -> new GameModeGUI(plugin).open(player);
                case ToolManager.FLY -> {
                    // Flight permission and the flying state are flipped together, so switching
                    // off also drops a staff member who is in the air.
                    boolean enable = !player.getAllowFlight();
                    player.setAllowFlight(enable);
                    player.setFlying(enable);
                    player.sendMessage(plugin.getConfigManager()
                            .message(enable ? "fly-on" : "fly-off"));
                }
                case ToolManager.RANDOM_TP -> {
                    boolean moved = plugin.getRandomTpManager().teleportRandom(player);
                    player.sendMessage(plugin.getConfigManager()
                            .message(moved ? "randomtp-success" : "randomtp-fail"));
                }
                default -> {
                    // Other tools have no inventory action; the click is already cancelled.
                }
            }
            return;
        }

        // Non-staff: block staff tools only (they may otherwise move items freely).
        if (plugin.getToolManager().isStaffTool(event.getCurrentItem())
                || plugin.getToolManager().isStaffTool(event.getCursor())) {
            event.setCancelled(true);
        }
    }
}
