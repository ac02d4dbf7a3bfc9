/*
 * Builds the 27-slot warning panel for one target: up to four warn-duration items from config, an
 * unwarn item, a kick item in the top row and a close button over a filler background, then opens
 * it for the staff member. Unlike the mute and ban panels, the duration items carry only a name
 * and no command lore with the option's argument. The GUI holds its inventory, so a click handler
 * can recover the target.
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

/** Staff warning GUI with configurable warn durations, unwarn and kick. */
public class WarnGUI implements InventoryHolder {

    public static final int SLOT_10_MIN = 11;
    public static final int SLOT_30_MIN = 13;
    public static final int SLOT_1_HOUR = 15;
    public static final int SLOT_1_DAY = 17;
    public static final int UNWARN_SLOT = 22;
    /**
     * Slot 4 is the middle of the top row, apart from the duration row at 11 to 17.
     */
    public static final int KICK_SLOT = 4;
    public static final int CLOSE_SLOT = 26;

    private static final int[] SLOTS = { SLOT_10_MIN, SLOT_30_MIN, SLOT_1_HOUR, SLOT_1_DAY };

    private final StaffModePlugin plugin;
    private final Player target;
    private Inventory inventory;

    public WarnGUI(StaffModePlugin plugin, Player target) {
        this.plugin = plugin;
        this.target = target;
    }

    public Player getTarget() {
        return target;
    }

    public void open(Player staff) {
        this.inventory = Bukkit.createInventory(this, 27, "§e§lWarn » " + target.getName());
        for (int i = 0; i < inventory.getSize(); i++) {
            inventory.setItem(i, ItemBuilder.blueFiller());
        }

        List<DurationOption> durations = plugin.getConfigManager().warnDurations();
        // Same length as SLOTS, so icons[i] is valid for every index the loop reaches; the fourth
        // duration shows as a snowball.
        Material[] icons = { Material.STRING, Material.STRING, Material.STRING, Material.SNOWBALL };

        // Fills from slot 11 onward and stops when either the slots or the configured durations
        // run out; two durations leave slots 15 and 17 as filler.
        for (int i = 0; i < SLOTS.length && i < durations.size(); i++) {
            DurationOption option = durations.get(i);
            inventory.setItem(SLOTS[i], new ItemBuilder(icons[i])
                .name("§e" + option.label())
                .build());
        }

        inventory.setItem(UNWARN_SLOT, new ItemBuilder(Material.LIME_DYE)
            .name("§a§lUnwarn")
            .lore("§7Retire un avertissement a " + target.getName())
            .build());

        inventory.setItem(KICK_SLOT, new ItemBuilder(Material.LEATHER_BOOTS)
            .name("§6§lKick")
            .lore("§7Expulse " + target.getName() + " du serveur")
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
