/*
 * Client entry point that loads the config, installs the inventory shortcuts, registers four key
 * mappings, runs auto-drop from the client tick and defines the /zgdrop client command tree. Keys
 * and commands flip static fields of ZgAutoDropConfig or edit the current scheme's lists, and most
 * of them then save. Once every 20 ticks, the tick handler hands that shared state's effect to
 * ZgAutoDropDrop.doAutoDrop. The on/off switch is not among the saved fields, so it starts off on
 * each launch.
 */
package com.valmedex.autodrop;

import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.ClientCommands;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.minecraft.client.KeyMapping;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import org.lwjgl.glfw.GLFW;

public class ZgAutoDropClient implements ClientModInitializer {

    private static KeyMapping toggleKey;
    private static KeyMapping configKey;
    /**
     * This is public because InventoryClickHandler's listener matches key events against it.
     */
    public static KeyMapping addBlacklistKey;
    public static KeyMapping addWhitelistKey;

    /**
     * Counts client ticks between auto-drop runs and is reset to 0 each time it reaches 20.
     */
    private static int dropTimer = 0;

    @Override
    public void onInitializeClient() {
        // The config is loaded first so that the scheme map and flags are in place before any key,
        // command or screen touches them.
        ZgAutoDropConfig.load();
        // This runs before the key mappings below are assigned, which works because the handler
        // reads addBlacklistKey and addWhitelistKey only when a key is pressed in a container
        // screen, not at registration.
        InventoryClickHandler.register();

        // All four mappings share this category, with H, J, C and V as their default keys.
        KeyMapping.Category category = KeyMapping.Category.register(Identifier.fromNamespaceAndPath("zgautodrop", "main"));

        toggleKey = KeyMappingHelper.registerKeyMapping(
                new KeyMapping("key.zgautodrop.toggle", GLFW.GLFW_KEY_H, category));
        configKey = KeyMappingHelper.registerKeyMapping(
                new KeyMapping("key.zgautodrop.config", GLFW.GLFW_KEY_J, category));
        addBlacklistKey = KeyMappingHelper.registerKeyMapping(
                new KeyMapping("key.zgautodrop.add_black", GLFW.GLFW_KEY_C, category));
        addWhitelistKey = KeyMappingHelper.registerKeyMapping(
                new KeyMapping("key.zgautodrop.add_white", GLFW.GLFW_KEY_V, category));

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // consumeClick returns true once per queued press, so the loop drains every press
            // since the last tick; two quick presses toggle twice and leave the state as it was.
            while (toggleKey.consumeClick()) {
                // Only the in-memory flag changes and nothing is saved, unlike the mode and regex
                // toggles.
                ZgAutoDropConfig.autoDropEnabled = !ZgAutoDropConfig.autoDropEnabled;
                if (client.player != null) {
                    client.player.sendSystemMessage(Component.literal(
                            "§e[zgautodrop] 自动丢物品: " + (ZgAutoDropConfig.autoDropEnabled ? "§a开" : "§c关")));
                }
            }
            while (configKey.consumeClick()) {
                // Opens the rule screen with a null argument; several presses in one tick each set
                // a new screen, and the last one stays.
                client.setScreenAndShow(new ZgAutoDropRuleScreen(null));
            }

            // Counting happens every tick whether auto-drop is on or off and whether a player
            // exists; doAutoDrop receives the client as it is.
            dropTimer++;
            // At the usual 20 ticks per second this is about one doAutoDrop call per second: ticks
            // 1 to 19 only count, and tick 20 resets the counter and runs.
            if (dropTimer >= 20) {
                dropTimer = 0;
                ZgAutoDropDrop.doAutoDrop(client);
            }
        });

        // These are client-side Brigadier commands, and each executes block returns 1 as its
        // success count.
        ClientCommandRegistrationCallback.EVENT.register(
                (dispatcher, registryAccess) -> dispatcher.register(
                        ClientCommands.literal("zgdrop")
                                // 1. 帮助
                                .then(ClientCommands.literal("help").executes(ctx -> {
                                    ctx.getSource().sendFeedback(Component.literal("§6========== ZgAutoDrop 帮助 =========="));
                                    ctx.getSource().sendFeedback(Component.literal("§e[基础指令]"));
                                    ctx.getSource().sendFeedback(Component.literal("§f/zgdrop on/off §7- 开启/关闭自动丢物"));
                                    ctx.getSource().sendFeedback(Component.literal("§f/zgdrop add/keep <规则> §7- 添加黑/白名单"));
                                    ctx.getSource().sendFeedback(Component.literal("§f/zgdrop regex §7- 切换 正则/通配符 模式"));
                                    ctx.getSource().sendFeedback(Component.literal("§f/zgdrop mode §7- 切换 整组/单个 丢弃"));
                                    ctx.getSource().sendFeedback(Component.literal("§f/zgdrop list §7- 查看当前名单"));
                                    ctx.getSource().sendFeedback(Component.literal("§e[通配符模式 (Wildcard)]"));
                                    ctx.getSource().sendFeedback(Component.literal("§7- 符号: §f* §7(代表任意字符)"));
                                    ctx.getSource().sendFeedback(Component.literal("§7- 搜名字: §f*宝石* §7(名字带宝石的都丢)"));
                                    ctx.getSource().sendFeedback(Component.literal("§7- 搜ID:   §ftype=*log §7(ID以log结尾的都丢)"));
                                    ctx.getSource().sendFeedback(Component.literal("§e[正则模式 (Regex)]"));
                                    ctx.getSource().sendFeedback(Component.literal("§7- 符号: §f.* §7(任意字符), §f| §7(或者), §f^ $ §7(开头/结尾)"));
                                    ctx.getSource().sendFeedback(Component.literal("§7- 搜ID:   §ftype=minecraft:(dirt|cobblestone)"));
                                    ctx.getSource().sendFeedback(Component.literal("§7- 搜前缀: §ftype=^minecraft:.*_sword$ §7(所有剑)"));
                                    ctx.getSource().sendFeedback(Component.literal("§c⚠ 注意: 正则模式下不要用 *宝石*，会报错！用 .*宝石.*"));
                                    ctx.getSource().sendFeedback(Component.literal("§e[快捷按键]"));
                                    ctx.getSource().sendFeedback(Component.literal("§7- 悬停物品按 §eC §7加入黑名单 (自动加 type= 与名字)"));
                                    ctx.getSource().sendFeedback(Component.literal("§7- 悬停物品按 §eV §7加入白名单 (自动加 type= 与名字)"));
                                    return 1;
                                }))
                                // 2. 开
                                .then(ClientCommands.literal("on").executes(ctx -> {
                                    // This sets the same unsaved flag that the H key toggles, so
                                    // it resets on the next launch.
                                    ZgAutoDropConfig.autoDropEnabled = true;
                                    ctx.getSource().sendFeedback(Component.literal("§a自动丢物品: 开"));
                                    return 1;
                                }))
                                // 3. 关
                                .then(ClientCommands.literal("off").executes(ctx -> {
                                    ZgAutoDropConfig.autoDropEnabled = false;
                                    ctx.getSource().sendFeedback(Component.literal("§a自动丢物品: 关"));
                                    return 1;
                                }))
                                // 4. 添加
                                .then(ClientCommands.literal("add")
                                        .then(ClientCommands.argument("rule", StringArgumentType.greedyString())
                                                .executes(ctx -> {
                                                    // greedyString takes the rest of the line with
                                                    // spaces included, so "/zgdrop add *red wool*"
                                                    // stores "*red wool*". Unlike the C shortcut, this
                                                    // has no duplicate check and does not touch
                                                    // keepRules.
                                                    String rule = StringArgumentType.getString(ctx, "rule");
                                                    ZgAutoDropConfig.currentScheme().dropRules.add(rule);
                                                    ZgAutoDropConfig.save();
                                                    ctx.getSource().sendFeedback(Component.literal("§a[" + ZgAutoDropConfig.activeScheme + "] 已加黑名单: " + rule));
                                                    return 1;
                                                })))
                                // 5. 加白
                                .then(ClientCommands.literal("keep")
                                        .then(ClientCommands.argument("rule", StringArgumentType.greedyString())
                                                .executes(ctx -> {
                                                    // Same as add but for keepRules; remove and list
                                                    // below work only on the drop list, so keep rules
                                                    // are managed elsewhere.
                                                    String rule = StringArgumentType.getString(ctx, "rule");
                                                    ZgAutoDropConfig.currentScheme().keepRules.add(rule);
                                                    ZgAutoDropConfig.save();
                                                    ctx.getSource().sendFeedback(Component.literal("§a[" + ZgAutoDropConfig.activeScheme + "] 已加白名单: " + rule));
                                                    return 1;
                                                })))
                                // 6. 删除
                                .then(ClientCommands.literal("remove")
                                        .then(ClientCommands.argument("index", IntegerArgumentType.integer(0))
                                                .executes(ctx -> {
                                                    // integer(0) rejects negative numbers while parsing,
                                                    // so only the upper bound is checked here; with 3
                                                    // drop rules, index 3 gets the out-of-range message.
                                                    int idx = IntegerArgumentType.getInteger(ctx, "index");
                                                    ZgAutoDropConfig.Scheme scheme = ZgAutoDropConfig.currentScheme();
                                                    // Indices count dropRules only, matching the numbers
                                                    // that list prints.
                                                    if (idx < scheme.dropRules.size()) {
                                                        String removed = scheme.dropRules.remove(idx);
                                                        ZgAutoDropConfig.save();
                                                        ctx.getSource().sendFeedback(Component.literal("§a已删规则: " + removed));
                                                    } else {
                                                        ctx.getSource().sendFeedback(Component.literal("§c索引超出范围"));
                                                    }
                                                    return 1;
                                                })))
                                // 7. 切换丢物品模式
                                .then(ClientCommands.literal("mode").executes(ctx -> {
                                    // This flag is persisted, unlike the on/off state.
                                    ZgAutoDropConfig.dropWholeStack = !ZgAutoDropConfig.dropWholeStack;
                                    ZgAutoDropConfig.save();
                                    ctx.getSource().sendFeedback(Component.literal("§a丢物品模式: " + (ZgAutoDropConfig.dropWholeStack ? "整组" : "单个")));
                                    return 1;
                                }))
                                // 8. 切换正则/通配符
                                .then(ClientCommands.literal("regex").executes(ctx -> {
                                    // Existing rules are not rewritten, so wildcard text such as
                                    // *gem* is kept as-is under regex mode, which the help text
                                    // warns against.
                                    ZgAutoDropConfig.useRegex = !ZgAutoDropConfig.useRegex;
                                    ZgAutoDropConfig.save();
                                    ctx.getSource().sendFeedback(Component.literal("§a匹配模式: " + (ZgAutoDropConfig.useRegex ? "正则" : "通配符")));
                                    return 1;
                                }))
                                // 9. 列表
                                .then(ClientCommands.literal("list").executes(ctx -> {
                                    // currentScheme creates an empty scheme if activeScheme names
                                    // none, so the listing always has lists to read.
                                    ZgAutoDropConfig.Scheme scheme = ZgAutoDropConfig.currentScheme();
                                    ctx.getSource().sendFeedback(Component.literal("§6===== 方案: " + ZgAutoDropConfig.activeScheme + " ====="));
                                    ctx.getSource().sendFeedback(Component.literal("§e状态: " + (ZgAutoDropConfig.autoDropEnabled ? "§a开" : "§c关")));
                                    ctx.getSource().sendFeedback(Component.literal("§e匹配: " + (ZgAutoDropConfig.useRegex ? "正则" : "通配符")));
                                    ctx.getSource().sendFeedback(Component.literal("§e黑名单:"));
                                    // Only the drop list is printed here; keep rules are not
                                    // shown.
                                    for (int i = 0; i < scheme.dropRules.size(); i++) {
                                        ctx.getSource().sendFeedback(Component.literal("  §7[" + i + "] §f" + scheme.dropRules.get(i)));
                                    }
                                    return 1;
                                }))
                )
        );
    }
}
