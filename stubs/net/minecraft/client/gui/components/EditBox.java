// Stand-in for Minecraft's client, not the real API.
package net.minecraft.client.gui.components;

import java.util.function.Consumer;

import net.minecraft.client.gui.Font;
import net.minecraft.network.chat.Component;

/** A text box of at most maxLength characters; each change of its value goes to the responder. */
public class EditBox extends AbstractWidget {
    private String value = "";
    private Component hint = Component.literal("");
    private Consumer<String> responder;
    private int maxLength = 32;

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
    }

    public void setHint(Component hint) {
        this.hint = hint;
    }

    public String hint() {
        return hint.plain();
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value.length() > maxLength ? value.substring(0, maxLength) : value;
        if (responder != null) responder.accept(this.value);
    }

    /** A typed text, at the end of the value. */
    public void insertText(String text) {
        setValue(value + text);
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    public void setResponder(Consumer<String> responder) {
        this.responder = responder;
    }

    @Override
    public String toString() {
        return "EditBox hint \"" + hint() + "\" value \"" + value + "\"" + (focused ? " focused" : "") + " at " + x + "," + y + " (" + width + "x" + height + ")";
    }
}
