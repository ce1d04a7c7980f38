// Stand-in for the Bukkit/Spigot server API, which no registry here serves (see README, "Stand-ins").
package org.bukkit.configuration;

import java.util.List;
import java.util.Set;

/** Stand-in for the server API's ConfigurationSection: values found by dotted paths. */
public interface ConfigurationSection {
    Set<String> getKeys(boolean deep);

    boolean contains(String path);

    boolean isSet(String path);

    boolean isConfigurationSection(String path);

    Object get(String path);

    void set(String path, Object value);

    String getString(String path);

    boolean getBoolean(String path);

    boolean getBoolean(String path, boolean def);

    int getInt(String path);

    double getDouble(String path);

    List<String> getStringList(String path);

    ConfigurationSection getConfigurationSection(String path);
}
