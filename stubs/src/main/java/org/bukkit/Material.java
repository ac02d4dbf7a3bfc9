/* Stand-in for the server's API (Paper): only the members that the plug-in and the stand-in console call. */
package org.bukkit;

public enum Material {
    AIR, ANVIL, BLAZE_ROD, BLUE_STAINED_GLASS_PANE, BONE_MEAL, COMMAND_BLOCK, DIAMOND, DIRT,
    ENDER_CHEST, ENDER_EYE, FEATHER, FERMENTED_SPIDER_EYE, IRON_SWORD, LEATHER_BOOTS, LIME_DYE, NAUTILUS_SHELL,
    NETHER_WART, RED_DYE, RED_STAINED_GLASS_PANE, REDSTONE, SHIELD, SNOWBALL, STICK, STONE, STRING
}
