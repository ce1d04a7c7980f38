package dev.eldetro.go;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

import org.bukkit.configuration.file.YamlConfiguration;

import standin.StandInServer;

/**
 * Runs the plug-in as the host does: the stand-in server loads it from the test class path
 * through plugin.yml and enables it; everything the server prints is kept for the test to read.
 */
final class StandInHarness implements AutoCloseable {
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    final StandInServer server;
    final GappleOptions plugin;

    StandInHarness(Path folder) throws Exception {
        server = new StandInServer(folder.toFile(), new PrintStream(printed, true, StandardCharsets.UTF_8));
        server.start();
        ClassLoader loader = getClass().getClassLoader();
        plugin = (GappleOptions) server.loadPlugin(loader, loader.getResource("plugin.yml"));
        server.enablePlugins();
    }

    /** Everything printed since the last call. */
    String output() {
        String text = printed.toString(StandardCharsets.UTF_8);
        printed.reset();
        return text;
    }

    void console(String line) {
        server.dispatchCommand(server.getConsoleSender(), line);
    }

    /** Sets a value in one of the plug-in's files, then reloads as an admin would. */
    void configure(String file, String path, Object value) throws IOException {
        File target = new File(plugin.getDataFolder(), file);
        YamlConfiguration config = YamlConfiguration.loadConfiguration(target);
        config.set(path, value);
        config.save(target);
        console("go reload");
    }

    @Override
    public void close() {
        server.stop();
    }
}
