/*
 * Boots the staff-mode plugin and serves as the shared access point for its services. onEnable
 * stores a static instance and builds the tool key and every manager. It then binds three command
 * executors and registers nine listeners, one of which is the chat input manager itself, and
 * finally warns about each absent optional plugin. Commands, GUIs and listeners receive this
 * object and reach the managers through its getters or the static get(). onDisable hands shutdown
 * to the staff manager when one was created.
 */
package com.lorlarix;

import com.lorlarix.commands.InvSeeCommand;
import com.lorlarix.commands.StaffCommand;
import com.lorlarix.commands.StaffModeAdminCommand;
import com.lorlarix.listeners.CommandGuardListener;
import com.lorlarix.listeners.FreezeListener;
import com.lorlarix.listeners.GameModeGuardListener;
import com.lorlarix.listeners.GuiClickListener;
import com.lorlarix.listeners.InventoryProtectListener;
import com.lorlarix.listeners.JoinQuitListener;
import com.lorlarix.listeners.StaffModeCommandLockListener;
import com.lorlarix.listeners.StaffToolListener;
import com.lorlarix.managers.ChatInputManager;
import com.lorlarix.managers.ConfigManager;
import com.lorlarix.managers.FreezeManager;
import com.lorlarix.managers.GameRuleManager;
import com.lorlarix.managers.RandomTpManager;
import com.lorlarix.managers.RankManager;
import com.lorlarix.managers.StaffManager;
import com.lorlarix.managers.VanishManager;
import com.lorlarix.managers.WarnManager;
import com.lorlarix.utils.ToolManager;

import org.bukkit.NamespacedKey;
import org.bukkit.plugin.java.JavaPlugin;

public final class StaffModePlugin extends JavaPlugin {

    /**
     * Set at the start of onEnable; get() returns null before the plugin is enabled.
     */
    private static StaffModePlugin instance;
    /**
     * Key in this plugin's namespace with the name staffmode_tool, handed out through
     * getToolKey().
     */
    private NamespacedKey toolKey;

    private ConfigManager configManager;
    private ToolManager toolManager;
    private StaffManager staffManager;
    private FreezeManager freezeManager;
    private VanishManager vanishManager;
    private WarnManager warnManager;
    private RandomTpManager randomTpManager;
    private GameRuleManager gameRuleManager;
    private ChatInputManager chatInputManager;
    private RankManager rankManager;

    @Override
    public void onEnable() {
        instance = this;
        toolKey = new NamespacedKey(this, "staffmode_tool");

        // ConfigManager comes first because the rank, warn and staff managers take it as a
        // constructor argument, and RankManager must exist before WarnManager, which receives it.
        this.configManager = new ConfigManager(this);
        this.toolManager = new ToolManager(this);
        this.rankManager = new RankManager(configManager);
        this.freezeManager = new FreezeManager();
        this.vanishManager = new VanishManager(this);
        this.warnManager = new WarnManager(this, configManager, rankManager);
        this.randomTpManager = new RandomTpManager(this);
        this.gameRuleManager = new GameRuleManager();
        this.chatInputManager = new ChatInputManager(this);
        // Every manager field is assigned before any executor or listener below is constructed, so
        // getters called from those constructors return the new objects.
        this.staffManager = new StaffManager(this, configManager);

        // getCommand returns null for a name not declared in the plugin descriptor, so each of
        // these names must be declared there or enabling stops here with an exception.
        getCommand("staff").setExecutor(new StaffCommand(this));
        getCommand("invsee").setExecutor(new InvSeeCommand(this));
        getCommand("staffmode").setExecutor(new StaffModeAdminCommand(this));

        getServer().getPluginManager().registerEvents(new StaffToolListener(this), this);
        getServer().getPluginManager().registerEvents(new InventoryProtectListener(this), this);
        getServer().getPluginManager().registerEvents(new FreezeListener(this), this);
        getServer().getPluginManager().registerEvents(new GuiClickListener(this), this);
        // The same instance held in chatInputManager is registered, so the getter and the event
        // handlers share one state.
        getServer().getPluginManager().registerEvents(chatInputManager, this);
        getServer().getPluginManager().registerEvents(new JoinQuitListener(this), this);
        getServer().getPluginManager().registerEvents(new GameModeGuardListener(this), this);
        getServer().getPluginManager().registerEvents(new CommandGuardListener(this), this);
        getServer().getPluginManager().registerEvents(new StaffModeCommandLockListener(this), this);

        checkSoftDependencies();

        getLogger().info("StaffMode active !");
    }

    /**
     * Checks only whether each plugin is loaded, by name; a missing one produces a console warning
     * and enabling continues.
     */
    private void checkSoftDependencies() {
        if (getServer().getPluginManager().getPlugin("AdvancedBan") == null) {
            // The text comes from the missing-dependency key with plugin and feature placeholders,
            // then has its colour codes stripped for the console.
            getLogger().warning(stripColor(configManager.message("missing-dependency",
                "plugin", "AdvancedBan", "feature", "les outils mute/ban")));
        }
        if (getServer().getPluginManager().getPlugin("CustomEC") == null) {
            getLogger().warning(stripColor(configManager.message("missing-dependency",
                "plugin", "CustomEC", "feature", "l'outil endersee")));
        }
    }

    /**
     * Removes a section sign followed by one lowercase code character (0-9, a-f, k-o or r); for
     * example §cAdvancedBan§r becomes AdvancedBan, while an uppercase §C is left in place.
     */
    private static String stripColor(String message) {
        return message.replaceAll("§[0-9a-fk-or]", "");
    }

    @Override
    public void onDisable() {
        // staffManager is still null if onEnable failed before assigning it, so the shutdown call
        // is skipped in that case.
        if (staffManager != null) {
            staffManager.disableAllOnShutdown();
        }
        getLogger().info("StaffMode desactive.");
    }

    public static StaffModePlugin get() {
        return instance;
    }

    public NamespacedKey getToolKey() {
        return toolKey;
    }

    public ConfigManager getConfigManager() {
        return configManager;
    }

    public ToolManager getToolManager() {
        return toolManager;
    }

    public StaffManager getStaffManager() {
        return staffManager;
    }

    public FreezeManager getFreezeManager() {
        return freezeManager;
    }

    public VanishManager getVanishManager() {
        return vanishManager;
    }

    public WarnManager getWarnManager() {
        return warnManager;
    }

    public RandomTpManager getRandomTpManager() {
        return randomTpManager;
    }

    public GameRuleManager getGameRuleManager() {
        return gameRuleManager;
    }

    public ChatInputManager getChatInputManager() {
        return chatInputManager;
    }

    public RankManager getRankManager() {
        return rankManager;
    }
}
