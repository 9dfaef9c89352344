// Stand-in for Minecraft, not the real API.
package net.minecraft.core;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.resources.Identifier;

/** Entries by id; here every id names an entry, made on first use. */
public class Registry<T> {
    private final Map<Identifier, T> byId = new HashMap<>();
    private final Map<T, Identifier> keys = new HashMap<>();
    private final Supplier<T> factory;

    public Registry(Supplier<T> factory) {
        this.factory = factory;
    }

    public T get(Identifier id) {
        return byId.computeIfAbsent(id, key -> {
            T value = factory.get();
            keys.put(value, key);
            return value;
        });
    }

    /** The id the entry was made with. */
    public Identifier getKey(T value) {
        return keys.get(value);
    }
}
