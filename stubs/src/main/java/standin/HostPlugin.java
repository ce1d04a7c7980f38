// Stand-in for the host server that runs this plug-in, which no registry here serves (see README, "Stand-ins").
package standin;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * Stand-in for a plug-in that the host server runs beside this one (PlaceholderAPI, WorldGuard):
 * it is present and enabled under its name; its API lives in its own stand-in classes.
 */
public class HostPlugin extends JavaPlugin {
}
