// Stand-in for Minecraft, not the real API.
package net.minecraft.world.item;

/** A kind of item; its id is its key in BuiltInRegistries.ITEM. */
public class Item {
}
