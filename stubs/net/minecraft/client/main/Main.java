// Stand-in for Minecraft's client start, not the real game: it loads the mods that fabric.mod.json names
// and plays the console lines a player types (see README.md).
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import com.mojang.brigadier.CommandDispatcher;
import com.terraformersmc.modmenu.api.ModMenuApi;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.fabricmc.fabric.api.client.screen.v1.ScreenKeyboardEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.commands.CommandBuildContext;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.component.ItemLore;

public final class Main {
    private static final Minecraft client = Minecraft.getInstance();
    private static final CommandDispatcher<FabricClientCommandSource> dispatcher = new CommandDispatcher<>();
    private static String shownScreen = "";
    private static int ticks;

    private Main() {}

    /**
     * Unlike the game's Main, which parses launch options and opens a window, this one runs the
     * client entrypoints and registers client commands. It then plays each non-blank stdin line
     * and prints the open screen whenever it changed. A failing line prints [error], and the next
     * line still runs.
     */
    public static void main(String[] args) throws IOException {
        System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8));
        for (ClientModInitializer mod : FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class)) {
            mod.onInitializeClient();
        }
        // Fabric fires this callback when the player joins a world, with that world's registries;
        // here it fires once before any line, with an empty context.
        for (ClientCommandRegistrationCallback callback : ClientCommandRegistrationCallback.EVENT.listeners()) {
            callback.register(dispatcher, new CommandBuildContext() {});
        }
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            if (line.isBlank()) continue;
            System.out.println("> " + line);
            try {
                play(line);
            } catch (RuntimeException e) {
                System.out.println("[error] " + e.getMessage());
            }
            showScreen();
        }
    }

    private static void play(String line) {
        if (line.startsWith("/")) {
            dispatcher.execute(line.substring(1), client.player::sendSystemMessage);
            return;
        }
        String[] words = line.split(" ", 2);
        String rest = words.length > 1 ? words[1] : "";
        InventoryMenu inventory = client.player.inventoryMenu;
        switch (words[0]) {
            case "give" -> give(rest.split(" ", 3));
            case "lore" -> {
                ItemStack stack = stack(rest.split(" ", 2)[0]);
                ItemLore lore = stack.get(DataComponents.LORE);
                List<Component> lines = new ArrayList<>(lore == null ? List.of() : lore.lines());
                lines.add(Component.literal(rest.split(" ", 2)[1]));
                stack.set(DataComponents.LORE, new ItemLore(lines));
                System.out.println("[lore] " + stack.describe());
            }
            case "data" -> {
                String[] parts = rest.split(" ", 3);
                ItemStack stack = stack(parts[0]);
                CustomData data = stack.get(DataComponents.CUSTOM_DATA);
                CompoundTag root = data == null ? new CompoundTag() : data.copyTag();
                // a.b makes a compound a holding the string b.
                String[] path = parts[1].split("\\.");
                CompoundTag tag = root;
                for (int i = 0; i < path.length - 1; i++) {
                    if (!(tag.get(path[i]) instanceof CompoundTag)) tag.put(path[i], new CompoundTag());
                    tag = (CompoundTag) tag.get(path[i]);
                }
                tag.put(path[path.length - 1], new StringTag(parts[2]));
                stack.set(DataComponents.CUSTOM_DATA, new CustomData(root));
                System.out.println("[data] " + stack.describe());
            }
            case "tick" -> tick(rest.isBlank() ? 1 : Integer.parseInt(rest.trim()));
            case "key" -> key(Character.toUpperCase(rest.trim().charAt(0)));
            case "inventory" -> client.setScreenAndShow(new AbstractContainerScreen<>(inventory, Component.literal("Inventory")) {});
            case "hover" -> {
                if (!(client.screen instanceof AbstractContainerScreen<?> screen)) throw new IllegalStateException("no container screen is open");
                Slot slot = screen.hover(Integer.parseInt(rest.trim()));
                System.out.println("[hover] slot " + slot.index + ": " + (slot.hasItem() ? slot.getItem().describe() : "empty"));
            }
            case "modmenu" -> {
                for (ModMenuApi api : FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class)) {
                    // Mod Menu builds a config screen when its list's config button is pressed,
                    // with that list as the parent. Here each entrypoint's screen opens in turn:
                    // the first gets the open screen as its parent, each later one gets the screen
                    // opened just before it, and the last one stays shown.
                    client.setScreenAndShow(api.getModConfigScreenFactory().create(client.screen));
                }
            }
            case "click" -> click(rest);
            case "type" -> {
                String[] parts = rest.split(" ", 2);
                EditBox box = (EditBox) widget(w -> w instanceof EditBox b && b.hint().contains(parts[0]), 1, "box with hint " + parts[0]);
                // A click into the box focuses it; each character then goes to whatever has the focus.
                screen().setFocused(box);
                if (parts.length == 1) box.setValue("");
                for (int c : (parts.length > 1 ? parts[1] : "").codePoints().toArray()) {
                    if (screen().getFocused() instanceof EditBox focused) focused.insertText(Character.toString(c));
                    else System.out.println("[type] " + Character.toString(c) + " reaches no box");
                }
            }
            case "scroll" -> screen().mouseScrolled(0, 0, 0, Double.parseDouble(rest.trim()));
            case "inv" -> {
                for (Slot slot : inventory.slots) {
                    if (slot.hasItem()) System.out.println("[inv] slot " + slot.index + ": " + slot.getItem().describe());
                }
            }
            case "clipboard" -> System.out.println("[clipboard] " + client.keyboardHandler.getClipboard());
            case "close" -> client.setScreenAndShow(null);
            default -> throw new IllegalArgumentException("unknown line; see README.md");
        }
    }

    /** give <item id> [count] [name…] puts a stack into the lowest empty slot. */
    private static void give(String[] parts) {
        ItemStack stack = new ItemStack(BuiltInRegistries.ITEM.get(Identifier.parse(parts[0])), parts.length > 1 ? Integer.parseInt(parts[1]) : 1);
        if (parts.length > 2) stack.set(DataComponents.CUSTOM_NAME, Component.literal(parts[2]));
        for (Slot slot : client.player.inventoryMenu.slots) {
            if (!slot.hasItem()) {
                slot.set(stack);
                System.out.println("[give] slot " + slot.index + ": " + stack.describe());
                return;
            }
        }
        throw new IllegalStateException("the inventory is full");
    }

    private static ItemStack stack(String slot) {
        ItemStack stack = client.player.inventoryMenu.slots.get(Integer.parseInt(slot)).getItem();
        if (stack.isEmpty()) throw new IllegalArgumentException("slot " + slot + " is empty");
        return stack;
    }

    private static void tick(int count) {
        for (int i = 0; i < count; i++) {
            client.tick();
            ticks++;
        }
        System.out.println("[tick] " + count + " (" + ticks + " since start)");
    }

    /** To the open screen's key events, else to the key mappings, which the next tick reads. */
    private static void key(int key) {
        String name = String.valueOf((char) key);
        // With no screen open, the game reads key mappings on its own ticks; here the press also
        // runs one tick, so a consumeClick in a tick listener sees it at once.
        if (client.screen == null) {
            KeyMapping.click(key);
            tick(1);
            return;
        }
        boolean allowed = true;
        // Fabric stops at the first listener that returns false; here every listener runs, and the
        // key is only reported, never passed to the screen.
        for (ScreenKeyboardEvents.AllowKeyPress listener : ScreenKeyboardEvents.allowKeyPress(client.screen).listeners()) {
            allowed &= listener.allowKeyPress(client.screen, new KeyEvent(key));
        }
        System.out.println("[key] " + name + (allowed ? " reaches the screen" : " is taken by a key listener"));
    }

    /** click <text> [n] presses the n-th button whose label holds the text. */
    private static void click(String rest) {
        int space = rest.lastIndexOf(' ');
        int nth = 1;
        if (space > 0 && rest.substring(space + 1).matches("\\d+")) {
            nth = Integer.parseInt(rest.substring(space + 1));
            rest = rest.substring(0, space);
        }
        String text = rest;
        Button button = (Button) widget(w -> w instanceof Button && w.label().contains(text), nth, "button " + text);
        System.out.println("[click] " + button.label());
        button.onPress();
    }

    private static AbstractWidget widget(Predicate<AbstractWidget> test, int nth, String what) {
        int seen = 0;
        for (AbstractWidget widget : screen().renderables()) {
            if (test.test(widget) && ++seen == nth) return widget;
        }
        throw new IllegalArgumentException("no " + what + (nth > 1 ? " #" + nth : "") + " on the screen");
    }

    private static Screen screen() {
        if (client.screen == null) throw new IllegalStateException("no screen is open");
        return client.screen;
    }

    /** Prints the open screen's widgets whenever they differ from what was printed last. */
    private static void showScreen() {
        StringBuilder listing = new StringBuilder();
        if (client.screen != null) {
            listing.append("[screen] ").append(client.screen.getTitle().getString()).append(" ").append(Minecraft.WIDTH).append("x").append(Minecraft.HEIGHT);
            for (AbstractWidget widget : client.screen.renderables()) listing.append("\n  ").append(widget);
        }
        String shown = listing.toString();
        if (shown.equals(shownScreen)) return;
        System.out.println(shown.isEmpty() ? "[screen] closed" : shown);
        shownScreen = shown;
    }
}
