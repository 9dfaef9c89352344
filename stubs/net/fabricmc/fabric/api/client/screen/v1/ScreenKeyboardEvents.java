// Stand-in for Fabric API, not the real API.
package net.fabricmc.fabric.api.client.screen.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.KeyEvent;

public final class ScreenKeyboardEvents {
    private ScreenKeyboardEvents() {}

    /** The screen's own event, made anew each time it is shown: a key reaches the screen only if every listener allows it. */
    public static Event<AllowKeyPress> allowKeyPress(Screen screen) {
        return screen.allowKeyPress;
    }

    @FunctionalInterface
    public interface AllowKeyPress {
        boolean allowKeyPress(Screen screen, KeyEvent event);
    }
}
