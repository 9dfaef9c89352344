// Stand-in for Minecraft's client, not the real API.
package net.minecraft.client.gui;

/** What a screen draws into; the stand-in draws nothing, the console lists the widgets instead. */
public class GuiGraphicsExtractor {
}
