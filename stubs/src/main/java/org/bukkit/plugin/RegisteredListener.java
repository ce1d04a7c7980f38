// Stand-in for the Bukkit/Spigot server API, which no registry here serves (see README, "Stand-ins").
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.bukkit.event.Event;
import org.bukkit.event.Listener;

/** Stand-in for the server API's RegisteredListener: one @EventHandler method of a listener. */
public class RegisteredListener {
    private final Listener listener;
    private final Method method;
    private final Plugin plugin;

    public RegisteredListener(Listener listener, Method method, Plugin plugin) {
        this.listener = listener;
        this.method = method;
        this.plugin = plugin;
    }

    public Plugin getPlugin() { return plugin; }

    public void callEvent(Event event) throws InvocationTargetException, IllegalAccessException {
        method.invoke(listener, event);
    }
}
