package com.lorlarix.managers;

import java.util.Arrays;

import org.bukkit.GameMode;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/** What a staff member had before entering staff mode, given back when they leave it. */
public class StaffData {

    /**
     * Slot order as given by getContents; restore puts each item back in its own slot.
     */
    private final ItemStack[] contents;
    private final GameMode gameMode;
    private final boolean allowFlight;
    private final boolean flying;

    private StaffData(ItemStack[] contents, GameMode gameMode, boolean allowFlight, boolean flying) {
        this.contents = contents;
        this.gameMode = gameMode;
        this.allowFlight = allowFlight;
        this.flying = flying;
    }

    /** The whole inventory (main slots, armour and off hand), the game mode and the flight state. */
    public StaffData(Player player) {
        this(player.getInventory().getContents(), player.getGameMode(), player.getAllowFlight(), player.isFlying());
    }

    public void restore(Player player) {
        // Game mode goes back before the flight flags, since changing it can reset them.
        // allowFlight must be set before flying.
        player.getInventory().setContents(contents);
        player.setGameMode(gameMode);
        player.setAllowFlight(allowFlight);
        player.setFlying(flying);
    }

    public void write(YamlConfiguration yaml) {
        // Empty slots stay in the list as nulls, so every item comes back to its own slot.
        yaml.set("contents", Arrays.asList(contents));
        // Stored by name so that GameMode.valueOf in read accepts it.
        yaml.set("gamemode", gameMode.name());
        yaml.set("allow-flight", allowFlight);
        yaml.set("flying", flying);
    }

    public static StaffData read(YamlConfiguration yaml) {
        // A file without contents, or with an unknown game mode name, makes this throw.
        return new StaffData(yaml.getList("contents").toArray(new ItemStack[0]),
                GameMode.valueOf(yaml.getString("gamemode")), yaml.getBoolean("allow-flight"), yaml.getBoolean("flying"));
    }
}
