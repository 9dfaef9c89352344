// Stand-in for Minecraft's client, not the real API.
package net.minecraft.client.player;

import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.InventoryMenu;

public class LocalPlayer {
    public final InventoryMenu inventoryMenu = new InventoryMenu();

    /** A chat line, printed without its colour codes. */
    public void sendSystemMessage(Component message) {
        System.out.println("[chat] " + message.plain());
    }
}
