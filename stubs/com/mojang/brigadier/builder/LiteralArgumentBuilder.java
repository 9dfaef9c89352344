// Stand-in for Brigadier (Mojang's command library), not the real API.
package com.mojang.brigadier.builder;

/** A node matched by its own word. */
public class LiteralArgumentBuilder<S> extends ArgumentBuilder<S, LiteralArgumentBuilder<S>> {
    public LiteralArgumentBuilder(String literal) {
        super(literal);
    }
}
