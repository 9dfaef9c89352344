package com.valmedex.autodrop;

import net.minecraft.world.item.ItemStack;

public final class StackCompat {
    /**
     * Holds static helpers only; instantiation is blocked.
     */
    private StackCompat() {
    }

    /**
     * Adds no null checks; the result comes straight from isSameItemSameComponents.
     */
    public static boolean same(ItemStack first, ItemStack second) {
        return ItemStack.isSameItemSameComponents(first, second);
    }
}
