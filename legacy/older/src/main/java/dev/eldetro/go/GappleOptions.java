package dev.eldetro.go;

import dev.eldetro.go.commands.GappleOptionsCommands;
import dev.eldetro.go.commands.GappleOptionsTabComplete;
import dev.eldetro.go.listeners.Crafting;
import dev.eldetro.go.listeners.DeathDrops;
import dev.eldetro.go.listeners.EnderpearlConsume;
import dev.eldetro.go.listeners.GoldenApplesConsume;
import dev.eldetro.go.listeners.JoinUpdateNotifier;
import dev.eldetro.go.ndev.EldetroHandler;
import dev.eldetro.go.ndev.EldetroUtils;
import dev.eldetro.go.tasks.GOTaskHandler;
import dev.eldetro.go.utils.inner.NewRecipe;
import dev.eldetro.go.utils.inner.OldRecipe;
import dev.eldetro.gox.maven.bukkit.Metrics;
import dev.eldetro.gox.maven.iridiumcolorapi.IridiumColorAPI;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Plugin main class. The server creates it once and then calls onEnable, which sets up files,
 * cache, commands, listeners, optional recipes, hooks, update check, metrics and the cooldown task
 * handler, in that order.
 */
public class GappleOptions extends JavaPlugin {
    // Instance of main class
    private static GappleOptions instance;

    // Constructor, stores the instance
    public GappleOptions() {
        // The static instance is assigned in the constructor, not in onEnable, so getInstance
        // already works while onEnable is running.
        instance = this;
    }

    // Get instance
    public static GappleOptions getInstance() {
        return instance;
    }

    // Initial NDEV Classes
    public EldetroHandler nhandler = new EldetroHandler();

    public EldetroUtils nutils = new EldetroUtils();

    public GOTaskHandler taskHandler;

    // Prefix
    public String prefix;

    public static Boolean offHandAvailable;


    @Override
    public void onEnable() {
        // Plain substring match on the server version text: only servers whose version contains
        // 1.16, 1.17 or 1.18 get the gradient prefix. Any other version gets the plain colour-code
        // prefix.
        boolean highOrGreater = Bukkit.getVersion().contains("1.16") || Bukkit.getVersion().contains("1.17") || Bukkit.getVersion().contains("1.18");

        // Prefix
        String npx = "&8[&e&lGappleOptions&8]&r";
        String npx2 = "<GRADIENT:FFE609>&lGappleOptions</GRADIENT:FF3CBD>";

        // Applying prefix according to version
        prefix = IridiumColorAPI.process(highOrGreater ? "§8["+npx2+"§8]§r" : npx);

        // Send Console startup message.
        Bukkit.getConsoleSender().sendMessage(" ");
        Bukkit.getConsoleSender().sendMessage(prefix + " §7" + this.getDescription().getVersion() + "§f, a §afree §fresource by §7Examplesoft §f- §7Thanks for using!");
        Bukkit.getConsoleSender().sendMessage(" ");

        // The flag is forced to false before any setup step runs. Code reading it during setup
        // sees false until the assignment after metrics.
        offHandAvailable = false;
        // Generate all needed files.
        generateFiles();
        // Cache all needed values for the plugin.
        cache();
        // Fetch all aliases for the command.
        fetchAliases();
        // Register all commands.
        registerCommands();
        // Register all listeners.
        registerListeners();

        // If feature is enabled, register the custom recipe crafting
        if (nhandler.getCacheHandler().getGapplesCraftingEnabled())
            customRecipe();

        // Check for dependencies
        checkHooks();
        // Check for updates.
        checkUpdates();
        // Starts the Metrics service.
        startMetricsService();

        // Assigned only after every setup step, so the true value is visible only after onEnable
        // reaches this point.
        offHandAvailable = !Bukkit.getVersion().contains("1.8");

        // Created last. Until this runs, taskHandler is null, and the reset command dereferences
        // it.
        taskHandler = new GOTaskHandler();
    }

    // Function that generates the folder with all necessary files.
    public void generateFiles() {
        // EldetroHandler - Configuration Module.
        nhandler.getConfigurationHandler().generateFiles(instance);
    }

    // Function that cache all the values of the configuration.
    public void cache() {
        // EldetroHandler - Cache Module.
        nhandler.getCacheHandler().cache(instance);
    }

    public void checkUpdates() {
        // EldetroHandler - Update Checker Module.
        nhandler.getUpdateHandler().checkForUpdates(instance);
    }

    private void checkHooks() {
        nhandler.getHooksHandler().checkForHooks(instance);
    }


    public void fetchAliases() {
        nutils.fetchAliases(instance);
    }

    // Function that starts the Metrics system
    private void startMetricsService() {
        new Metrics(this, 6042); // bStats ID = 6042
    }

    // Function that registers custom crafting recipe for Gapples
    private void customRecipe() {
        // 1.8 and 1.9 servers use the old recipe method, newer ones the new method.
        if (Bukkit.getVersion().contains("1.8") || Bukkit.getVersion().contains("1.9"))
            OldRecipe.addRecipe(this);
        else
            NewRecipe.addNewRecipe(this);
    }

    // Function that registers the commands
    private void registerCommands() {
        // getCommand returns null when "gappleoptions" is not declared in the plugin description,
        // so both lines depend on that declaration.
        getCommand("gappleoptions").setExecutor(new GappleOptionsCommands(this));
        getCommand("gappleoptions").setTabCompleter(new GappleOptionsTabComplete(this));
    }

    // Function that registers the specific event listeners
    private void registerListeners() {
        Bukkit.getPluginManager().registerEvents(new GoldenApplesConsume(this), this);
        Bukkit.getPluginManager().registerEvents(new Crafting(this), this);
        Bukkit.getPluginManager().registerEvents(new DeathDrops(this), this);
        Bukkit.getPluginManager().registerEvents(new JoinUpdateNotifier(this), this);
        Bukkit.getPluginManager().registerEvents(new EnderpearlConsume(this), this);
    }
}
