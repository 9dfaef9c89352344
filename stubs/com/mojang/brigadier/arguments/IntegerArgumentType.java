// Stand-in for Brigadier (Mojang's command library), not the real API.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;

/** A whole number, not below its minimum. */
public class IntegerArgumentType implements ArgumentType<Integer> {
    private final int minimum;

    private IntegerArgumentType(int minimum) {
        this.minimum = minimum;
    }

    public static IntegerArgumentType integer(int min) {
        return new IntegerArgumentType(min);
    }

    public static int getInteger(CommandContext<?> context, String name) {
        return context.getArgument(name, Integer.class);
    }

    @Override
    public Integer parse(String text) {
        int value;
        try {
            value = Integer.parseInt(text);
        } catch (NumberFormatException e) {
            // Real Brigadier throws CommandSyntaxException for text that is not a number or is
            // below the minimum; this stub throws IllegalArgumentException.
            throw new IllegalArgumentException("'" + text + "' is not a whole number");
        }
        if (value < minimum) throw new IllegalArgumentException(value + " is below the lowest allowed, " + minimum);
        return value;
    }
}
