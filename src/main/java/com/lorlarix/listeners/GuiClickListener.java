/*
 * Routes clicks in the plugin's moderation and gamemode menus to actions. onClick identifies the
 * menu by its inventory holder and cancels the click. It then drops clicks from non-players,
 * clicks below the menu, empty slots and the red pane, and hands the slot to a per-menu handler.
 * Duration buttons map by position to a configured list of DurationOption entries. The chosen
 * option becomes a PendingChatAction, registered with the chat input manager after the menu
 * closes, so the staff member's next chat line supplies the reason. Unmute, unban, unwarn and
 * gamemode changes finish at once with no reason prompt.
 */
package com.lorlarix.listeners;

import com.lorlarix.StaffModePlugin;
import com.lorlarix.gui.BanGUI;
import com.lorlarix.gui.GameModeGUI;
import com.lorlarix.gui.InvSeeGUI;
import com.lorlarix.gui.MuteGUI;
import com.lorlarix.gui.WarnGUI;
import com.lorlarix.managers.ConfigManager;
import com.lorlarix.managers.DurationOption;
import com.lorlarix.managers.PendingChatAction;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;

/**
 * Handles clicks inside the warn/mute/ban/gamemode GUIs. After choosing a
 * duration, it closes the menu and asks the staff member to type a reason in
 * chat.
 *
 * Every click inside one of this plugin's GUIs is cancelled unconditionally
 * up front, including clicks that resolve to no action (e.g. an empty slot)
 * -- no tracked GUI should ever allow items to be picked up or moved.
 */
public class GuiClickListener implements Listener {

    private final StaffModePlugin plugin;
    private final ConfigManager config;

    // Slot maps per GUI layout.
    private static final int[] SLOTS_4 = {
            WarnGUI.SLOT_10_MIN, WarnGUI.SLOT_30_MIN, WarnGUI.SLOT_1_HOUR, WarnGUI.SLOT_1_DAY};
    /**
     * The ban menu has three temporary durations, so index i here selects entry i of
     * config.banTempDurations(). The mute menu is also resolved through SLOTS_4, so its duration
     * buttons must sit on the WarnGUI slot numbers.
     */
    private static final int[] BAN_TEMP_SLOTS = {BanGUI.SLOT_1H, BanGUI.SLOT_1D, BanGUI.SLOT_30D};

    public GuiClickListener(StaffModePlugin plugin) {
        this.plugin = plugin;
        // The ConfigManager is captured once here, so this listener keeps using this instance for
        // every later message and duration lookup.
        this.config = plugin.getConfigManager();
    }

    @EventHandler
    public void onClick(InventoryClickEvent event) {
        InventoryHolder holder = event.getInventory().getHolder();
        // Menus are recognised only by their holder class, so any inventory whose holder is none
        // of these five, such as an ordinary chest, passes through untouched.
        if (!(holder instanceof WarnGUI || holder instanceof MuteGUI
                || holder instanceof BanGUI || holder instanceof GameModeGUI
                || holder instanceof InvSeeGUI)) {
            return;
        }

        // Items must never be picked up or moved in any of this plugin's GUIs,
        // so every click inside them is cancelled before anything else.
        event.setCancelled(true);

        if (holder instanceof InvSeeGUI) {
            // Read-only view: nothing else to handle.
            return;
        }

        if (!(event.getWhoClicked() instanceof Player staff)) {
            return;
        }

        // A click in the staff's own inventory below the menu is no menu button.
        if (event.getClickedInventory() != event.getInventory()) {
            return;
        }

        // An empty slot gives null or AIR; such clicks stay cancelled but do nothing.
        ItemStack clicked = event.getCurrentItem();
        if (clicked == null || clicked.getType() == Material.AIR) {
            return;
        }

        int slot = event.getSlot();
        // The pane is matched by material before the menu type is checked, so a red pane in any of
        // the four menus closes it, whatever its slot.
        if (clicked.getType() == Material.RED_STAINED_GLASS_PANE) {
            staff.closeInventory(); // back/cancel
            return;
        }

        if (holder instanceof WarnGUI warnGui) {
            handleWarn(staff, warnGui, slot);
        } else if (holder instanceof MuteGUI muteGui) {
            handleMute(staff, muteGui, slot);
        } else if (holder instanceof BanGUI banGui) {
            handleBan(staff, banGui, slot);
        } else if (holder instanceof GameModeGUI) {
            handleGameMode(staff, slot);
        }

    }

    private void handleGameMode(Player staff, int slot) {
        // Slots other than the three mode buttons yield null, and so does Creative when the rank
        // forbids it; null ends the method and leaves the menu open.
        GameMode newMode = switch (slot) {
            case GameModeGUI.SLOT_SURVIVAL -> GameMode.SURVIVAL;
            case GameModeGUI.SLOT_SPECTATOR -> GameMode.SPECTATOR;
            case GameModeGUI.SLOT_CREATIVE -> {
                if (!plugin.getRankManager().canUseCreative(staff)) {
                    staff.sendMessage(config.message("no-permission-action"));
                    yield null;
                }
                yield GameMode.CREATIVE;
            }
            default -> null;
        };
        if (newMode == null) {
            return;
        }
        staff.setGameMode(newMode);
        // The placeholder takes the lowercased enum name, e.g. SPECTATOR is shown as spectator.
        staff.sendMessage(config.message("gamemode-changed",
                "gamemode", newMode.name().toLowerCase()));
        staff.closeInventory();
    }

