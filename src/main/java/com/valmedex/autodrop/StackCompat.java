package com.valmedex.autodrop;

import net.minecraft.class_1799;

public final class StackCompat {
    /**
     * Holds static helpers only; instantiation is blocked.
     */
    private StackCompat() {
    }

    /**
     * Adds no null checks; the result comes straight from method_31577.
     */
    public static boolean same(class_1799 first, class_1799 second) {
        return class_1799.method_31577(first, second);
    }
}
