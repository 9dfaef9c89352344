/*
 * Calls ZgAutoDropDrop.shouldDrop in this JVM on hand-built stacks to pin down the rule syntax:
 * wildcard and regex matching, the type, name, lore and custom_data paths, and && joins. The
 * config is static: drops clears the schemes so only the rule under test remains, and the
 * after-each hook sets wildcard matching back so a regex test does not leak into the next.
 */
package com.valmedex.autodrop;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.component.ItemLore;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** The rules ZgAutoDropDrop.shouldDrop picks stacks by: one drop rule in a fresh scheme. */
class RulesTest {
    private static final ItemStack STAIRS = stack("minecraft:oak_stairs", null);
    private static final ItemStack GEM = stack("minecraft:diamond", "红宝石");

    private static ItemStack stack(String id, String name) {
        ItemStack stack = new ItemStack(BuiltInRegistries.ITEM.get(Identifier.parse(id)), 1);
        if (name != null) stack.set(DataComponents.CUSTOM_NAME, Component.literal(name));
        return stack;
    }

    private static boolean drops(String rule, ItemStack stack) {
        ZgAutoDropConfig.schemes.clear();
        ZgAutoDropConfig.currentScheme().dropRules.add(rule);
        return ZgAutoDropDrop.shouldDrop(stack);
    }

    @AfterEach
    void wildcards() {
        ZgAutoDropConfig.useRegex = false;
    }

    @Test
    void wildcardStarsStandForAnyRunAndNoStarMeansEqual() {
        assertTrue(drops("type=minecraft:oak*", STAIRS));
        assertTrue(drops("type=*stairs", STAIRS));
        assertTrue(drops("*宝*", GEM));
        assertTrue(drops("红宝石", GEM));
        // A wildcard rule must cover the whole text: 红宝 misses 红宝石 and type=*oak misses an id
        // ending in stairs, while a*bc matches abcbc only when the star takes the first bc, and
        // ab*b fails on ab as its b cannot be used twice.
        assertFalse(drops("红宝", GEM));
        assertFalse(drops("type=*oak", STAIRS));
        assertTrue(drops("type=*s", STAIRS));
        assertTrue(drops("a*bc", stack("minecraft:paper", "abcbc")));
        assertFalse(drops("ab*b", stack("minecraft:paper", "ab")));
        assertFalse(drops("type=minecraft:*x*", STAIRS));
    }

    @Test
    void regexFindsAnywhereAndABadPatternMatchesNothing() {
        ZgAutoDropConfig.useRegex = true;
        // Regex is searched anywhere, so oak hits minecraft:oak_stairs but ^oak does not; *宝石* and
        // ( are invalid patterns and match nothing.
        assertTrue(drops("type=oak", STAIRS));
        assertTrue(drops("type=^minecraft:.*_stairs$", STAIRS));
        assertFalse(drops("type=^oak", STAIRS));
        assertFalse(drops("*宝石*", GEM));
        assertFalse(drops("type=(", STAIRS));
    }

    @Test
    void pathsReadTypeNameLoreAndCustomData() {
        // With no custom name, display.Name reads the default name; display.name works too.
        assertTrue(drops("display.Name=Oak Stairs", STAIRS));
        assertTrue(drops("display.name=红宝石", GEM));
        // An empty lore pattern matches a stack without lore.
        assertTrue(drops("lore=", STAIRS));
        ItemStack cursed = stack("minecraft:paper", null);
        cursed.set(DataComponents.LORE, new ItemLore(List.of(Component.literal("诅咒"))));
        assertTrue(drops("lore=诅咒", cursed));
        cursed.set(DataComponents.LORE, new ItemLore(List.of(Component.literal("诅咒"), Component.literal("古老"))));
        // Lore lines are joined with a newline, so the first line alone no longer equals the
        // whole, while the full text or *古老 does.
        assertFalse(drops("lore=诅咒", cursed));
        assertTrue(drops("lore=诅咒\n古老", cursed));
        assertTrue(drops("lore=*古老", cursed));
        CompoundTag inner = new CompoundTag();
        inner.put("b", new StringTag("x1"));
        CompoundTag tag = new CompoundTag();
        tag.put("a", inner);
        cursed.set(DataComponents.CUSTOM_DATA, new CustomData(tag));
        assertTrue(drops("custom_data.a.b=x1", cursed));
        // A missing key, a path past a string value, a stack without custom data and an unknown
        // path like color all fail even against *.
        assertFalse(drops("custom_data.a.c=*", cursed));
        assertFalse(drops("custom_data.a.b.c=*", cursed));
        assertFalse(drops("custom_data.a.b=*", STAIRS));
        assertFalse(drops("color=*", STAIRS));
    }

    @Test
    void everyConditionJoinedByAndMustHold() {
        assertTrue(drops("type=minecraft:diamond && 红宝石", GEM));
        assertFalse(drops("type=minecraft:diamond && 蓝宝石", GEM));
        assertFalse(drops("type=minecraft:dirt && 红宝石", GEM));
    }
}
