// Stand-in for Minecraft, not the real API.
package net.minecraft.world.inventory;

/** What a click in a container does; THROW throws items out of the slot. */
public enum ContainerInput {
    THROW
}
