// Stand-in for Fabric API, not the real API.
package net.fabricmc.fabric.api.event;

import java.util.ArrayList;
import java.util.List;

/** Listeners in the order they were registered; the host calls each of them. */
public class Event<T> {
    private final List<T> listeners = new ArrayList<>();

    public void register(T listener) {
        listeners.add(listener);
    }

    public List<T> listeners() {
        return listeners;
    }
}
