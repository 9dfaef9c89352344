// Stand-in for Minecraft's client, not the real API.
package com.mojang.blaze3d.platform;

public final class InputConstants {
    private InputConstants() {}

    /** What a key code counts: the stand-in has key presses only. */
    public enum Type { KEYSYM }
}
