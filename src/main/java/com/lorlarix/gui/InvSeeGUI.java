package com.lorlarix.gui;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;

/** Read-only copy of a player's whole inventory; GuiClickListener cancels every click in it. */
public class InvSeeGUI implements InventoryHolder {

    private final Player target;
    private Inventory inventory;

    public InvSeeGUI(Player target) {
        this.target = target;
    }

    /**
     * A new inventory on each open; this holder is how GuiClickListener recognises the view.
     */
    public void open(Player staff) {
        // 45 slots hold the 36 main slots, the armour and the off hand, in the player's own order.
        this.inventory = Bukkit.createInventory(this, 45, "§6§lInvsee » " + target.getName());
        // A player's contents hold 41 slots, so the off hand lands in slot 40 and slots 41 to 44
        // stay empty.
        inventory.setContents(target.getInventory().getContents());
        staff.openInventory(inventory);
    }

    @Override
    public Inventory getInventory() {
        // Null until open has been called.
        return inventory;
    }
}
