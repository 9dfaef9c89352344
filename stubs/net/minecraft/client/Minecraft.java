// Stand-in for Minecraft's client, not the real API.
package net.minecraft.client;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;

/** The one client: a player in a world, the open screen, the clipboard. */
public class Minecraft {
    /** The scaled window size every screen gets. */
    public static final int WIDTH = 480, HEIGHT = 270;
    private static final Minecraft INSTANCE = new Minecraft();

    public final LocalPlayer player = new LocalPlayer();
    public final MultiPlayerGameMode gameMode = new MultiPlayerGameMode();
    public final KeyboardHandler keyboardHandler = new KeyboardHandler();
    public Screen screen;

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    /** Shows the screen, initialised anew; null closes the open one. */
    public void setScreenAndShow(Screen screen) {
        this.screen = screen;
        if (screen == null) return;
        screen.init(WIDTH, HEIGHT);
        for (ScreenEvents.AfterInit listener : ScreenEvents.AFTER_INIT.listeners()) listener.afterInit(this, screen, WIDTH, HEIGHT);
    }

    public void tick() {
        for (ClientTickEvents.EndTick listener : ClientTickEvents.END_CLIENT_TICK.listeners()) listener.onEndTick(this);
    }
}
