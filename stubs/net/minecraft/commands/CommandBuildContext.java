// Stand-in for Minecraft, not the real API.
package net.minecraft.commands;

/** Registry access for building commands; the client commands here need none of it. */
public interface CommandBuildContext {
}
