// Stand-in for Minecraft's client, not the real API.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

public class Font {
    /** Six pixels a character, colour codes left out. */
    public int width(Component text) {
        return 6 * text.plain().length();
    }
}
