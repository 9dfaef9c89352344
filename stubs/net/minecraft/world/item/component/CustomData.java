// Stand-in for Minecraft, not the real API.
package net.minecraft.world.item.component;

import net.minecraft.nbt.CompoundTag;

/** A compound tag kept on the item; readers get a copy. */
public record CustomData(CompoundTag tag) {
    public CompoundTag copyTag() {
        return tag.copy();
    }
}
