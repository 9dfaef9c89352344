package com.valmedex.autodrop;

import net.minecraft.class_2520;

/** NbtElement → String 跨版本辅助。 */
public final class NbtCompat {
    private NbtCompat() {}

    /**
     * Elements without a string value yield an empty string rather than null.
     */
    public static String asString(class_2520 element) {
        return element.method_68658().orElse("");
    }
}
