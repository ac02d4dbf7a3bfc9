/* Stand-in for the server's API (Paper): only the members that the plug-in and the stand-in console call. */
package org.bukkit.inventory;

/** Slots 0-8 are the hotbar, 9-35 the rest, 36-39 the armour and 40 the off hand. */
public class PlayerInventory extends Inventory {

    public static final int OFF_HAND_SLOT = 40;

    private int heldItemSlot;

    public PlayerInventory() {
        super(null, 41, "Inventaire");
    }

    public int getHeldItemSlot() {
        return heldItemSlot;
    }

    public void setHeldItemSlot(int slot) {
        this.heldItemSlot = slot;
    }

    public ItemStack getItemInMainHand() {
        // An empty hand gives null here; Bukkit gives an air stack.
        return getItem(heldItemSlot);
    }

    public ItemStack getItemInOffHand() {
        return getItem(OFF_HAND_SLOT);
    }
}
