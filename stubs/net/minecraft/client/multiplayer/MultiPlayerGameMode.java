// Stand-in for Minecraft's client, not the real API.
package net.minecraft.client.multiplayer;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public class MultiPlayerGameMode {
    /** THROW with button 1 throws the whole stack in the slot, with button 0 one item; the items leave the inventory. */
    public void handleContainerInput(int containerId, int slotIndex, int button, ContainerInput input, LocalPlayer player) {
        Slot slot = player.inventoryMenu.slots.get(slotIndex);
        if (input != ContainerInput.THROW || !slot.hasItem()) return;
        ItemStack stack = slot.getItem();
        int count = button == 1 ? stack.getCount() : 1;
        System.out.println("[throw] " + count + " of " + stack.describe() + " from slot " + slotIndex);
        stack.shrink(count);
        if (stack.isEmpty()) slot.set(ItemStack.EMPTY);
    }
}
