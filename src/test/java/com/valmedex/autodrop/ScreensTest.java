package com.valmedex.autodrop;

import static com.valmedex.autodrop.StandInClient.assertShows;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.nio.file.Files;

import org.junit.jupiter.api.Test;

/** The quick keys in container screens and the rule screen, in the stand-in client with the mod booted from fabric.mod.json. */
class ScreensTest {
    /**
     * The rule a quick key builds for the cobblestone named 碎石: its id and display name joined by
     * &&.
     */
    private static final String QUICK = "type=minecraft:cobblestone && display.Name=碎石";
    private final StandInClient client;

    ScreensTest() throws Exception {
        client = new StandInClient();
    }

    @Test
    void quickKeysPutTheHoveredStackInOneListAndLetOtherKeysThrough() throws Exception {
        // C with no stack hovered reaches the screen; over slot 0, V then C moves the rule from
        // whitelist to blacklist, leaving keepRules empty, and a second C reports it is already
        // there. Ticks then throw only the named stack, since the rule also checks the name.
        String out = client.play("give minecraft:cobblestone 64 碎石", "give minecraft:cobblestone 64", "inventory", "key C",
                "hover 0", "key V", "key C", "key C", "hover 5", "key C", "close", "/zgdrop on", "tick 40", "inv");
        assertShows(out, "> key C\n[key] C reaches the screen", "[chat] [ZgAutoDrop] 已将 碎石 (" + QUICK + ") 加入白名单！",
                "[chat] [ZgAutoDrop] 已将 碎石 (" + QUICK + ") 加入黑名单！", "[chat] [ZgAutoDrop] 该物品已在黑名单中！",
                "> key C\n[key] C reaches the screen", "[throw] 64 of 64 x minecraft:cobblestone \"碎石\"",
                "[inv] slot 1: 64 x minecraft:cobblestone \"Cobblestone\"");
        assertEquals("[\"" + QUICK + "\"]", client.rules("default", "dropRules"));
        assertEquals("[]", client.rules("default", "keepRules"));
    }

    @Test
    void ruleScreenOpensFromItsKeyAndFromModMenuAndGoesBackToItsParent() throws Exception {
        // 返回 returns to whatever was open before: nothing when J opened the screen, the inventory
        // when Mod Menu did.
        assertShows(client.play("key J", "click 返回", "inventory", "modmenu", "click 返回"),
                "[screen] zgautodrop 配置", "提示：悬停背包物品按 C 加黑名单，按 V 加白名单", "[click] 返回\n[screen] closed",
                "> modmenu\n[screen] zgautodrop 配置", "[click] 返回\n[screen] Inventory");
    }

    @Test
    void scrollingMovesTheRowsAndStopsAtTheEnd() throws Exception {
        // Scrolling -3 lifts the rows from y 239 to 225; a second -3 draws nothing new as the end
        // is reached, and scroll 1 brings them back.
        assertShows(client.play("key J", "scroll -3", "scroll -3", "scroll 1"), "Button \"返回\" at 190,239",
                "> scroll -3\n[screen]", "Button \"返回\" at 190,225", "> scroll -3\n> scroll 1\n[screen]",
                "Button \"返回\" at 190,239");
    }

    @Test
    void schemesCycleInOrderAreMadeAndDeletedButDefaultStays() throws Exception {
        // Three 新建 clicks make only 矿洞 and scheme2, cycled after default in creation order; 删除 on
        // default changes nothing, so deleting 矿洞 leaves default and scheme2.
        String out = client.play("key J", "type 方案名 矿洞", "scroll -1", "click 新建", "click 新建", "type 方案名 矿洞", "click 新建",
                "click 方案", "click 方案", "click 方案", "click 删除", "click 方案", "click 删除");
        assertShows(out, "[click] 新建", "value \"矿洞\"", "[click] 方案: default", "Button \"方案: 矿洞\"",
                "[click] 方案: 矿洞", "Button \"方案: scheme2\"", "[click] 方案: scheme2", "Button \"方案: default\"",
                "[click] 删除\n> click 方案", "Button \"方案: 矿洞\"", "[click] 删除\n[screen]", "Button \"方案: default\"");
        assertEquals("[default, scheme2]", client.config().getAsJsonObject("schemes").keySet().toString());
    }

    @Test
    void addButtonsAddTheTypedRuleToTheirListAndSpacesAddNothing() throws Exception {
        // The spaces-only text adds to neither list, so the only drop rule is the * that 加黑名单
        // saves after 填入.
        client.play("key J", "type 名字/路径 type=minecraft:diamond && display.Name=*宝石*", "scroll -1", "click 加白名单", "type 名字/路径    ", "click 加黑名单", "click 加白名单",
                "click 填入", "click 加黑名单");
        assertEquals("[\"*\"]", client.rules("default", "dropRules"));
        assertEquals("[\"type=minecraft:diamond && display.Name=*宝石*\"]", client.rules("default", "keepRules"));
    }

    @Test
    void searchFiltersBothListsAndDeleteRemovesThatFilteredRow() throws Exception {
        String out = client.play("/zgdrop add Stone", "/zgdrop add dirt", "/zgdrop add cobblestone", "/zgdrop keep stone_brick",
                "/zgdrop keep sand", "key J", "type 搜索 STONE", "click 删除 3");
        // Search ignores case and hides rows that don't match, while the headers keep the full
        // counts; the delete then removes cobblestone, a filtered row, from dropRules.
        String filtered = out.substring(out.indexOf("> type 搜索 STONE"), out.indexOf("> click 删除 3"));
        assertShows(filtered, "黑名单 (3)", "\"Stone\"", "\"cobblestone\"", "白名单 (2)", "\"stone_brick\"");
        assertFalse(filtered.contains("\"dirt\"") || filtered.contains("\"sand\""), filtered);
        assertEquals("[\"Stone\",\"dirt\"]", client.rules("default", "dropRules"));
    }

    @Test
    void copyAndExportGiveTheActiveSchemeAsJson() throws Exception {
        String out = client.play("/zgdrop add 原木*", "key J", "click 复制方案", "clipboard", "click 导出文件");
        assertShows(out, "[chat] [ZgAutoDrop] 方案已成功复制到剪贴板！", "[clipboard] {", "\"原木*\"",
                "[chat] 已导出方案到 config/zgautodrop_export.json");
        assertShows(Files.readString(client.gameDir.resolve("config/zgautodrop_export.json")), "\"dropRules\": [", "\"原木*\"");
    }

    @Test
    void modeButtonsFlipTheirLabelAndAreSaved() throws Exception {
        // A mode button's label shows the mode now set, as clicking from whole-stack gives single
        // and saves dropWholeStack false.
        assertShows(client.play("key J", "click 丢物品模式", "click 匹配模式"), "[click] 丢物品模式: 整组", "Button \"丢物品模式: 单个\"",
                "[click] 匹配模式: 通配符", "Button \"匹配模式: 正则\"");
        assertFalse(client.config().get("dropWholeStack").getAsBoolean());
        assertEquals(true, client.config().get("useRegex").getAsBoolean());
    }
}
