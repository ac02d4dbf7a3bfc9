/* Stand-in for the server's API (Paper): only the members that the plug-in and the stand-in console call. */
package org.bukkit.event.inventory;

import java.util.Map;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Event;
import org.bukkit.inventory.ItemStack;

public class InventoryDragEvent extends Event {

    private final HumanEntity whoClicked;
    private final Map<Integer, ItemStack> newItems;

    public InventoryDragEvent(HumanEntity whoClicked, Map<Integer, ItemStack> newItems) {
        this.whoClicked = whoClicked;
        this.newItems = newItems;
    }

    public HumanEntity getWhoClicked() {
        return whoClicked;
    }

    public Map<Integer, ItemStack> getNewItems() {
        // The map is returned as given, while Bukkit's is unmodifiable.
        return newItems;
    }
}
