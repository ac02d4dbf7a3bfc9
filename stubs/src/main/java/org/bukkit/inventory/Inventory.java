/* Stand-in for the server's API (Paper): only the members that the plug-in and the stand-in console call. */
package org.bukkit.inventory;

import java.util.Arrays;

public class Inventory {

    private final InventoryHolder holder;
    private final String title;
    private final ItemStack[] items;

    public Inventory(InventoryHolder holder, int size, String title) {
        this.holder = holder;
        this.title = title;
        this.items = new ItemStack[size];
    }

    public InventoryHolder getHolder() {
        return holder;
    }

    /** Stand-in host: the title shown above the panel. */
    public String getTitle() {
        return title;
    }

    public int getSize() {
        return items.length;
    }

    public ItemStack getItem(int index) {
        return items[index];
    }

    public void setItem(int index, ItemStack item) {
        items[index] = item;
    }

    public ItemStack[] getContents() {
        return items.clone();
    }

    /** A shorter array leaves the remaining slots empty. */
    public void setContents(ItemStack[] contents) {
        clear();
        System.arraycopy(contents, 0, items, 0, contents.length);
    }

    public void clear() {
        Arrays.fill(items, null);
    }

    /** Stand-in host: puts the item in the first empty slot of the first 36. */
    public void addItem(ItemStack item) {
        // Unlike Bukkit, stacks never merge, and an item with no free slot is lost.
        for (int i = 0; i < Math.min(36, items.length); i++) {
            if (items[i] == null) {
                items[i] = item;
                return;
            }
        }
    }
}
