/*
 * Builds the 27-slot mute panel for one target with up to four temporary-mute options from config,
 * an unmute item and a close button on a filler background, then opens it for the staff member.
 * Each option's lore shows the tempmute command text with that option's argument. The GUI holds
 * its inventory, so a click handler can get back the target.
 */
package com.lorlarix.gui;

import com.lorlarix.StaffModePlugin;
import com.lorlarix.managers.DurationOption;
import com.lorlarix.utils.ItemBuilder;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;

/** Mute/unmute GUI with configurable temp durations. */
public class MuteGUI implements InventoryHolder {

    public static final int SLOT_10_MIN = 11;
    public static final int SLOT_30_MIN = 13;
    public static final int SLOT_1_HOUR = 15;
    public static final int SLOT_1_DAY = 17;
    public static final int UNMUTE_SLOT = 22;
    public static final int CLOSE_SLOT = 26;

    /**
     * Position i in this array receives configured duration i and icon i.
     */
    private static final int[] SLOTS = { SLOT_10_MIN, SLOT_30_MIN, SLOT_1_HOUR, SLOT_1_DAY };

    private final StaffModePlugin plugin;
    private final Player target;
    private Inventory inventory;

    public MuteGUI(StaffModePlugin plugin, Player target) {
        this.plugin = plugin;
        this.target = target;
    }

    public Player getTarget() {
        return target;
    }

    public void open(Player staff) {
        this.inventory = Bukkit.createInventory(this, 27, "§b§lMute » " + target.getName());
        for (int i = 0; i < inventory.getSize(); i++) {
            inventory.setItem(i, ItemBuilder.blueFiller());
        }

        List<DurationOption> durations = plugin.getConfigManager().muteDurations();
        // Parallel to SLOTS and also four long, so icons[i] is in range whenever SLOTS[i] is; the
        // fourth option gets a snowball.
        Material[] icons = { Material.BONE_MEAL, Material.BONE_MEAL, Material.BONE_MEAL, Material.SNOWBALL };

        // With three configured durations, slots 11, 13 and 15 get items and slot 17 stays filler;
        // durations past the fourth are not shown.
        for (int i = 0; i < SLOTS.length && i < durations.size(); i++) {
            DurationOption option = durations.get(i);
            inventory.setItem(SLOTS[i], new ItemBuilder(icons[i])
                .name("§b" + option.label())
                .lore("§7/tempmute " + target.getName() + " " + option.arg())
                .build());
        }

        inventory.setItem(UNMUTE_SLOT, new ItemBuilder(Material.LIME_DYE)
            .name("§a§lUnmute")
            .lore("§7/unmute " + target.getName())
            .build());

        inventory.setItem(CLOSE_SLOT, new ItemBuilder(Material.RED_STAINED_GLASS_PANE)
            .name("§cFermer")
            .build());

        staff.openInventory(inventory);
    }

    @Override
    public Inventory getInventory() {
        return inventory;
    }
}
