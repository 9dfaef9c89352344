// Stand-in for Minecraft's client, not the real API.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public abstract class AbstractWidget {
    protected int x;
    protected int y;
    protected final int width;
    protected final int height;
    protected Component message;
    protected boolean focused;

    protected AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public void setPosition(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public void setFocused(boolean focused) {
        this.focused = focused;
    }

    public void setMessage(Component message) {
        this.message = message;
    }

    /** The label without its colour codes. */
    public String label() {
        return message.plain();
    }

    /** The widget's line in the console's listing of the screen. */
    @Override
    public String toString() {
        return getClass().getSimpleName() + " \"" + label() + "\" at " + x + "," + y + " (" + width + "x" + height + ")";
    }
}
