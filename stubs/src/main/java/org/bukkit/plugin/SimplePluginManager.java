// Part of the stand-in for the Spigot 1.8.8 server (stubs/, see README).
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

/**
 * Calls every @EventHandler method whose parameter type fits the event, in the order they were
 * registered; an exception in one handler is printed and the others still run.
 */
public class SimplePluginManager implements PluginManager {

	private final List<Object[]> handlers = new ArrayList<>();

	@Override
	public void registerEvents(Listener listener, Plugin plugin) {
		// Bukkit also registers non-public handlers declared on the class; this stub finds public
		// ones only.
		for (Method m : listener.getClass().getMethods()) {
			if (m.isAnnotationPresent(EventHandler.class) && m.getParameterCount() == 1
					&& Event.class.isAssignableFrom(m.getParameterTypes()[0])) {
				handlers.add(new Object[] { listener, m });
			}
		}
	}

	@Override
	public void callEvent(Event event) {
		for (Object[] h : new ArrayList<>(handlers)) {
			Method m = (Method) h[1];
			if (!m.getParameterTypes()[0].isInstance(event)) {
				continue;
			}
			try {
				m.invoke(h[0], event);
			} catch (InvocationTargetException e) {
				System.out.println("Could not pass event " + event.getClass().getSimpleName() + " to "
						+ h[0].getClass().getName());
				e.getCause().printStackTrace(System.out);
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}
	}
}
