// Stand-in for Minecraft's client, not the real API.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.platform.InputConstants;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

/** A named action bound to a key; key codes are GLFW key codes, where 65 to 90 are A to Z. */
public class KeyMapping {
    private static final List<KeyMapping> ALL = new ArrayList<>();

    private final String name;
    private final int key;
    private final Category category;
    private int clicks;

    public KeyMapping(String name, int key, Category category) {
        this.name = name;
        this.key = key;
        this.category = category;
        ALL.add(this);
    }

    public KeyMapping(String name, InputConstants.Type type, int key, Category category) {
        this(name, key, category);
    }

    /** A press of that key outside any screen: each mapping bound to it gets one click to consume. */
    public static void click(int key) {
        for (KeyMapping mapping : ALL) if (mapping.key == key) mapping.clicks++;
    }

    public boolean consumeClick() {
        if (clicks == 0) return false;
        clicks--;
        return true;
    }

    public boolean matches(KeyEvent event) {
        return event.key() == key;
    }

    public Component getTranslatedKeyMessage() {
        return Component.literal(key >= 'A' && key <= 'Z' ? String.valueOf((char) key) : "#" + key);
    }

    public record Category(Identifier id) {
        public static Category register(Identifier id) {
            return new Category(id);
        }
    }
}
