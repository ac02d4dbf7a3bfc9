package com.lorlarix.utils;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataType;

/** Builds the items of the tools and panels in one chain. */
public class ItemBuilder {

    private final ItemStack item;
    private final ItemMeta meta;

    public ItemBuilder(Material material) {
        this.item = new ItemStack(material);
        // The meta is written back only in build, so changes after build do not reach the item
        // until build is called again.
        this.meta = item.getItemMeta();
    }

    public ItemBuilder name(String name) {
        meta.setDisplayName(name);
        return this;
    }

    public ItemBuilder lore(String line) {
        // Replaces the whole lore with this one line; a second call keeps only the last line.
        meta.setLore(List.of(line));
        return this;
    }

    public ItemBuilder unbreakable() {
        meta.setUnbreakable(true);
        return this;
    }

    /** Stores the value as a STRING under the key, where ToolManager.getToolTag reads it back. */
    public ItemBuilder tag(NamespacedKey key, String value) {
        meta.getPersistentDataContainer().set(key, PersistentDataType.STRING, value);
        return this;
    }

    public ItemStack build() {
        // Each call returns the same ItemStack.
        item.setItemMeta(meta);
        return item;
    }

    /** The blank pane that fills the empty slots of the panels. */
    public static ItemStack blueFiller() {
        // A single space as the name, so hovering shows a blank title.
        return new ItemBuilder(Material.BLUE_STAINED_GLASS_PANE).name(" ").build();
    }
}
