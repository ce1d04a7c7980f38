// Stand-in for the host server that runs this plug-in, which no registry here serves (see README, "Stand-ins").
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Locale;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import com.sk89q.worldguard.WorldGuard;
import com.sk89q.worldguard.protection.regions.ProtectedRegion;
import com.sun.net.httpserver.HttpServer;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.command.CommandSender;

/**
 * The console of the stand-in server: starts it with the jars in ./plugins, ticks it 20 times a
 * second and runs one line of input at a time. Arguments [port latestVersion] also start the
 * update server stand-in on 127.0.0.1.
 */
public final class Console {
    private final StandInServer server;

    private Console(StandInServer server) {
        this.server = server;
    }

    public static void main(String[] args) throws Exception {
        // A port that is not a number throws NumberFormatException here, before the server starts;
        // with fewer than two arguments, updates stays null and stop skips it.
        HttpServer updates = args.length >= 2 ? UpdateServer.start(Integer.parseInt(args[0]), args[1]) : null;
        StandInServer server = new StandInServer(new File("."), System.out);
        server.start();
        server.loadPlugins();
        server.enablePlugins();
        Console console = new Console(server);

        BlockingQueue<String> lines = new LinkedBlockingQueue<>();
        // Reading standard input on its own thread keeps the blocking readLine out of the tick
        // loop, which only polls the queue.
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
                String line;
                while ((line = in.readLine()) != null) {
                    lines.add(line);
                }
            } catch (Exception ignored) {
            }
            // End of input or a read error queues a stop, so closing standard input shuts the
            // server down as the stop command would.
            lines.add("stop");
        });
        // As a daemon, a reader still blocked on standard input cannot keep the JVM alive once
        // main returns.
        reader.setDaemon(true);
        reader.start();

        // Ticks left from a wait command; while it is positive, each tick only counts it down and
        // reads no input.
        long waiting = 0;
        while (true) {
            long started = System.nanoTime();
            server.tick(1);
            if (waiting > 0) {
                waiting--;
            } else {
                String line;
                // All queued lines run within one tick until one sets waiting; for example, after
                // "wait 1.5" sets 30, the next 30 ticks count down and input resumes on the tick
                // after.
                while (waiting == 0 && (line = lines.poll()) != null) {
                    // Stop is matched here, before run, on the trimmed line and case-sensitively,
                    // so "STOP" goes on to run and on to the console command.
                    if (line.trim().equals("stop")) {
                        server.stop();
                        if (updates != null) {
                            updates.stop(0);
                        }
                        return;
                    }
                    try {
                        waiting = console.run(line);
                    } catch (IllegalArgumentException | IndexOutOfBoundsException ex) {
                        System.out.println("Cannot run '" + line.trim() + "': " + ex);
                    } catch (Exception ex) {
                        ex.printStackTrace(System.out);
                    }
                }
            }
            // Each tick is given 50 ms, which makes 20 ticks a second; a tick that runs longer is
            // not made up by a shorter sleep later.
            long rest = 50 - (System.nanoTime() - started) / 1_000_000;
            if (rest > 0) {
                Thread.sleep(rest);
            }
        }
    }

    private StandInPlayer player(String name) {
        StandInPlayer player = server.getPlayer(name);
        if (player == null) {
            throw new IllegalArgumentException("No player " + name + " online");
        }
        return player;
    }

    /**
     * With from equal to the number of words this gives an empty string, so "as Alex" dispatches
     * an empty command.
     */
    private static String rest(String[] words, int from) {
        return String.join(" ", Arrays.copyOfRange(words, from, words.length));
    }

    /** Runs one line; returns the ticks to wait before the next one. */
    private long run(String line) {
        if (line.trim().isEmpty()) {
            return 0;
        }
        // Words are split on spaces only, so a tab stays inside a word.
        String[] w = line.trim().split(" +");
        // A trailing "off" is passed as the flag for give, eat and throw.
        boolean off = w[w.length - 1].equalsIgnoreCase("off");
        switch (w[0].toLowerCase(Locale.ROOT)) {
            case "join":
                server.join(w[1]);
                break;
            case "op":
                server.op(w[1]);
                break;
            case "perm":
                server.grant(w[1], w[2]);
                break;
            case "give":
                // The amount is the fourth word unless that word is "off": "give Alex stone 5"
                // gives 5, while "give Alex stone off" gives 1 with the flag set.
                player(w[1]).give(Material.valueOf(w[2].toUpperCase(Locale.ROOT)), w.length > 3 && !w[3].equalsIgnoreCase("off") ? Integer.parseInt(w[3]) : 1, off);
                break;
            case "eat":
                player(w[1]).eat(off);
                break;
            case "throw":
                player(w[1]).throwItem(off);
                break;
            case "kill":
                player(w[1]).kill(w.length > 2 ? player(w[2]) : null);
                break;
            case "craft":
                // The second word is nine comma-separated material names with no spaces between
                // them.
                Material[] grid = Arrays.stream(w[2].split(",")).map(name -> Material.valueOf(name.toUpperCase(Locale.ROOT))).toArray(Material[]::new);
                if (grid.length != 9) {
                    throw new IllegalArgumentException("craft takes 9 materials");
                }
                server.craft(player(w[1]), grid);
                break;
            case "tp":
                player(w[1]).teleport(new Location(server.getWorld(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4]), Double.parseDouble(w[5])));
                break;
            case "region":
                WorldGuard.getInstance().getPlatform().getRegionContainer().addRegion(w[2], new ProtectedRegion(w[1],
                        Double.parseDouble(w[3]), Double.parseDouble(w[4]), Double.parseDouble(w[5]),
                        Double.parseDouble(w[6]), Double.parseDouble(w[7]), Double.parseDouble(w[8])));
                break;
            case "papi":
                System.out.println("[papi] " + PlaceholderAPI.setPlaceholders(player(w[1]), rest(w, 2)));
                break;
            case "tab":
                CommandSender sender = w[1].equalsIgnoreCase("console") ? server.getConsoleSender() : player(w[1]);
                // The rest is cut from the raw line, not from the words, so trailing spaces
                // survive: "tab console give " completes "give " with an empty last argument.
                System.out.println("[tab] " + server.tabComplete(sender, line.replaceFirst("^\\s*\\S+\\s+\\S+\\s", "")));
                break;
            case "status":
                System.out.println("[status] " + w[1] + ": " + player(w[1]).status());
                break;
            case "as":
                server.dispatchCommand(player(w[1]), rest(w, 2));
                break;
            case "wait":
                // Seconds become ticks, rounded: "wait 0.5" gives 10, and "wait 0.02" rounds to 0,
                // so no wait happens.
                return Math.round(Double.parseDouble(w[1]) * 20);
            default:
                // Any other first word sends the whole trimmed line as a command from the console
                // sender.
                server.dispatchCommand(server.getConsoleSender(), line.trim());
        }
        return 0;
    }
}
