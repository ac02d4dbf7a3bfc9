/*
 * Builds the 27-slot ban panel for one target: a filler background, up to three temporary-ban
 * options from config, a permanent-ban item, an unban item and a close button, then opens it for
 * the staff member. The GUI is the inventory's holder, so a click handler can recover this object
 * and its target, and the public slot constants give the positions to compare against.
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

/** Temp/perm ban GUI (/ban, /tempban, /unban). Uses a 27-slot panel. */
public class BanGUI implements InventoryHolder {

    public static final int SLOT_1H = 11;
    public static final int SLOT_1D = 13;
    public static final int SLOT_30D = 15;
    public static final int SLOT_PERM = 17;
    public static final int UNBAN_SLOT = 22;
    public static final int CLOSE_SLOT = 26;

    /**
     * Configured duration i is placed at TEMP_SLOTS[i], in this order.
     */
    private static final int[] TEMP_SLOTS = { SLOT_1H, SLOT_1D, SLOT_30D };

    private final StaffModePlugin plugin;
    private final Player target;
    /**
     * Null until open() runs; each call to open() builds a new inventory.
     */
    private Inventory inventory;

    public BanGUI(StaffModePlugin plugin, Player target) {
        this.plugin = plugin;
        this.target = target;
    }

    public Player getTarget() {
        return target;
    }

    public void open(Player staff) {
        this.inventory = Bukkit.createInventory(this, 27, "§4§lBan » " + target.getName());
        // Filling every slot first leaves filler behind any slot the later calls do not overwrite.
        for (int i = 0; i < inventory.getSize(); i++) {
            inventory.setItem(i, ItemBuilder.blueFiller());
        }

        List<DurationOption> durations = plugin.getConfigManager().banTempDurations();
        // Stops at whichever runs out first: five configured durations show only the first three,
        // and two durations leave slot 15 as filler.
        for (int i = 0; i < TEMP_SLOTS.length && i < durations.size(); i++) {
            inventory.setItem(TEMP_SLOTS[i], new ItemBuilder(Material.NETHER_WART)
                .name("§c" + durations.get(i).label())
                .lore("§7/tempban " + target.getName() + " " + durations.get(i).arg())
                .build());
        }

        inventory.setItem(SLOT_PERM, new ItemBuilder(Material.REDSTONE)
            .name("§4§l" + capitalize(plugin.getConfigManager().banPermanentLabel()))
            .lore("§7/ban " + target.getName())
            .build());

        inventory.setItem(UNBAN_SLOT, new ItemBuilder(Material.LIME_DYE)
            .name("§a§lUnban")
            .lore("§7/unban " + target.getName())
            .build());

        inventory.setItem(CLOSE_SLOT, new ItemBuilder(Material.RED_STAINED_GLASS_PANE)
            .name("§cFermer")
            .build());

        staff.openInventory(inventory);
    }

    /**
     * Uppercases only the first character, so permanent becomes Permanent; null or empty input is
     * returned unchanged.
     */
    private static String capitalize(String s) {
        if (s == null || s.isEmpty()) {
            return s;
        }
        return Character.toUpperCase(s.charAt(0)) + s.substring(1);
    }

    @Override
    public Inventory getInventory() {
        return inventory;
    }
}
