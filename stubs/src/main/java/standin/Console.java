/* Stand-in for the Paper server: loads the plug-in from its plugin.yml as a server does, and takes players' actions
   on its console, one line an action (see README). */
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.StringJoiner;

import org.bukkit.GameMode;
import org.bukkit.GameRule;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryDragEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerAttemptPickupItemEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerSwapHandItemsEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public final class Console {

    private final Server server;
    private final JavaPlugin plugin;

    /** Starts the plug-in whose plugin.yml the loader holds, with plugins/NAME/ under workDir as its data folder. */
    @SuppressWarnings("unchecked")
    public Console(File workDir, ClassLoader loader, PrintStream out) throws ReflectiveOperationException, IOException {
        server = new Server(out);
        Map<String, Object> descriptor;
        try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
            descriptor = new Yaml().load(in);
        }
        String name = (String) descriptor.get("name");
        Map<String, Map<String, Object>> commands = (Map<String, Map<String, Object>>) descriptor.get("commands");
        commands.forEach((command, properties) -> server.registerCommand(new PluginCommand(command,
                String.valueOf(properties.getOrDefault("usage", "/" + command)))));
        plugin = (JavaPlugin) loader.loadClass((String) descriptor.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(server, name, new File(workDir, "plugins/" + name));
        server.getPluginManager().addPlugin(plugin);
        plugin.onEnable();
    }

    /** java -jar stubs.jar PLUGIN.jar, in the folder that holds plugins/. */
    public static void main(String[] args) throws Exception {
        ClassLoader loader = new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()},
                Console.class.getClassLoader());
        new Console(new File("."), loader, System.out).run(new BufferedReader(new InputStreamReader(System.in)));
    }

    /** Takes each line until "stop" or the end of input, then stops the plug-in. */
    public void run(BufferedReader in) throws IOException {
        String line;
        while ((line = in.readLine()) != null && !line.trim().equals("stop")) {
            act(line.trim());
        }
        stop();
    }

    public void stop() {
        plugin.onDisable();
    }

    /** One console line; the tasks it scheduled run once it is done. */
    public void act(String line) {
        if (line.isEmpty()) {
            return;
        }
        String[] words = line.split(" +");
        switch (words[0]) {
            case "join" -> server.join(words[1], Arrays.asList(words).subList(2, words.length));
            case "quit" -> server.quit(player(words[1]));
            case "op" -> player(words[1]).setOp(true);
            case "give" -> player(words[1]).getInventory().addItem(new ItemStack(Material.valueOf(words[2]),
                    words.length > 3 ? Integer.parseInt(words[3]) : 1));
            default -> {
                Player player = server.getPlayerExact(words[0]);
                if (player != null && words.length > 1) {
                    playerAction(player, words, line.substring(line.indexOf(' ') + 1));
                } else {
                    server.dispatchCommand(server.getConsoleSender(), line);
                }
            }
        }
        server.getScheduler().runPending();
    }

    private Player player(String name) {
        Player player = server.getPlayerExact(name);
        if (player == null) {
            throw new IllegalArgumentException(name + " is not online");
        }
        return player;
    }

    private void playerAction(Player player, String[] words, String action) {
        if (action.startsWith("/")) {
            PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(player, action);
            server.getPluginManager().callEvent(event);
            if (!event.isCancelled()) {
                player.performCommand(action.substring(1));
            }
            return;
        }
        PlayerInventory own = player.getInventory();
        Inventory view = player.getOpenPanel() != null ? player.getOpenPanel() : own;
        ItemStack held = own.getItemInMainHand();
        ItemStack cursor = player.getItemOnCursor();
        switch (words[1]) {
            // The handlers run on the thread that reads the console and the broadcast uses the
            // text as typed, whereas Paper usually calls this event off the main thread and sends
            // the message and format that the handlers leave in it.
            case "chat" -> {
                String text = action.substring("chat".length()).trim();
                AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player, text);
                server.getPluginManager().callEvent(event);
                if (!event.isCancelled()) {
                    server.getOnlinePlayers().forEach(p -> p.sendMessage("<" + player.getName() + "> " + text));
                }
            }
            case "hold" -> own.setHeldItemSlot(Integer.parseInt(words[2]));
            case "use" -> server.getPluginManager().callEvent(words.length > 2
                    ? new PlayerInteractEntityEvent(player, player(words[2]), EquipmentSlot.HAND)
                    : new PlayerInteractEvent(player, Action.RIGHT_CLICK_AIR, held, EquipmentSlot.HAND));
            // Every allowed click swaps the cursor with the slot, even when both hold the same
            // material, whereas on Paper a left click with matching items merges them into one
            // stack.
            case "click" -> {
                int slot = Integer.parseInt(words[2]);
                // With a panel open, the slots past its end are the player's own inventory, from 0.
                Inventory clicked = slot < view.getSize() ? view : own;
                int index = clicked == view ? slot : slot - view.getSize();
                ItemStack current = clicked.getItem(index);
                if (allowed(player, new InventoryClickEvent(player, view, clicked, index, current, cursor))) {
                    clicked.setItem(index, cursor);
                    player.setItemOnCursor(current);
                }
            }
            case "drag" -> {
                int slot = Integer.parseInt(words[2]);
                Map<Integer, ItemStack> newItems = new HashMap<>();
                newItems.put(slot, cursor);
                if (allowed(player, new InventoryDragEvent(player, newItems))) {
                    view.setItem(slot, cursor);
                    player.setItemOnCursor(null);
                }
            }
            // An allowed drop empties the whole held slot, whereas on Paper the plain drop key
            // throws a single item and leaves the rest of the stack in hand.
            case "drop" -> {
                if (allowed(player, new PlayerDropItemEvent(player, new Item(held, player.getLocation())))) {
                    own.setItem(own.getHeldItemSlot(), null);
                }
            }
            case "swap" -> {
                ItemStack offHand = own.getItemInOffHand();
                if (allowed(player, new PlayerSwapHandItemsEvent(player, offHand, held))) {
                    own.setItem(own.getHeldItemSlot(), offHand);
                    own.setItem(PlayerInventory.OFF_HAND_SLOT, held);
                }
            }
            // An allowed place only takes one item from the held stack and sets no block in the
            // world, unlike Paper, where the block then stands at the clicked spot.
            case "place" -> {
                if (held != null && allowed(player, new BlockPlaceEvent(player, held))) {
                    held.setAmount(held.getAmount() - 1);
                    own.setItem(own.getHeldItemSlot(), held.getAmount() > 0 ? held : null);
                }
            }
            // Only the attempt event is called, whereas on Paper a pickup that passes it also
            // calls EntityPickupItemEvent, which handlers can cancel as well.
            case "pickup" -> {
                ItemStack item = new ItemStack(Material.valueOf(words[2]));
                if (allowed(player, new PlayerAttemptPickupItemEvent(player, new Item(item, player.getLocation())))) {
                    own.addItem(item);
                }
            }
            case "gamemode" -> {
                GameMode mode = GameMode.valueOf(words[2].toUpperCase(Locale.ROOT));
                player.setGameMode(mode);
                print(player, "PlayerGameModeChangeEvent", player.getGameMode() == mode);
            }
            case "move" -> {
                Location to = new Location(server.getWorld(), Double.parseDouble(words[2]),
                        Double.parseDouble(words[3]), Double.parseDouble(words[4]));
                if (allowed(player, new PlayerMoveEvent(player, player.getLocation(), to))) {
                    player.teleport(to);
                }
            }
            case "look" -> look(player);
            default -> server.dispatchCommand(server.getConsoleSender(), player.getName() + " " + action);
        }
    }

    /** Calls the event and prints whether it was cancelled. */
    private boolean allowed(Player player, Event event) {
        server.getPluginManager().callEvent(event);
        print(player, event.getClass().getSimpleName(), !event.isCancelled());
        return !event.isCancelled();
    }

    private void print(Player player, String event, boolean allowed) {
        server.print("[event] " + player.getName() + " " + event + (allowed ? " allowed" : " cancelled"));
    }

    private void look(Player player) {
        String prefix = "[look " + player.getName() + "] ";
        server.print(prefix + player.getGameMode() + ", allowFlight " + player.getAllowFlight() + ", flying "
                + player.isFlying() + ", at " + player.getLocation() + ", reducedDebugInfo "
                + Boolean.TRUE.equals(player.getWorld().getGameRuleValue(GameRule.REDUCED_DEBUG_INFO))
                + ", held slot " + player.getInventory().getHeldItemSlot());
        printSlots(prefix + "slot ", player.getInventory());
        if (player.getOpenPanel() != null) {
            server.print(prefix + "panel " + player.getOpenPanel().getTitle());
            printSlots(prefix + "panel slot ", player.getOpenPanel());
        }
        StringJoiner seen = new StringJoiner(", ");
        server.getOnlinePlayers().stream().filter(p -> p != player && player.canSee(p))
                .forEach(p -> seen.add(p.getName()));
        server.print(prefix + "sees " + seen);
    }

    private void printSlots(String prefix, Inventory inventory) {
        for (int slot = 0; slot < inventory.getSize(); slot++) {
            if (inventory.getItem(slot) != null) {
                server.print(prefix + slot + ": " + inventory.getItem(slot));
            }
        }
    }
}
