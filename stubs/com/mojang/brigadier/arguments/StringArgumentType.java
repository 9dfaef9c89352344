// Stand-in for Brigadier (Mojang's command library), not the real API.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;

/** Greedy text: the whole rest of the line, spaces included. */
public class StringArgumentType implements ArgumentType<String> {
    public static StringArgumentType greedyString() {
        return new StringArgumentType();
    }

    public static String getString(CommandContext<?> context, String name) {
        return context.getArgument(name, String.class);
    }

    @Override
    public String parse(String text) {
        return text;
    }

    @Override
    public String take(String rest) {
        return rest;
    }
}
