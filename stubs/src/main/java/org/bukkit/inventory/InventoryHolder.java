/* Stand-in for the server's API (Paper): only the members that the plug-in and the stand-in console call. */
package org.bukkit.inventory;

public interface InventoryHolder {

    Inventory getInventory();
}
