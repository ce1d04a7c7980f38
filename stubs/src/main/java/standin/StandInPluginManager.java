// Stand-in for the host server that runs this plug-in, which no registry here serves (see README, "Stand-ins").
package standin;

import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.RegisteredListener;

/** Stand-in plug-in manager: the loaded plug-ins, and events handed to their listeners. */
public class StandInPluginManager implements PluginManager {
    private final PrintStream out;
    private final Map<String, Plugin> plugins = new LinkedHashMap<>();

    public StandInPluginManager(PrintStream out) {
        this.out = out;
    }

    public void addPlugin(Plugin plugin) {
        plugins.put(plugin.getName(), plugin);
    }

    public Collection<Plugin> getPlugins() { return plugins.values(); }

    @Override
    public Plugin getPlugin(String name) { return plugins.get(name); }

    @Override
    public boolean isPluginEnabled(String name) {
        Plugin plugin = plugins.get(name);
        return plugin != null && plugin.isEnabled();
    }

    /** Each @EventHandler method goes into the HandlerList of the event kind it takes. */
    @Override
    public void registerEvents(Listener listener, Plugin plugin) {
        // Only methods declared on the listener's own class are read, and the annotation's
        // priority and ignoreCancelled are not passed on; Bukkit also registers inherited public
        // handlers and applies both settings.
        for (Method method : listener.getClass().getDeclaredMethods()) {
            if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1
                    && Event.class.isAssignableFrom(method.getParameterTypes()[0])) {
                method.setAccessible(true);
                handlerListOf(method.getParameterTypes()[0]).register(new RegisteredListener(listener, method, plugin));
            }
        }
    }

    private static HandlerList handlerListOf(Class<?> eventClass) {
        try {
            return (HandlerList) eventClass.getMethod("getHandlerList").invoke(null);
        } catch (ReflectiveOperationException ex) {
            throw new IllegalArgumentException(eventClass.getName() + " has no static getHandlerList method", ex);
        }
    }

    /** A listener that throws is reported, and the others still get the event. */
    @Override
    public void callEvent(Event event) {
        for (RegisteredListener listener : event.getHandlers().getRegisteredListeners()) {
            if (!listener.getPlugin().isEnabled()) {
                continue;
            }
            try {
                listener.callEvent(event);
            } catch (InvocationTargetException ex) {
                out.println("Could not pass event " + event.getClass().getSimpleName() + " to " + listener.getPlugin().getName());
                ex.getCause().printStackTrace(out);
            } catch (IllegalAccessException ex) {
                throw new IllegalStateException(ex);
            }
        }
    }
}
