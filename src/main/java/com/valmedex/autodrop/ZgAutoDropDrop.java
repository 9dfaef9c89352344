/*
 * Decides whether an inventory stack should be dropped, and throws it out through the client's
 * container-input call. doAutoDrop walks the player's inventory slots and asks shouldDrop about
 * each stack. It passes the first hit to tryDrop, which looks up a slot holding an identical stack
 * and throws it. shouldDrop reads the active scheme from ZgAutoDropConfig and splits each rule
 * into conditions joined by &&. Each condition reads one value out of the stack by path and
 * compares it in wildcard or regex mode, as ZgAutoDropConfig.useRegex selects. buildQuickRule
 * writes rules in the same syntax the matcher parses.
 */
package com.valmedex.autodrop;

import java.util.StringJoiner;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.component.ItemLore;

public class ZgAutoDropDrop {

    /**
     * Keep rules are checked before drop rules, so a stack matching both lists is kept; an empty
     * stack, or one matching no rule, is not dropped.
     */
    public static boolean shouldDrop(ItemStack stack) {
        if (stack.isEmpty()) return false;
        ZgAutoDropConfig.Scheme scheme = ZgAutoDropConfig.currentScheme();

        // 白名单优先
        for (String rule : scheme.keepRules) {
            if (matchesRule(stack, rule)) return false;
        }

        // 黑名单匹配
        for (String rule : scheme.dropRules) {
            if (matchesRule(stack, rule)) return true;
        }
        return false;
    }

    /** 根据物品构造快捷规则: type=xxx && display.Name=xxx */
    public static String buildQuickRule(ItemStack stack) {
        // The registry key reads like "minecraft:stone", so the result looks like
        // "type=minecraft:stone && display.Name=Stone".
        String type = BuiltInRegistries.ITEM.getKey(stack.getItem()).toString();
        String name = stack.getHoverName().getString();
        return "type=" + type + " && display.Name=" + name;
    }

    /** 规则按 && 分割多条件，全部满足才算匹配 */
    private static boolean matchesRule(ItemStack stack, String rule) {
        if (rule == null || rule.isEmpty()) return false;

        // 按 && 分割多重条件
        String[] conditions = rule.split("&&");
        for (String condition : conditions) {
            if (!matchesCondition(stack, condition)) return false; // 任一不满足即失败
        }
        return true; // 全部满足
    }

    /** 单条件匹配: 名字/路径 = 目标值，* 为全通配，自动识别名字或nbt路径 */
    private static boolean matchesCondition(ItemStack stack, String rule) {
        if (rule == null || rule.trim().isEmpty()) return false;

        String key;
        String expected;

        // 没有 = 视为仅按物品名字匹配
        int eqIndex = rule.indexOf('=');
        if (eqIndex < 0) {
            key = "display.Name";
            expected = rule.trim();
        } else {
            key = rule.substring(0, eqIndex).trim();
            expected = rule.substring(eqIndex + 1).trim();
        }

        String actual = getValueByPath(stack, key);
        // Unknown paths and missing custom data give null, which never matches, not even "*".
        if (actual == null) return false;

        if (ZgAutoDropConfig.useRegex) {
            try {
                // find() accepts a match anywhere in the value, so "Sword" matches "Iron Sword";
                // an invalid pattern counts as no match instead of throwing.
                return Pattern.compile(expected).matcher(actual).find();
            } catch (PatternSyntaxException e) {
                return false;
            }
        } else {
            return wildcardMatch(actual, expected);
        }
    }

