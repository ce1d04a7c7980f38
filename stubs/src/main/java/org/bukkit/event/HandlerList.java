// Stand-in for the Bukkit/Spigot server API, which no registry here serves (see README, "Stand-ins").
package org.bukkit.event;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.RegisteredListener;

/** Stand-in for the server API's HandlerList: the listeners registered for one kind of event. */
public class HandlerList {
    private final List<RegisteredListener> handlers = new ArrayList<>();

    public void register(RegisteredListener listener) {
        handlers.add(listener);
    }

    public RegisteredListener[] getRegisteredListeners() {
        return handlers.toArray(new RegisteredListener[0]);
    }
}
