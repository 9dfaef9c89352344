// Stand-in for Brigadier (Mojang's command library), not the real API.
package com.mojang.brigadier;

import java.util.ArrayList;
import java.util.List;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;

/** Keeps the registered command trees and runs a typed line by walking them word by word. */
public class CommandDispatcher<S> {
    private final List<ArgumentBuilder<S, ?>> roots = new ArrayList<>();

    /**
     * Real Brigadier's register returns the built LiteralCommandNode; this stub returns nothing
     * and keeps the builder itself.
     */
    public void register(LiteralArgumentBuilder<S> command) {
        roots.add(command);
    }

    /** Runs the line (without its "/"); an unknown, wrong or incomplete line throws IllegalArgumentException. */
    public int execute(String input, S source) {
        // Real Brigadier reports a bad line with the checked CommandSyntaxException, not
        // IllegalArgumentException as here.
        CommandContext<S> context = new CommandContext<>(source);
        List<ArgumentBuilder<S, ?>> children = roots;
        ArgumentBuilder<S, ?> node = null;
        String rest = input.strip();
        while (!rest.isEmpty()) {
            String word = rest.split(" ", 2)[0];
            ArgumentBuilder<S, ?> next = null;
            String error = "unknown command at '" + word + "'";
            for (ArgumentBuilder<S, ?> child : children) {
                if (child instanceof RequiredArgumentBuilder<?, ?> argument) {
                    String text = argument.type.take(rest);
                    try {
                        context.put(argument.name, argument.type.parse(text));
                    } catch (IllegalArgumentException e) {
                        error = e.getMessage();
                        continue;
                    }
                    word = text;
                } else if (!child.name.equals(word)) {
                    continue;
                }
                next = child;
                break;
            }
            if (next == null) throw new IllegalArgumentException(error);
            node = next;
            children = next.children;
            rest = rest.substring(word.length()).strip();
        }
        if (node == null || node.command == null) throw new IllegalArgumentException("incomplete command: " + input);
        return node.command.run(context);
    }
}
