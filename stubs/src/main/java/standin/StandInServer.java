// Stand-in for the host server that runs this plug-in, which no registry here serves (see README, "Stand-ins").
package standin;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.PrepareItemCraftEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.CraftingInventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.Recipe;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Stand-in for the game server that loads this plug-in: worlds, players, plug-ins from jars or
 * the class path, commands from plugin.yml, events, recipes and a tick-driven scheduler.
 */
public class StandInServer implements Server {
    private final File pluginsFolder;
    private final PrintStream out;
    private final StandInScheduler scheduler;
    private final StandInPluginManager pluginManager;
    private final StandInConsole console;
    private final Map<String, StandInWorld> worlds = new LinkedHashMap<>();
    private final Map<UUID, StandInPlayer> players = new LinkedHashMap<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final List<Recipe> recipes = new ArrayList<>();
    private final Set<String> operators = new HashSet<>();
    private final Map<String, Set<String>> granted = new HashMap<>();

    public StandInServer(File folder, PrintStream out) {
        this.pluginsFolder = new File(folder, "plugins");
        this.out = out;
        this.scheduler = new StandInScheduler(out);
        this.pluginManager = new StandInPluginManager(out);
        this.console = new StandInConsole(out);
        worlds.put("world", new StandInWorld("world", out));
        worlds.put("world_nether", new StandInWorld("world_nether", out));
        ShapedRecipe goldenApple = new ShapedRecipe(NamespacedKey.minecraft("golden_apple"), new ItemStack(Material.GOLDEN_APPLE));
        goldenApple.shape("GGG", "GAG", "GGG");
        goldenApple.setIngredient('G', Material.GOLD_INGOT);
        goldenApple.setIngredient('A', Material.APPLE);
        recipes.add(goldenApple);
    }

    /**
     * Becomes the running server: XSeries runs without the game's internals, metrics stay off
     * (nothing leaves the machine), and the host's PlaceholderAPI and WorldGuard are enabled,
     * except those named in the system property standin.without (comma separated).
     */
    public void start() throws IOException {
        System.setProperty("xseries.xreflection.disable.minecraft", "true");
        Bukkit.setServer(this);
        File metrics = new File(pluginsFolder, "bStats/config.yml");
        metrics.getParentFile().mkdirs();
        Files.write(metrics.toPath(), "enabled: false\n".getBytes(StandardCharsets.UTF_8));
        List<String> without = Arrays.asList(System.getProperty("standin.without", "").split(","));
        for (String name : Arrays.asList("PlaceholderAPI", "WorldGuard")) {
            if (without.contains(name)) {
                continue;
            }
            HostPlugin plugin = new HostPlugin();
            plugin.init(this, new PluginDescriptionFile(name, "stand-in", HostPlugin.class.getName()), new File(pluginsFolder, name));
            pluginManager.addPlugin(plugin);
            plugin.setEnabled(true);
        }
    }

    /** Loads every jar in the plugins folder through one class loader, so each sees the others' classes. */
    public void loadPlugins() throws Exception {
        File[] jars = pluginsFolder.listFiles((dir, name) -> name.endsWith(".jar"));
        List<URL> urls = new ArrayList<>();
        for (File jar : jars == null ? new File[0] : jars) {
            urls.add(jar.toURI().toURL());
        }
        URLClassLoader loader = new URLClassLoader(urls.toArray(new URL[0]), getClass().getClassLoader());
        for (URL jar : urls) {
            // Plug-ins are loaded in file order, with no ordering by depend or softdepend, and
            // onLoad is never called; Bukkit sorts plug-ins by their dependencies and calls onLoad
            // on each one before enabling any.
            loadPlugin(loader, new URL("jar:" + jar + "!/plugin.yml"));
        }
    }

