// Stand-in for Minecraft, not the real API.
package net.minecraft.world.inventory;

import net.minecraft.world.item.ItemStack;

public class Slot {
    public final int index;
    private ItemStack item = ItemStack.EMPTY;

    public Slot(int index) {
        this.index = index;
    }

    public boolean hasItem() {
        return !item.isEmpty();
    }

    public ItemStack getItem() {
        return item;
    }

    /**
     * Skips setChanged, unlike the game's Slot.
     */
    public void set(ItemStack stack) {
        item = stack;
    }
}
