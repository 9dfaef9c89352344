// Stand-in for Minecraft, not the real API.
package net.minecraft.world.item;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.Collectors;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.component.ItemLore;

/** A count of one item, with its components (name, lore, custom data). */
public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null, 0);

    private final Item item;
    private int count;
    private final Map<DataComponentType<?>, Object> components = new HashMap<>();

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public boolean isEmpty() {
        return item == null || count <= 0;
    }

    public Item getItem() {
        return item;
    }

    public int getCount() {
        return count;
    }

    public void shrink(int amount) {
        count -= amount;
    }

    @SuppressWarnings("unchecked")
    public <T> T get(DataComponentType<T> type) {
        return (T) components.get(type);
    }

    public <T> void set(DataComponentType<T> type, T value) {
        components.put(type, value);
    }

    /** The custom name, else one made from the item id: minecraft:oak_stairs is "Oak Stairs". */
    public Component getHoverName() {
        Component name = get(DataComponents.CUSTOM_NAME);
        if (name != null) return name;
        Identifier id = BuiltInRegistries.ITEM.getKey(item);
        return Component.literal(Arrays.stream(id.path().split("_"))
                .map(word -> word.isEmpty() ? word : Character.toUpperCase(word.charAt(0)) + word.substring(1))
                .collect(Collectors.joining(" ")));
    }

    /** The same item with equal components; the counts may differ. */
    public static boolean isSameItemSameComponents(ItemStack first, ItemStack second) {
        return first.item == second.item && first.components.equals(second.components);
    }

    /** "5 x minecraft:oak_stairs "Oak Stairs"", then any lore and custom data, as the console prints a stack. */
    public String describe() {
        ItemLore lore = get(DataComponents.LORE);
        CustomData data = get(DataComponents.CUSTOM_DATA);
        return count + " x " + BuiltInRegistries.ITEM.getKey(item) + " \"" + getHoverName().getString() + "\""
                + (lore == null ? "" : " lore " + lore.lines().stream().map(Component::getString).toList())
                + (data == null ? "" : " data " + data.tag());
    }
}