    private void handleWarn(Player staff, WarnGUI gui, int slot) {
        // The target is the Player the menu was opened for, not the one who clicked.
        Player target = gui.getTarget();

        if (slot == WarnGUI.KICK_SLOT) {
            if (!plugin.getRankManager().canUseKick(staff)) {
                staff.sendMessage(config.message("no-permission-action"));
                return;
            }
            // Kick carries no duration, so the label and argument are null and the trailing value
            // is 0.
            PendingChatAction action = new PendingChatAction(
                    PendingChatAction.Type.KICK, target.getUniqueId(), target.getName(),
                    null, null, 0L);
            staff.closeInventory();
            plugin.getChatInputManager().register(staff, action);
            staff.sendMessage(config.message("ask-reason-kick"));
            return;
        }

        if (slot == WarnGUI.UNWARN_SLOT) {
            if (!plugin.getRankManager().canUnwarn(staff)) {
                staff.sendMessage(config.message("no-permission-action"));
                return;
            }
            // A negative result is reported with unwarn-none; zero or more fills the count
            // placeholder of unwarn-staff.
            int remaining = plugin.getWarnManager().unwarn(target.getUniqueId());
            if (remaining < 0) {
                staff.sendMessage(config.message("unwarn-none",
                        "player", target.getName()));
            } else {
                staff.sendMessage(config.message("unwarn-staff",
                        "player", target.getName(),
                        "staff", staff.getName(),
                        "count", String.valueOf(remaining)));
            }
            staff.closeInventory();
            return;
        }

        // A slot that is not one of the four duration buttons, or whose index lies past the
        // configured list, gives null, and the click is ignored with the menu still open.
        DurationOption selected = durationForSlot(config.warnDurations(), slot);
        if (selected == null) {
            return;
        }

        // Warn stores only the duration label and no argument, unlike mute and temporary ban,
        // which also pass selected.arg().
        PendingChatAction action = new PendingChatAction(
                PendingChatAction.Type.WARN, target.getUniqueId(), target.getName(),
                selected.label(), null, 0L);
        staff.closeInventory();
        plugin.getChatInputManager().register(staff, action);
        staff.sendMessage(config.message("ask-reason-warn"));
    }

    private void handleMute(Player staff, MuteGUI gui, int slot) {
        Player target = gui.getTarget();

        if (slot == MuteGUI.UNMUTE_SLOT) {
            if (!plugin.getRankManager().canUnmute(staff)) {
                staff.sendMessage(config.message("no-permission-action"));
                return;
            }
            // Unmute is a single step (no reason prompt), dispatched from the console.
            Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "unmute " + target.getName());
            staff.sendMessage(config.message("unmute-staff",
                    "player", target.getName(), "staff", staff.getName()));
            staff.closeInventory();
            return;
        }

        DurationOption selected = durationForSlot(config.muteDurations(), slot);
        if (selected == null) {
            return;
        }

        PendingChatAction action = new PendingChatAction(
                PendingChatAction.Type.MUTE, target.getUniqueId(), target.getName(),
                selected.label(), selected.arg(), 0L);
        staff.closeInventory();
        plugin.getChatInputManager().register(staff, action);
        staff.sendMessage(config.message("ask-reason-mute"));
    }

    private void handleBan(Player staff, BanGUI gui, int slot) {
        Player target = gui.getTarget();

        if (slot == BanGUI.UNBAN_SLOT) {
            if (!plugin.getRankManager().canUnban(staff)) {
                staff.sendMessage(config.message("no-permission-action"));
                return;
            }
            // Same single-step console dispatch as unmute.
            Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "unban " + target.getName());
            staff.sendMessage(config.message("unban-staff",
                    "player", target.getName(), "staff", staff.getName()));
            staff.closeInventory();
            return;
        }

        PendingChatAction action;
        // A permanent ban takes its label from config.banPermanentLabel() and has no argument;
        // every other slot is looked up in the temporary list.
        if (slot == BanGUI.SLOT_PERM) {
            action = new PendingChatAction(
                    PendingChatAction.Type.BAN_PERM, target.getUniqueId(), target.getName(),
                    config.banPermanentLabel(), null, 0L);
        } else {
            // A click on BanGUI.SLOT_1D is index 1 in BAN_TEMP_SLOTS, so it takes the second
            // configured temporary duration; with only one entry configured, null comes back.
            DurationOption selected = durationForSlot(config.banTempDurations(), slot, BAN_TEMP_SLOTS);
            if (selected == null) {
                return;
            }

            action = new PendingChatAction(
                    PendingChatAction.Type.BAN_TEMP, target.getUniqueId(), target.getName(),
                    selected.label(), selected.arg(), 0L);
        }

        staff.closeInventory();
        plugin.getChatInputManager().register(staff, action);
        staff.sendMessage(config.message("ask-reason-ban"));
    }

    private DurationOption durationForSlot(List<DurationOption> durations, int slot) {
        // Warn and mute share the four positions in SLOTS_4.
        return durationForSlot(durations, slot, SLOTS_4);
    }

    /**
     * The position of the slot within slots is the index into durations. With slots {a, b, c, d},
     * a click on c gives index 2 and the third option. A slot that is not listed, or an index at
     * or past durations.size(), returns null, so a shorter configured list disables the trailing
     * buttons.
     */
    private DurationOption durationForSlot(List<DurationOption> durations, int slot,
                                           int[] slots) {
        for (int i = 0; i < slots.length; i++) {
            if (slots[i] == slot) {
                return i < durations.size() ? durations.get(i) : null;
            }
        }
        return null;
    }
}
