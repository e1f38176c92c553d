package com.galnovex.ebroker.data;

import com.squareup.otto.Bus;

import java.util.HashSet;
import java.util.Set;

/**
 * Wraps an Otto Bus and records registrations so that unregistering an object that was never
 * registered can be skipped instead of reaching Otto.
 */
public class EventBus {
    private final Bus bus;

    public EventBus(Bus bus) {
        this.bus = bus;
        this.registry = new HashSet<Object>();
    }

    public void register(Object o) {
        // Otto is called first, so an object it rejects is never added to the registry.
        bus.register(o);
        registry.add(o);
    }

    public void unregister(Object o) {
        bus.unregister(o);
        registry.remove(o);
    }

    /**
     * Check whether the specific object is currently registered or not.
     */
    public boolean hasRegistered(Object o) {
        return registry.contains(o);
    }

    /**
     * Unregisters the specific object only if it is currently registered.
     */
    public void unregisterSilently(Object o) {
        // Guards the case where Otto's unregister fails for objects it does not hold.
        if (hasRegistered(o)) {
            unregister(o);
        }
    }

    protected void postSync(final Object o) {
        bus.post(o);
    }

    /**
     * HashSet membership follows equals and hashCode, and the set has no locking.
     */
    private final Set<Object> registry;

}
