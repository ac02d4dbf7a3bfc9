/* Stand-in for the server's API (Paper): only the members that the plug-in and the stand-in console call. */
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.event.player.PlayerGameModeChangeEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.Plugin;

/** A player of an offline-mode server: the UUID comes from the name. An operator holds every permission. */
public class Player extends HumanEntity implements CommandSender {

    private final Server server;
    private final String name;
    private final Set<String> permissions = new HashSet<>();
    private final Set<UUID> hidden = new HashSet<>();
    private final PlayerInventory inventory = new PlayerInventory();
    private boolean op;
    private GameMode gameMode = GameMode.SURVIVAL;
    private boolean allowFlight;
    private boolean flying;
    private Inventory openPanel;
    private ItemStack cursor;

    public Player(Server server, String name, Location location) {
        super(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)), location);
        this.server = server;
        this.name = name;
    }

    /** Stand-in host: a new connection holds these permissions and sees everyone again. */
    public void joined(Collection<String> granted) {
        permissions.clear();
        permissions.addAll(granted);
        hidden.clear();
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void sendMessage(String message) {
        server.print("[" + name + "] " + message);
    }

    public boolean hasPermission(String permission) {
        // Any permission is true for an operator here, whereas in Bukkit op status does not grant
        // a permission registered with default false, nor one the player was given as false.
        return op || permissions.contains(permission);
    }

    public boolean isOp() {
        return op;
    }

    public void setOp(boolean op) {
        this.op = op;
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    public GameMode getGameMode() {
        return gameMode;
    }

    /** The change is announced first and only made when no listener cancelled it. */
    public void setGameMode(GameMode mode) {
        PlayerGameModeChangeEvent event = new PlayerGameModeChangeEvent(this, mode);
        if (mode != gameMode) {
            server.getPluginManager().callEvent(event);
            if (!event.isCancelled()) {
                // Only the mode field changes, whereas on the real server switching to creative or
                // spectator also turns on allowed flight.
                gameMode = mode;
            }
        }
    }

    public boolean getAllowFlight() {
        return allowFlight;
    }

    public void setAllowFlight(boolean allowFlight) {
        this.allowFlight = allowFlight;
    }

    public boolean isFlying() {
        return flying;
    }

    public void setFlying(boolean flying) {
        // Accepts true even when flight is not allowed, whereas Bukkit throws
        // IllegalArgumentException in that case.
        this.flying = flying;
    }

    public void hidePlayer(Plugin plugin, Player player) {
        hidden.add(player.getUniqueId());
    }

    public void showPlayer(Plugin plugin, Player player) {
        hidden.remove(player.getUniqueId());
    }

    public boolean canSee(Player player) {
        return !hidden.contains(player.getUniqueId());
    }

    public void openInventory(Inventory inventory) {
        this.openPanel = inventory;
    }

    public void closeInventory() {
        this.openPanel = null;
    }

    /** Stand-in host: the panel open in front of the player, or null. */
    public Inventory getOpenPanel() {
        return openPanel;
    }

    public ItemStack getItemOnCursor() {
        return cursor;
    }

    public void setItemOnCursor(ItemStack item) {
        this.cursor = item;
    }

    public boolean performCommand(String command) {
        return Bukkit.dispatchCommand(this, command);
    }

    public void kickPlayer(String message) {
        server.print("[" + name + "] kicked: " + message);
        server.quit(this);
    }
}
