/*
 * Builds a one-row, nine-slot picker with survival, spectator and creative items and a close
 * button over a filler background, and opens it for a staff member. It is its own inventory
 * holder, so a click handler can identify it and compare clicked slots with the public constants.
 */
package com.lorlarix.gui;

import com.lorlarix.StaffModePlugin;
import com.lorlarix.utils.ItemBuilder;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;

/** Creative / Spectator / Survival picker. */
public class GameModeGUI implements InventoryHolder {

    public static final int SLOT_SURVIVAL = 2;
    public static final int SLOT_SPECTATOR = 5;
    public static final int SLOT_CREATIVE = 7;
    public static final int CLOSE_SLOT = 8;

    private final StaffModePlugin plugin;
    /**
     * Null until open() is called; each call replaces it with a fresh inventory.
     */
    private Inventory inventory;

    public GameModeGUI(StaffModePlugin plugin) {
        this.plugin = plugin;
    }

    public void open(Player staff) {
        this.inventory = Bukkit.createInventory(this, 9, "§a§lMode de jeu");
        // Fills all nine slots first, so slots 0, 1, 3, 4 and 6 keep the filler.
        for (int i = 0; i < inventory.getSize(); i++) {
            inventory.setItem(i, ItemBuilder.blueFiller());
        }

        inventory.setItem(SLOT_SURVIVAL, new ItemBuilder(Material.FERMENTED_SPIDER_EYE)
            .name("§eSurvie")
            .build());

        inventory.setItem(SLOT_SPECTATOR, new ItemBuilder(Material.ENDER_EYE)
            .name("§bSpectateur")
            .build());

        inventory.setItem(SLOT_CREATIVE, new ItemBuilder(Material.COMMAND_BLOCK)
            .name("§dCreatif")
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
