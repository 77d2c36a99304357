// Stand-in for Bukkit's PluginManager: which plug-ins are enabled, and the listeners that events go to.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PluginManager {
    private final Set<String> enabled = new HashSet<>();
    private final List<Listener> listeners = new ArrayList<>();

    /** Tells the server that the named plug-in is installed and enabled. */
    public void enable(String name) {
        enabled.add(name);
    }

    public boolean isPluginEnabled(String name) {
        return enabled.contains(name);
    }

    public void registerEvents(Listener listener, Object plugin) {
        listeners.add(listener);
    }

    /** Calls every registered @EventHandler method that takes this kind of event. */
    public void callEvent(Object event) throws Exception {
        for (Listener listener : listeners) {
            for (Method method : listener.getClass().getMethods()) {
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
                    // No priority ordering, and a handler's exception propagates to the caller;
                    // Bukkit orders handlers by priority and logs such exceptions.
                    method.invoke(listener, event);
                }
            }
        }
    }
}
