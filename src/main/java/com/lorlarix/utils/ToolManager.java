/*
 * Builds the nine staff-mode hotbar items and recognizes them again later. Each builder method
 * makes an unbreakable item with a coloured name and lore, and writes one of the action constants
 * as a string into its persistent data container under the plugin's tool key. getToolTag reads
 * that same key back, so an item is treated as a staff tool only by this tag, never by its
 * material or name. giveTools puts the nine items into hotbar slots 0 to 8.
 */
package com.lorlarix.utils;

import com.lorlarix.StaffModePlugin;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataType;

public class ToolManager {

    /**
     * These strings are the tag values stored on items and returned by getToolTag; items built
     * before a value is changed keep carrying the old string.
     */
    public static final String WARN = "warn";
    public static final String MUTE = "mute";
    public static final String FREEZE = "freeze";
    public static final String RANDOM_TP = "randomtp";
    public static final String BAN = "ban";
    public static final String FLY = "fly";
    public static final String INVSEE = "invsee";
    public static final String ENDERSEE = "endersee";
    public static final String GAMEMODE = "gamemode";

    /** Référence vers le plugin principal — fournit la clé des outils. */
    private final StaffModePlugin plugin;

    public ToolManager(StaffModePlugin plugin) {
        this.plugin = plugin;
    }

    // ── Constructeurs d'items ─────────────────────────────────────────────────

    public ItemStack warnTool() {
        // Only the tag call marks the item as a tool; name, lore and unbreakable are display and
        // durability only, so a renamed or same-material item without the tag is not recognized.
        return new ItemBuilder(Material.STRING)
                .name("§e§lWarn")
                .lore("§7Clique sur un joueur pour l'avertir")
                .unbreakable()
                .tag(plugin.getToolKey(), WARN)
                .build();
    }

    public ItemStack muteTool() {
        return new ItemBuilder(Material.BONE_MEAL)
                .name("§b§lMute")
                .lore("§7Clique sur un joueur pour le mute")
                .unbreakable()
                .tag(plugin.getToolKey(), MUTE)
                .build();
    }

    public ItemStack freezeTool() {
        return new ItemBuilder(Material.BLAZE_ROD)
                .name("§c§lFreeze")
                .lore("§7Clique sur un joueur pour le freeze/unfreeze")
                .unbreakable()
                .tag(plugin.getToolKey(), FREEZE)
                .build();
    }

    public ItemStack randomTpTool() {
        return new ItemBuilder(Material.RED_DYE)
                .name("§d§lTP Aleatoire")
                .lore("§7Clique pour te teleporter a un joueur au hasard")
                .unbreakable()
                .tag(plugin.getToolKey(), RANDOM_TP)
                .build();
    }

    public ItemStack banTool() {
        return new ItemBuilder(Material.ANVIL)
                .name("§4§lBan")
                .lore("§7Clique sur un joueur pour le bannir")
                .unbreakable()
                .tag(plugin.getToolKey(), BAN)
                .build();
    }

    public ItemStack flyTool() {
        return new ItemBuilder(Material.FEATHER)
                .name("§f§lFly")
                .lore("§7Clique pour activer/desactiver le vol")
                .unbreakable()
                .tag(plugin.getToolKey(), FLY)
                .build();
    }

    public ItemStack invseeTool() {
        return new ItemBuilder(Material.STICK)
                .name("§6§lInvsee")
                .lore("§7Clique sur un joueur pour voir son inventaire")
                .unbreakable()
                .tag(plugin.getToolKey(), INVSEE)
                .build();
    }

    public ItemStack enderseeTool() {
        return new ItemBuilder(Material.ENDER_CHEST)
                .name("§5§lEnderSee")
                .lore("§7Clique sur un joueur pour voir son enderchest (CustomEC)")
                .unbreakable()
                .tag(plugin.getToolKey(), ENDERSEE)
                .build();
    }

    public ItemStack gamemodeTool() {
        return new ItemBuilder(Material.NAUTILUS_SHELL)
                .name("§a§lGameMode")
                .lore("§7Clique pour changer ton mode de jeu")
                .unbreakable()
                .tag(plugin.getToolKey(), GAMEMODE)
                .build();
    }

    /** Donne tous les outils au joueur dans la hotbar. */
    public void giveTools(Player player) {
        // Slots 0 to 8 are the hotbar, one tool per slot in constant order; whatever the player
        // held there is overwritten and not saved by this method.
        player.getInventory().setItem(0, warnTool());
        player.getInventory().setItem(1, muteTool());
        player.getInventory().setItem(2, freezeTool());
        player.getInventory().setItem(3, randomTpTool());
        player.getInventory().setItem(4, banTool());
        player.getInventory().setItem(5, flyTool());
        player.getInventory().setItem(6, invseeTool());
        player.getInventory().setItem(7, enderseeTool());
        player.getInventory().setItem(8, gamemodeTool());
    }

    /** Retourne l'action associée à un item, ou null si ce n'est pas un outil du staffbar. */
    public String getToolTag(ItemStack item) {
        // A null item or one without meta cannot hold the tag, so it returns null instead of
        // creating meta.
        if (item == null || !item.hasItemMeta()) return null;
        ItemMeta meta = item.getItemMeta();
        if (meta == null) return null;
        // The container returns null when the key is absent, so items with meta but no tag also
        // yield null.
        return meta.getPersistentDataContainer()
                .get(plugin.getToolKey(), PersistentDataType.STRING);
    }

    public boolean isStaffTool(ItemStack item) {
        // Any non-null tag counts, even a string that matches none of the constants above.
        return getToolTag(item) != null;
    }
}
