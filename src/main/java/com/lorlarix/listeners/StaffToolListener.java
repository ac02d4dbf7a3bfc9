/*
 * Turns right-clicks with a tagged staff tool into actions, only for players in staff mode and
 * only on the main-hand event. onInteractEntity handles tools aimed at a clicked player: it opens
 * the warn, mute, ban or inventory menus, toggles freeze, or runs an ender chest command.
 * onInteract handles the self-directed random teleport, fly and gamemode tools, and for the
 * player-targeted tools it sends a hint to click a player. Both cancel the underlying event as
 * soon as the held item carries a tool tag, so the vanilla interaction is suppressed.
 */
package com.lorlarix.listeners;

import com.lorlarix.StaffModePlugin;
import com.lorlarix.gui.BanGUI;
import com.lorlarix.gui.GameModeGUI;
import com.lorlarix.gui.InvSeeGUI;
import com.lorlarix.gui.MuteGUI;
import com.lorlarix.gui.WarnGUI;
import com.lorlarix.managers.ConfigManager;
import com.lorlarix.utils.ToolManager;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;

/**
 * Fires the staff tool actions when a player in staff mode right-clicks with
 * a staff tool in the main hand, either on another player or on air/a block.
 */
public class StaffToolListener implements Listener {

    private final StaffModePlugin plugin;
    private final ConfigManager config;

    public StaffToolListener(StaffModePlugin plugin) {
        this.plugin = plugin;
        this.config = plugin.getConfigManager();
    }

    @EventHandler
    public void onInteractEntity(PlayerInteractEntityEvent event) {
        Player staff = event.getPlayer();
        if (!plugin.getStaffManager().isInStaffMode(staff.getUniqueId())) {
            return;
        }
        if (event.getHand() != EquipmentSlot.HAND) {
            return; // only fire once (main hand), not twice (offhand).
        }

        // Any interaction with a staff tool in hand is cancelled, whatever
        // entity was clicked.
        ItemStack inHand = staff.getInventory().getItemInMainHand();
        // getToolTag gives null for an item without a tool tag, which leaves the interaction to
        // run normally.
        String tag = plugin.getToolManager().getToolTag(inHand);
        if (tag == null) {
            return;
        }

        event.setCancelled(true);

        // A non-player entity keeps the event cancelled but triggers nothing.
        if (!(event.getRightClicked() instanceof Player target)) {
            return;
        }
        if (target.equals(staff)) {
            staff.sendMessage(config.message("target-self"));
            return;
        }

        switch (tag) {
            case ToolManager.WARN -> new WarnGUI(plugin, target).open(staff);
            case ToolManager.MUTE -> {
                // Mute and ban check the rank before opening; clicks inside the opened menu are
                // then handled by GuiClickListener.
                if (!plugin.getRankManager().canUseMute(staff)) {
                    staff.sendMessage(config.message("no-permission-tool"));
                    return;
                }
                new MuteGUI(plugin, target).open(staff);
            }
            case ToolManager.BAN -> {
                if (!plugin.getRankManager().canUseBan(staff)) {
                    staff.sendMessage(config.message("no-permission-tool"));
                    return;
                }
                new BanGUI(plugin, target).open(staff);
            }
            case ToolManager.FREEZE -> {
                // The returned flag picks the message pair: true sends the freeze-on texts to both
                // sides, false the freeze-off texts.
                boolean nowFrozen = plugin.getFreezeManager().toggle(target.getUniqueId());
                if (nowFrozen) {
                    staff.sendMessage(config.message("freeze-on-staff", "player", target.getName()));
                    target.sendMessage(config.message("freeze-on-target"));
                } else {
                    staff.sendMessage(config.message("freeze-off-staff", "player", target.getName()));
                    target.sendMessage(config.message("freeze-off-target"));
                }
            }
            case ToolManager.INVSEE -> new InvSeeGUI(target).open(staff);
            case ToolManager.ENDERSEE -> {
                // /customec open <player> -- the argument is the target's username.
                staff.performCommand("customec open " + target.getName());
            }
            default -> { }
        }
    }

    @EventHandler
    public void onInteract(PlayerInteractEvent event) {
        Player staff = event.getPlayer();
        if (!plugin.getStaffManager().isInStaffMode(staff.getUniqueId())) {
            return;
        }
        if (event.getHand() != EquipmentSlot.HAND) {
            return;
        }

        // Left clicks and physical actions such as stepping on pressure plates pass through
        // untouched.
        if (event.getAction() != Action.RIGHT_CLICK_AIR && event.getAction() != Action.RIGHT_CLICK_BLOCK) {
            return;
        }

        // event.getItem() is the item in the hand that fired the event, which the check above
        // limits to the main hand.
        ItemStack item = event.getItem();
        String tag = plugin.getToolManager().getToolTag(item);
        if (tag == null) {
            return;
        }

        event.setCancelled(true);

        switch (tag) {
            case ToolManager.RANDOM_TP -> {
                boolean moved = plugin.getRandomTpManager().teleportRandom(staff);
                staff.sendMessage(config.message(moved ? "randomtp-success" : "randomtp-fail"));
            }
            case ToolManager.FLY -> {
                // The toggle reads getAllowFlight, not isFlying: a staff member who is allowed to
                // fly but standing on the ground has flight switched off.
                boolean enable = !staff.getAllowFlight();
                staff.setAllowFlight(enable);
                staff.setFlying(enable);
                staff.sendMessage(config.message(enable ? "fly-on" : "fly-off"));
            }
            case ToolManager.GAMEMODE -> new GameModeGUI(plugin).open(staff);
            // Player-targeted tools need a player to be clicked.
            case ToolManager.WARN, ToolManager.MUTE, ToolManager.BAN, ToolManager.FREEZE,
                    ToolManager.INVSEE, ToolManager.ENDERSEE ->
                    staff.sendMessage(config.message("click-player-hint"));
            default -> { }
        }
    }
}
