// Stand-in for Minecraft, not the real API.
package net.minecraft.core.component;

/** The key of one kind of item component, with the type of its value. */
public final class DataComponentType<T> {
}
