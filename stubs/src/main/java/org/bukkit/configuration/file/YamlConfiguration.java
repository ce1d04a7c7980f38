// Stand-in for the Bukkit/Spigot server API, which no registry here serves (see README, "Stand-ins").
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.configuration.MemorySection;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in for the server API's YamlConfiguration: a YAML file read and written through SnakeYAML,
 * with defaults that a lookup falls back on and that a save can copy in.
 */
public class YamlConfiguration extends MemorySection {
    private final MemorySection defaults = new MemorySection(new LinkedHashMap<>()) { };
    private final YamlConfigurationOptions options = new YamlConfigurationOptions();

    public YamlConfiguration() {
        super(new LinkedHashMap<>());
    }

    /** Loads the file; a missing or broken file is reported and gives an empty configuration. */
    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        try {
            config.load(file);
        } catch (IOException | RuntimeException ex) {
            System.err.println("Cannot load " + file + ": " + ex);
        }
        return config;
    }

    public static YamlConfiguration loadConfiguration(Reader reader) {
        YamlConfiguration config = new YamlConfiguration();
        config.load(reader);
        return config;
    }

    public void load(File file) throws IOException {
        try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
            load(reader);
        }
    }

    public void load(Reader reader) {
        map.clear();
        Object loaded = new Yaml().load(reader);
        if (loaded instanceof Map) {
            map.putAll(withStringKeys((Map<?, ?>) loaded));
        }
    }

    private static Map<String, Object> withStringKeys(Map<?, ?> source) {
        Map<String, Object> result = new LinkedHashMap<>();
        for (Map.Entry<?, ?> entry : source.entrySet()) {
            Object value = entry.getValue();
            result.put(String.valueOf(entry.getKey()), value instanceof Map ? withStringKeys((Map<?, ?>) value) : value);
        }
        return result;
    }

    public void save(File file) throws IOException {
        if (options.copyDefaults()) {
            for (String key : defaults.getKeys(true)) {
                if (!defaults.isConfigurationSection(key) && !isSet(key)) {
                    set(key, defaults.get(key));
                }
            }
        }
        StringBuilder text = new StringBuilder();
        if (options.header() != null) {
            for (String line : options.header().split("\n")) {
                text.append("# ").append(line).append('\n');
            }
        }
        DumperOptions dumper = new DumperOptions();
        dumper.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        text.append(new Yaml(dumper).dump(map));
        file.getAbsoluteFile().getParentFile().mkdirs();
        Files.write(file.toPath(), text.toString().getBytes(StandardCharsets.UTF_8));
    }

    public void addDefault(String path, Object value) {
        defaults.set(path, value);
    }

    public YamlConfigurationOptions options() { return options; }

    /** Whether the file itself holds the path; defaults do not count. */
    @Override
    public boolean isSet(String path) {
        return super.get(path) != null;
    }

    @Override
    public Object get(String path) {
        Object value = super.get(path);
        return value != null ? value : defaults.get(path);
    }
}
