/*
 * Bukkit plugin entry point that wires the plugin up when the server enables it. The constructor
 * publishes a static singleton, and onEnable runs a fixed start-up sequence. It writes the config
 * files, caches them, loads console messages and checks for updates. It then builds a
 * version-dependent prefix, loads aliases, registers commands and listeners, adds the crafting
 * recipe if enabled, checks hooks and starts metrics. It then fixes the offhand flag, creates the
 * task handler and loads permissions. cache() runs before the crafting check that reads the cached
 * setting.
 */
package dev.eldetro.go;

import org.bstats.bukkit.Metrics;
import dev.eldetro.go.commands.GappleOptionsCommands;
import dev.eldetro.go.commands.GappleOptionsTabComplete;
import dev.eldetro.go.listeners.Crafting;
import dev.eldetro.go.listeners.DeathDrops;
import dev.eldetro.go.listeners.EnderpearlConsume;
import dev.eldetro.go.listeners.GoldenApplesConsume;
import dev.eldetro.go.listeners.JoinUpdateNotifier;
import dev.eldetro.go.listeners.WindChargeConsume;
import dev.eldetro.go.ndev.EldetroHandler;
import dev.eldetro.go.ndev.EldetroUtils;
import dev.eldetro.go.ndev.colorapi.IridiumColorAPI;
import dev.eldetro.go.perms.GOPermHandler;
import dev.eldetro.go.tasks.GOTaskHandler;
import dev.eldetro.go.utils.inner.NewRecipe;
import dev.eldetro.go.utils.inner.OldRecipe;

import lombok.SneakyThrows;
import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

@SuppressWarnings("ALL")
public class GappleOptions extends JavaPlugin {

    /**
     * Assigned in the constructor, so getInstance works as soon as Bukkit creates the plugin,
     * before onEnable runs.
     */
    private static GappleOptions instance;
    public GappleOptions() { instance = this; }
    public static GappleOptions getInstance() { return instance; }

    private EldetroHandler nHandler = new EldetroHandler();
    private EldetroUtils nUtils = new EldetroUtils();
    private GOPermHandler permHandler = new GOPermHandler();

    /**
     * Null until near the end of onEnable; ResetCommand reads the cooldown maps held here.
     */
    public GOTaskHandler taskHandler;

    public static Boolean offHandAvailable;

    public String prefix;

    public void onEnable() {
        generateFiles();
        cache();

        getNHandler().getMessageFeedbackHandler().loadConsoleMessages();

        checkUpdates();

        // Servers reported above 1.16 get a hex gradient prefix; older ones get legacy ampersand
        // colour codes only.
        if(getNUtils().isAbove1_16()) {
            prefix = IridiumColorAPI.process("&8[<GRADIENT:FFE609>GappleOptions</GRADIENT:FF3CBD>&8]");
        }else {
            prefix = IridiumColorAPI.process("&8[&eGappleOptions&8]");
        }

        getNHandler().getMessageFeedbackHandler().sendConsoleMessage("STARTUP", prefix, getDescription().getVersion());

        // Stays false while commands and listeners are registered; the real value is computed
        // after metrics start.
        offHandAvailable = false;

        fetchAliases();

        registerCommands();
        registerListeners();

        // Reads the value stored by cache() above, so the recipe is only added when crafting is
        // enabled in the config.
        if(getNHandler().getCacheHandler().getGapplesCraftingEnabled()) { customRecipe(); }

        checkHooks();

        startMetricsService();

        // Offhand is treated as present on every version but 1.8, as in the throw listeners.
        offHandAvailable = !(Bukkit.getVersion().contains("1.8") && !Bukkit.getVersion().contains("1.21.8"));

        taskHandler = new GOTaskHandler();

        getNHandler().getMessageFeedbackHandler().loadTextComponents(this);

        getPermHandler().loadPerms();
    }

    public void generateFiles() {
        getNHandler().getConfigurationHandler().generateFiles(instance);
    }

    public void cache() {
        getNHandler().getCacheHandler().cache(instance);
    }

    /**
     * Lombok rethrows any checked exception from the update handler without declaring it, so a
     * failure here ends onEnable.
     */
    @SneakyThrows
    private void checkUpdates() {
        getNHandler().getUpdateHandler().fetchVersionFromServer(instance);
        getNHandler().getUpdateHandler().checkForUpdates(instance);
    }

    private void checkHooks() { getNHandler().getHooksHandler().checkForHooks(instance); }

    private void fetchAliases() {
        getNUtils().fetchAliases(instance);
    }

    private void startMetricsService() {
        // Passed to the bStats Metrics constructor to identify the plugin; the created object is
        // not stored.
        int pluginId = 6042;
        new Metrics(this, pluginId);
    }

    private void customRecipe() {
        // Plain substring test on the server version string: any string containing "1.8" or "1.9"
        // takes the old recipe path.
        if(Bukkit.getVersion().contains("1.8") || Bukkit.getVersion().contains("1.9")) {
            OldRecipe.addRecipe(this);
        }else {
            NewRecipe.addNewRecipe(this);
        }
    }

    private void registerCommands() {
        // getCommand returns null unless "gappleoptions" is declared in plugin.yml; the same
        // command gets both executor and tab completer.
        getCommand("gappleoptions").setExecutor(new GappleOptionsCommands(this));
        getCommand("gappleoptions").setTabCompleter(new GappleOptionsTabComplete(this));
    }

    private void registerListeners() {
        Bukkit.getPluginManager().registerEvents(new GoldenApplesConsume(this), this);
        Bukkit.getPluginManager().registerEvents(new Crafting(this), this);
        Bukkit.getPluginManager().registerEvents(new DeathDrops(this), this);
        Bukkit.getPluginManager().registerEvents(new JoinUpdateNotifier(this), this);
        Bukkit.getPluginManager().registerEvents(new EnderpearlConsume(this), this);
        // The wind charge listener is only registered on versions above 1.21.
        if(getNUtils().isAbove1_21()) {
            Bukkit.getPluginManager().registerEvents(new WindChargeConsume(this), this);
        }
    }

    public EldetroHandler getNHandler() {
        return nHandler;
    }
    public EldetroUtils getNUtils() {
        return nUtils;
    }
    public GOPermHandler getPermHandler() { return permHandler; }
}
