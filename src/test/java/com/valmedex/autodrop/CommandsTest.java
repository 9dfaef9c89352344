package com.valmedex.autodrop;

import static com.valmedex.autodrop.StandInClient.assertShows;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.nio.file.Files;

import org.junit.jupiter.api.Test;

/** The /zgdrop client commands, typed into the stand-in client with the mod booted from fabric.mod.json. */
class CommandsTest {
    private final StandInClient client;

    CommandsTest() throws Exception {
        client = new StandInClient();
    }

    @Test
    void helpPrintsTheHelpLines() throws Exception {
        assertShows(client.play("/zgdrop help"), "[chat] ========== ZgAutoDrop 帮助 ==========",
                "[chat] /zgdrop on/off - 开启/关闭自动丢物", "[chat] - 搜ID:   type=*log (ID以log结尾的都丢)",
                "[chat] - 悬停物品按 C 加入黑名单", "[chat] - 悬停物品按 V 加入白名单");
    }

    @Test
    void onAndOffShowInTheStateLine() throws Exception {
        assertShows(client.play("/zgdrop on", "/zgdrop list", "/zgdrop off", "/zgdrop list"),
                "[chat] 自动丢物品: 开", "[chat] 状态: 开", "[chat] 自动丢物品: 关", "[chat] 状态: 关");
    }

    @Test
    void addAndKeepSaveTheWholeRuleInTheActiveScheme() throws Exception {
        assertShows(client.play("/zgdrop add type=*log", "/zgdrop keep *宝石* && lore=*诅咒*"),
                "[chat] [default] 已加黑名单: type=*log", "[chat] [default] 已加白名单: *宝石* && lore=*诅咒*");
        assertEquals("[\"type=*log\"]", client.rules("default", "dropRules"));
        assertEquals("[\"*宝石* && lore=*诅咒*\"]", client.rules("default", "keepRules"));
    }

    @Test
    void removeTakesTheIndexThatListPrints() throws Exception {
        // Two rules give indices 0 and 1: remove 2 is out of range, remove 0 drops a so b becomes
        // the only rule, and -1, x or no index are refused with an [error] line instead of a chat
        // reply.
        String out = client.play("/zgdrop add a", "/zgdrop add b", "/zgdrop list", "/zgdrop remove 2",
                "/zgdrop remove 0", "/zgdrop remove -1", "/zgdrop remove x", "/zgdrop remove");
        assertShows(out, "[chat]   [0] a", "[chat]   [1] b", "[chat] 索引超出范围", "[chat] 已删规则: a",
                "> /zgdrop remove -1\n[error]", "> /zgdrop remove x\n[error]", "> /zgdrop remove\n[error]");
        assertEquals("[\"b\"]", client.rules("default", "dropRules"));
    }

    @Test
    void modeAndRegexFlipAndAreSaved() throws Exception {
        // Starting from whole-stack and wildcard, one flip of each gives single and regex; in the
        // next start mode flips back and regex, flipped twice, ends on regex, as the saved flags
        // show.
        assertShows(client.play("/zgdrop mode", "/zgdrop regex"), "[chat] 丢物品模式: 单个", "[chat] 匹配模式: 正则");
        assertFalse(client.config().get("dropWholeStack").getAsBoolean());
        assertShows(client.play("/zgdrop mode", "/zgdrop regex", "/zgdrop regex"),
                "[chat] 丢物品模式: 整组", "[chat] 匹配模式: 通配符", "[chat] 匹配模式: 正则");
        assertEquals(true, client.config().get("dropWholeStack").getAsBoolean());
        assertEquals(true, client.config().get("useRegex").getAsBoolean());
    }

    @Test
    void listShowsSchemeStateMatchModeAndNumberedBlacklist() throws Exception {
        String out = client.play("/zgdrop add type=*log", "/zgdrop add 泥土", "/zgdrop keep *宝石*", "/zgdrop list");
        assertShows(out, "> /zgdrop list", "[chat] ===== 方案: default =====", "[chat] 状态: 关", "[chat] 匹配: 通配符",
                "[chat] 黑名单:", "[chat]   [0] type=*log", "[chat]   [1] 泥土");
        // List numbers only the blacklist, so the keep rule must not appear in its output.
        assertFalse(out.substring(out.indexOf("> /zgdrop list")).contains("宝石"), out);
    }

    @Test
    void theNextStartReadsBackWhatWasSavedButNotOnOff() throws Exception {
        // The first start turns on, switches mode and regex, makes scheme 矿洞 in the J screen,
        // cycles to it and adds rules; the second start finds 矿洞 active with regex and its rules
        // but off again, and its mode flip going back to whole-stack shows single mode was saved.
        client.play("/zgdrop on", "/zgdrop mode", "/zgdrop regex", "key J", "type 方案名 矿洞", "click 新建",
                "click 方案", "close", "/zgdrop add type=^minecraft:.*_log$", "/zgdrop keep 钻石");
        String out = client.play("/zgdrop list", "/zgdrop mode");
        assertShows(out, "[chat] ===== 方案: 矿洞 =====", "[chat] 状态: 关", "[chat] 匹配: 正则",
                "[chat]   [0] type=^minecraft:.*_log$", "[chat] 丢物品模式: 整组");
        assertEquals("[\"钻石\"]", client.rules("矿洞", "keepRules"));
    }

    @Test
    void aBrokenConfigFileStartsWithAnEmptyDefaultScheme() throws Exception {
        // Truncated JSON: the mod is expected to start with only an empty default scheme, so
        // remove 0 is out of range.
        Files.writeString(Files.createDirectories(client.gameDir.resolve("config")).resolve("zgautodrop.json"), "{\"schemes\": {");
        assertShows(client.play("/zgdrop list", "/zgdrop remove 0"), "[chat] ===== 方案: default =====", "[chat] 索引超出范围");
    }
}
