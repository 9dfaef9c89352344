// Stand-in for Minecraft, not the real API.
package net.minecraft.network.chat;

/** A piece of chat text, colour codes (§ and a character) included. */
public record Component(String text) {
    public static Component literal(String text) {
        return new Component(text);
    }

    public String getString() {
        return text;
    }

    /** The text without its colour codes, as the console shows it. */
    public String plain() {
        return text.replaceAll("§.", "");
    }
}