    /** 路径取值：type / display.Name / lore / custom_data.xxx.yyy */
    private static String getValueByPath(ItemStack stack, String path) {
        if (path.equals("type")) {
            return BuiltInRegistries.ITEM.getKey(stack.getItem()).toString();
        }

        if (path.equals("display.Name") || path.equals("display.name")) {
            return stack.getHoverName().getString();
        }

        if (path.equals("lore")) {
            ItemLore lore = stack.get(DataComponents.LORE);
            // A stack without lore yields an empty string rather than null, so "lore=*" still
            // matches it.
            if (lore == null) return "";
            StringJoiner text = new StringJoiner("\n");
            for (Component line : lore.lines()) {
                // Lines are joined with "\n" between them, so a single line is matched as it is.
                text.add(line.getString());
            }
            return text.toString();
        }

        if (path.startsWith("custom_data.")) {
            CustomData customData = stack.get(DataComponents.CUSTOM_DATA);
            if (customData == null) return null;
            CompoundTag nbt = customData.copyTag();

            // "custom_data.a.b" needs tag "a" to be a compound holding "b"; a missing key or a
            // non-compound step along the way gives null.
            String[] parts = path.substring("custom_data.".length()).split("\\.");
            Tag current = nbt;
            for (String part : parts) {
                if (!(current instanceof CompoundTag compound)) return null;
                current = compound.get(part);
                if (current == null) return null;
            }
            // When asString() gives no value, the empty string is compared instead.
            return current.asString().orElse("");
        }

        return null;
    }

    /** 通配符匹配：* 匹配任意字符 */
    private static boolean wildcardMatch(String actual, String pattern) {
        if (pattern.equals("*")) return true;
        if (!pattern.contains("*")) return actual.equals(pattern);

        // Limit -1 keeps empty pieces at the end, e.g. "a*" splits into "a" and "".
        String[] parts = pattern.split("\\*", -1);
        int pos = 0;
        for (int i = 0; i < parts.length; i++) {
            String part = parts[i];
            if (part.isEmpty()) continue;
            // Without a trailing "*", the last piece is looked for at its last place in the value.
            int idx = i == parts.length - 1 && !pattern.endsWith("*") ? actual.lastIndexOf(part) : actual.indexOf(part, pos);
            // This also catches -1 for a missing piece, and it stops pieces from overlapping or
            // going backwards.
            if (idx < pos) return false;
            if (i == 0 && !pattern.startsWith("*")) {
                if (idx != 0) return false;
            }
            pos = idx + part.length();
        }
        // With no trailing "*", the match must reach the end of the value: "a*b" against "axbc"
        // leaves pos at 3, not 4, so it fails.
        if (!pattern.endsWith("*") && pos != actual.length()) return false;
        return true;
    }

    public static boolean tryDrop(Minecraft client, ItemStack stack) {
        if (client.player == null || client.gameMode == null) return false;

        LocalPlayer player = client.player;
        // Only the first slot whose stack has the same item and components is used; the loop ends
        // there whether the throw succeeds or not.
        for (int i = 0; i < player.inventoryMenu.slots.size(); i++) {
            Slot slot = player.inventoryMenu.slots.get(i);
            if (!slot.hasItem()) continue;

            ItemStack slotStack = slot.getItem();
            if (!ItemStack.isSameItemSameComponents(slotStack, stack)) continue;

            try {
                // THROW with button 1 throws the whole stack and button 0 throws one item; a
                // one-item stack takes the whole-stack branch, which gives the same result.
                if (ZgAutoDropConfig.dropWholeStack || slotStack.getCount() <= 1) {
                    client.gameMode.handleContainerInput(
                            player.inventoryMenu.containerId,
                            slot.index, 1, ContainerInput.THROW, player);
                } else {
                    client.gameMode.handleContainerInput(
                            player.inventoryMenu.containerId,
                            slot.index, 0, ContainerInput.THROW, player);
                }
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Reached only when the throw raised an exception.
            return false;
        }
        return false;
    }

    public static void doAutoDrop(Minecraft client) {
        if (!ZgAutoDropConfig.autoDropEnabled) return;
        var player = client.player;
        if (player == null || client.gameMode == null) return;

        // Each call drops at most one stack or item, from the first slot that shouldDrop accepts;
        // later matches wait for a following call.
        for (int i = 0; i < player.inventoryMenu.slots.size(); i++) {
            Slot slot = player.inventoryMenu.slots.get(i);
            if (!slot.hasItem()) continue;
            ItemStack stack = slot.getItem();
            if (shouldDrop(stack)) {
                tryDrop(client, stack);
                break;
            }
        }
    }
}
