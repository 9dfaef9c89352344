package com.valmedex.autodrop;

import static com.valmedex.autodrop.StandInClient.assertShows;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** Auto-drop on the client tick, in the stand-in client with the mod booted from fabric.mod.json. */
class AutoDropTest {
    private final StandInClient client;

    AutoDropTest() throws Exception {
        client = new StandInClient();
    }

    @Test
    void toggleKeyFlipsTheStateAndOffThrowsNothing() throws Exception {
        // H twice turns auto-drop on then off, so 100 ticks with the catch-all rule throw nothing
        // and the 64 dirt stay.
        String out = client.play("give minecraft:dirt 64", "/zgdrop add *", "key H", "key H", "tick 100", "inv");
        assertShows(out, "[chat] [zgautodrop] 自动丢物品: 开", "[chat] [zgautodrop] 自动丢物品: 关",
                "[inv] slot 0: 64 x minecraft:dirt");
        assertFalse(out.contains("[throw]"), out);
    }

    @Test
    void everyTwentiethTickThrowsOneStackOrOneItemInSingleMode() throws Exception {
        // Tick 20 throws all 5 stairs in the default whole-stack mode; after /zgdrop mode, tick 40
        // throws 1 of the 2 dirt and tick 60 the last, leaving inv with no slot line.
        String out = client.play("give minecraft:oak_stairs 5", "give minecraft:dirt 2", "/zgdrop add *", "/zgdrop on",
                "tick 19", "tick", "/zgdrop mode", "tick 19", "tick", "tick 20", "inv");
        assertShows(out, "> tick 19\n[tick]", "> tick\n[throw] 5 of 5 x minecraft:oak_stairs \"Oak Stairs\" from slot 0",
                "> tick 19\n[tick]", "> tick\n[throw] 1 of 2 x minecraft:dirt", "[throw] 1 of 1 x minecraft:dirt");
        assertTrue(out.endsWith("> inv\n"), out);
    }

    @Test
    void keepRulesAreTriedBeforeDropRules() throws Exception {
        String out = client.play("give minecraft:diamond 3 红宝石", "give minecraft:paper 2", "lore 1 诅咒",
                "/zgdrop add lore=诅咒", "/zgdrop add type=*diamond", "/zgdrop keep *宝石*", "/zgdrop on", "tick 40", "inv");
        assertShows(out, "[throw] 2 of 2 x minecraft:paper", "[inv] slot 0: 3 x minecraft:diamond \"红宝石\"");
        assertFalse(out.contains("of 3 x minecraft:diamond"), out);
    }

    @Test
    void aBadRegexThrowsNothingAndBreaksNothing() throws Exception {
        // type=( does not compile as a regex, yet 40 ticks pass quietly and a valid rule added
        // afterwards still throws the dirt.
        String out = client.play("give minecraft:dirt 1", "/zgdrop regex", "/zgdrop add type=(", "/zgdrop on", "tick 40",
                "/zgdrop add type=dirt$", "tick 20");
        assertShows(out, "> tick 40\n[tick] 40", "[throw] 1 of 1 x minecraft:dirt");
    }
}
