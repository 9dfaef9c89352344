// Stand-in for Minecraft, not the real API.
package net.minecraft.nbt;

import java.util.Optional;

public interface Tag {
    /** The text of a string tag; empty for any other tag. */
    Optional<String> asString();
}
