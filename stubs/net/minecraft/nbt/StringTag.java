// Stand-in for Minecraft, not the real API.
package net.minecraft.nbt;

import java.util.Optional;

public record StringTag(String value) implements Tag {
    @Override
    public Optional<String> asString() {
        return Optional.of(value);
    }

    @Override
    public String toString() {
        return '"' + value + '"';
    }
}
