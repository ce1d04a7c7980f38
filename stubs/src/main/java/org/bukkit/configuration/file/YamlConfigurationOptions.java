// Stand-in for the Bukkit/Spigot server API, which no registry here serves (see README, "Stand-ins").
package org.bukkit.configuration.file;

/** Stand-in for the server API's YamlConfigurationOptions: defaults copying and the header. */
public class YamlConfigurationOptions {
    private boolean copyDefaults = false;
    private String header = null;

    public boolean copyDefaults() { return copyDefaults; }

    public YamlConfigurationOptions copyDefaults(boolean value) {
        this.copyDefaults = value;
        return this;
    }

    public String header() { return header; }

    public YamlConfigurationOptions header(String value) {
        this.header = value;
        return this;
    }
}
