// Stand-in for Minecraft's client, not the real API.
package net.minecraft.client.input;

/** A key press, by its GLFW key code. */
public record KeyEvent(int key) {
}
