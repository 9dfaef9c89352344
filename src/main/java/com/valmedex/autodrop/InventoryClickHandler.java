/*
 * Adds hover-and-press shortcuts to container screens. After any screen initializes, a container
 * screen gets a key listener that reads the slot under the cursor by reflection when the blacklist
 * or whitelist key matches. It turns the slot's item into a rule and moves that rule into the
 * current scheme's drop or keep list, then saves and tells the player. The press is swallowed only
 * when the hovered slot holds an item; otherwise it flows on to the game.
 */
package com.valmedex.autodrop;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.fabricmc.fabric.api.client.screen.v1.ScreenKeyboardEvents;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

/**
 * 监听背包打开事件与快捷键，允许在鼠标指向物品时
 * 按下快捷键直接添加黑/白名单
 */
public class InventoryClickHandler {

    public static void register() {
        ScreenEvents.AFTER_INIT.register((client, screen, scaledWidth, scaledHeight) -> {
            if (screen instanceof AbstractContainerScreen<?> containerScreen) {
                // The listener is attached to this screen instance; returning false cancels the
                // press and returning true lets it through.
                ScreenKeyboardEvents.allowKeyPress(screen).register((s, event) -> {
                    // 黑名单快捷键
                    if (ZgAutoDropClient.addBlacklistKey.matches(event)) {
                        Slot hoveredSlot = getHoveredSlot(containerScreen);
                        // The blacklist key is checked first, so if both mappings match one press
                        // over an item, only the blacklist branch runs.
                        if (hoveredSlot != null && hoveredSlot.hasItem()) {
                            ItemStack stack = hoveredSlot.getItem();
                            String rule = ZgAutoDropDrop.buildQuickRule(stack);
                            
                            ZgAutoDropConfig.Scheme scheme = ZgAutoDropConfig.currentScheme();
                            // A rule that is already present leaves both lists untouched,
                            // including any copy of it in keepRules.
                            if (!scheme.dropRules.contains(rule)) {
                                scheme.dropRules.add(rule);
                                // This keeps the rule from sitting in both lists; removing an
                                // absent entry does nothing.
                                scheme.keepRules.remove(rule);
                                ZgAutoDropConfig.save();
                                if (client.player != null)
                                    client.player.sendSystemMessage(Component.literal(
                                            "§a[ZgAutoDrop] 已将 §e" + stack.getHoverName().getString() + " §a(" + rule + ") 加入黑名单！"));
                            } else {
                                if (client.player != null) client.player.sendSystemMessage(Component.literal(
                                        "§c[ZgAutoDrop] 该物品已在黑名单中！"));
                            }
                            // This is returned in both the added and already-present cases, so the
                            // key's normal action never runs while an item is hovered.
                            return false; // 拦截原版按键
                        }
                    }
                    // 白名单快捷键
                    if (ZgAutoDropClient.addWhitelistKey.matches(event)) {
                        Slot hoveredSlot = getHoveredSlot(containerScreen);
                        if (hoveredSlot != null && hoveredSlot.hasItem()) {
                            ItemStack stack = hoveredSlot.getItem();
                            String rule = ZgAutoDropDrop.buildQuickRule(stack);
                            
                            ZgAutoDropConfig.Scheme scheme = ZgAutoDropConfig.currentScheme();
                            if (!scheme.keepRules.contains(rule)) {
                                scheme.keepRules.add(rule);
                                scheme.dropRules.remove(rule);
                                ZgAutoDropConfig.save();
                                if (client.player != null)
                                    client.player.sendSystemMessage(Component.literal(
                                            "§a[ZgAutoDrop] 已将 §e" + stack.getHoverName().getString() + " §a(" + rule + ") 加入白名单！"));
                            } else {
                                if (client.player != null) client.player.sendSystemMessage(Component.literal(
                                        "§c[ZgAutoDrop] 该物品已在白名单中！"));
                            }
                            return false; // 拦截原版按键
                        }
                    }
                    // There was no hovered item or no matching key, so the game handles the press
                    // as usual.
                    return true;
                });
            }
        });
    }

    // 尝试用反射获取 hoveredSlot
    private static Slot getHoveredSlot(AbstractContainerScreen<?> screen) {
        // The field is tried first, then a method of that name; any exception from either falls
        // through silently to the next attempt.
        try {
            // getDeclaredField sees only members declared on AbstractContainerScreen itself, and
            // the lookup is repeated on every key press.
            Field f = AbstractContainerScreen.class.getDeclaredField("hoveredSlot");
            f.setAccessible(true);
            return (Slot) f.get(screen);
        } catch (Exception ignored) {
        }
        // fallback: 通过方法
        try {
            Method m = AbstractContainerScreen.class.getDeclaredMethod("getHoveredSlot");
            m.setAccessible(true);
            return (Slot) m.invoke(screen);
        } catch (Exception ignored) {
        }
        // Null makes both shortcut branches skip, so the key press passes through unchanged.
        return null;
    }
}