    /** Reads plugin.yml, constructs the main class, gives it this server and registers its commands. */
    @SuppressWarnings("unchecked")
    public JavaPlugin loadPlugin(ClassLoader loader, URL descriptor) throws Exception {
        PluginDescriptionFile description;
        try (InputStream in = descriptor.openStream()) {
            description = new PluginDescriptionFile(in);
        }
        JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain(), true, loader).getDeclaredConstructor().newInstance();
        plugin.init(this, description, new File(pluginsFolder, description.getName()));
        pluginManager.addPlugin(plugin);
        for (Map.Entry<String, Map<String, Object>> entry : description.getCommands().entrySet()) {
            Object declared = entry.getValue() == null ? null : entry.getValue().get("aliases");
            List<String> aliases = declared instanceof List ? (List<String>) declared
                    : declared == null ? Collections.emptyList() : Collections.singletonList(declared.toString());
            PluginCommand command = new PluginCommand(entry.getKey(), plugin);
            // A later plug-in's command with the same name replaces an earlier one here, and no
            // plugin:command fallback label is made; Bukkit keeps the first command and reaches
            // the other one through that label.
            commands.put(entry.getKey().toLowerCase(Locale.ROOT), command);
            for (String alias : aliases) {
                commands.putIfAbsent(alias.toLowerCase(Locale.ROOT), command);
            }
        }
        return plugin;
    }

    /** Enables every loaded plug-in; one that fails to enable is reported and disabled. */
    public void enablePlugins() {
        for (Plugin plugin : new ArrayList<>(pluginManager.getPlugins())) {
            try {
                ((JavaPlugin) plugin).setEnabled(true);
            } catch (Throwable ex) {
                out.println("Error occurred while enabling " + plugin.getName());
                ex.printStackTrace(out);
                ((JavaPlugin) plugin).setEnabled(false);
            }
        }
    }

    public void stop() {
        for (Plugin plugin : pluginManager.getPlugins()) {
            ((JavaPlugin) plugin).setEnabled(false);
        }
    }

    /** Runs server ticks: scheduled tasks, then potion effects counting down. */
    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            scheduler.tick();
            for (StandInPlayer player : new ArrayList<>(players.values())) {
                player.tickEffects();
            }
        }
    }

    /** A player joins at the spawn of the first world. */
    public StandInPlayer join(String name) {
        StandInPlayer player = new StandInPlayer(this, name, new Location(worlds.get("world"), 0, 64, 0), out);
        players.put(player.getUniqueId(), player);
        // Only the join event fires here; a real server also fires its login events before the
        // join.
        pluginManager.callEvent(new PlayerJoinEvent(player));
        return player;
    }

    public StandInWorld getWorld(String name) { return worlds.get(name); }

    /** Makes a player an operator, online or not, as the server's operator list does. */
    public void op(String name) {
        operators.add(name.toLowerCase(Locale.ROOT));
    }

    public boolean isOperator(String name) {
        return operators.contains(name.toLowerCase(Locale.ROOT));
    }

    /** Grants a permission node to a player, online or not, as a permissions plug-in does. */
    public void grant(String name, String node) {
        granted.computeIfAbsent(name.toLowerCase(Locale.ROOT), key -> new LinkedHashSet<>()).add(node.toLowerCase(Locale.ROOT));
    }

    public Set<String> grantedTo(String name) {
        return granted.getOrDefault(name.toLowerCase(Locale.ROOT), Collections.emptySet());
    }

    /** The grid goes through the recipes, then the prepare event decides what the result slot shows. */
    public ItemStack craft(StandInPlayer player, Material[] grid) {
        Recipe match = null;
        for (Recipe recipe : recipes) {
            // Only shaped recipes are tried, and a shape must start at the grid's top-left corner
            // and must not be mirrored; the game also matches shapeless recipes, and shapes that
            // are shifted or mirrored in the grid.
            if (recipe instanceof ShapedRecipe && matches((ShapedRecipe) recipe, grid)) {
                match = recipe;
            }
        }
        CraftingGrid inventory = new CraftingGrid(match == null ? null : match.getResult());
        pluginManager.callEvent(new PrepareItemCraftEvent(inventory, match, Collections.<HumanEntity>singletonList(player)));
        ItemStack result = inventory.getResult();
        player.show("(craft) " + (result == null || result.getType() == Material.AIR ? "nothing" : result));
        return result;
    }

    private static boolean matches(ShapedRecipe recipe, Material[] grid) {
        String[] rows = recipe.getShape();
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 3; column++) {
                char symbol = row < rows.length && column < rows[row].length() ? rows[row].charAt(column) : ' ';
                Material wanted = recipe.getIngredientMap().getOrDefault(symbol, Material.AIR);
                if (grid[row * 3 + column] != wanted) {
                    return false;
                }
            }
        }
        return true;
    }

    private static final class CraftingGrid implements CraftingInventory {
        private ItemStack result;

        private CraftingGrid(ItemStack result) {
            this.result = result;
        }

        @Override
        public ItemStack getResult() { return result; }

        @Override
        public void setResult(ItemStack newResult) { this.result = newResult; }
    }

    /** What the tab key offers; a completer that gives null leaves the names of online players. */
    public List<String> tabComplete(CommandSender sender, String line) {
        String[] parts = line.replaceFirst("^/", "").split(" ", -1);
        PluginCommand command = commands.get(parts[0].toLowerCase(Locale.ROOT));
        String[] args = Arrays.copyOfRange(parts, 1, parts.length);
        if (command == null || args.length == 0) {
            return Collections.emptyList();
        }
        // An executor that is itself a TabCompleter is not asked here; Bukkit asks such an
        // executor when the command has no completer set.
        List<String> result = command.getTabCompleter() == null ? null : command.getTabCompleter().onTabComplete(sender, command, parts[0], args);
        if (result == null) {
            result = new ArrayList<>();
            for (StandInPlayer player : players.values()) {
                if (player.getName().toLowerCase(Locale.ROOT).startsWith(args[args.length - 1].toLowerCase(Locale.ROOT))) {
                    result.add(player.getName());
                }
            }
        }
        return result;
    }

    /** Runs a plug-in command; any other line is printed as run by the server itself. */
    @Override
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] parts = commandLine.trim().replaceFirst("^/", "").split(" +");
        PluginCommand command = commands.get(parts[0].toLowerCase(Locale.ROOT));
        if (command == null || command.getExecutor() == null) {
            out.println("[Server] " + sender.getName() + " ran: " + commandLine);
            return false;
        }
        // The command's permission is not checked, and a false result from onCommand is ignored;
        // Bukkit refuses a sender without the permission and sends the usage message when
        // onCommand returns false.
        command.getExecutor().onCommand(sender, command, parts[0], Arrays.copyOfRange(parts, 1, parts.length));
        return true;
    }

    @Override
    public PluginCommand getPluginCommand(String name) { return commands.get(name.toLowerCase(Locale.ROOT)); }

    @Override
    public boolean addRecipe(Recipe recipe) { return recipes.add(recipe); }

    @Override
    public String getName() { return "StandIn"; }

    @Override
    public String getVersion() { return "StandIn (MC: 1.21.4)"; }

    @Override
    public String getBukkitVersion() { return "1.21.4-R0.1-SNAPSHOT"; }

    @Override
    public boolean getOnlineMode() { return false; }

    @Override
    public StandInPluginManager getPluginManager() { return pluginManager; }

    @Override
    public StandInScheduler getScheduler() { return scheduler; }

    @Override
    public StandInConsole getConsoleSender() { return console; }

    @Override
    public StandInPlayer getPlayer(String name) {
        // Only an exact name matches here, ignoring case; Bukkit's getPlayer(String) also matches
        // a name by its start.
        for (StandInPlayer player : players.values()) {
            if (player.getName().equalsIgnoreCase(name)) {
                return player;
            }
        }
        return null;
    }

    @Override
    public Player getPlayer(UUID id) { return players.get(id); }

    @Override
    public Collection<? extends Player> getOnlinePlayers() { return Collections.unmodifiableCollection(players.values()); }
}
