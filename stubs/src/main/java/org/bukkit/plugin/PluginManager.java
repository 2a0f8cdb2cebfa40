// Stand-in for the Bukkit server (not Bukkit's code): the listeners' @EventHandler methods, each
// called with every event whose type fits its parameter.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PluginManager {
    public final List<Object[]> handlers = new ArrayList<>();

    public void registerEvents(Listener listener, Plugin plugin) {
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1) {
                handlers.add(new Object[] {listener, method, plugin});
            }
        }
    }

    /** Calls the handlers; an exception in one is printed and the others still run. True unless cancelled. */
    public boolean callEvent(Event event) {
        for (Object[] handler : new ArrayList<>(handlers)) {
            Method method = (Method) handler[1];
            if (method.getParameterTypes()[0].isInstance(event)) {
                try {
                    method.invoke(handler[0], event);
                } catch (InvocationTargetException | IllegalAccessException e) {
                    Throwable cause = e instanceof InvocationTargetException ? e.getCause() : e;
                    Bukkit.getServer().print("server: error in " + method.getName() + ": " + cause);
                    cause.printStackTrace();
                }
            }
        }
        if (event.isCancelled()) {
            Bukkit.getServer().print("cancelled " + event.getClass().getSimpleName());
        }
        return !event.isCancelled();
    }
}
