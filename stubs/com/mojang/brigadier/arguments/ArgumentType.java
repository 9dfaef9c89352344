// Stand-in for Brigadier (Mojang's command library), not the real API.
package com.mojang.brigadier.arguments;

public interface ArgumentType<T> {
    /** Reads the value from its text; a text it cannot take throws IllegalArgumentException. */
    T parse(String text);

    /** The text of the value at the start of the rest of the line: one word, unless the type says otherwise. */
    default String take(String rest) {
        return rest.split(" ", 2)[0];
    }
}
