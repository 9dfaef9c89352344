// Stand-in for Minecraft's client, not the real API.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.screen.v1.ScreenKeyboardEvents;
import net.fabricmc.fabric.api.event.Event;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;

public abstract class Screen {
    protected final Component title;
    protected final Font font = new Font();
    protected int width;
    protected int height;
    private final List<AbstractWidget> renderables = new ArrayList<>();
    /** The widget that typed keys go to. */
    private AbstractWidget focused;
    /** Fabric API's per-screen key event (see ScreenKeyboardEvents), made anew at each init. */
    public Event<ScreenKeyboardEvents.AllowKeyPress> allowKeyPress = new Event<>();

    protected Screen(Component title) {
        this.title = title;
    }

    /** Shown at that size: the widgets are built anew. */
    public void init(int width, int height) {
        this.width = width;
        this.height = height;
        allowKeyPress = new Event<>();
        rebuildWidgets();
    }

    protected void init() {
    }

    protected <T extends AbstractWidget> T addRenderableWidget(T widget) {
        renderables.add(widget);
        return widget;
    }

    protected void rebuildWidgets() {
        renderables.clear();
        setFocused(null);
        init();
    }

    public void setFocused(AbstractWidget widget) {
        if (focused != null) focused.setFocused(false);
        if (widget != null) widget.setFocused(true);
        focused = widget;
    }

    public AbstractWidget getFocused() {
        return focused;
    }

    public List<AbstractWidget> renderables() {
        return renderables;
    }

    public Component getTitle() {
        return title;
    }

    /**
     * Always false here; the game's Screen passes the scroll on to the child widget under the
     * mouse.
     */
    public boolean mouseScrolled(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        return false;
    }

    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
    }

    public boolean isPauseScreen() {
        return true;
    }
}
