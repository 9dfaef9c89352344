/*
 * Reads an NBT tag's string value, falling back to an empty string.
 */
package com.valmedex.autodrop;

import net.minecraft.nbt.Tag;

/** Tag → String 跨版本辅助。 */
public final class NbtCompat {
    private NbtCompat() {}

    public static String asString(Tag element) {
        return element.asString().orElse("");
    }
}
