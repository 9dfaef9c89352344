// Stand-in for Minecraft, not the real API.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

/** The player's inventory: 36 plain slots, numbered 0 to 35. */
public class InventoryMenu {
    public final int containerId = 0;
    public final List<Slot> slots = new ArrayList<>();

    public InventoryMenu() {
        for (int i = 0; i < 36; i++) slots.add(new Slot(i));
    }
}
