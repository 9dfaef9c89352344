// Stand-in for Minecraft's client, not the real API.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.inventory.Slot;

/** A screen over a menu's slots; hoveredSlot is the slot under the mouse, or null. */
public abstract class AbstractContainerScreen<T extends InventoryMenu> extends Screen {
    protected final T menu;
    protected Slot hoveredSlot;

    protected AbstractContainerScreen(T menu, Component title) {
        super(title);
        this.menu = menu;
    }

    /** Puts the mouse over that slot of the menu. */
    public Slot hover(int index) {
        hoveredSlot = menu.slots.get(index);
        return hoveredSlot;
    }
}
