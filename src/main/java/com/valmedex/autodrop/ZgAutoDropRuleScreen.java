/*
 * Builds a scrollable settings screen for the auto-drop schemes and rules kept in
 * ZgAutoDropConfig. init places every widget from top to bottom, using a running y that starts
 * shifted by scrollY. Each action that changes the config saves it and calls rebuildWidgets(),
 * which runs init again. Scrolling works the same way: mouseScrolled changes scrollY and rebuilds,
 * so widgets are only moved, not clipped. Text typed into the boxes is kept in fields, because
 * every rebuild replaces every widget.
 */
package com.valmedex.autodrop;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.StringWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class ZgAutoDropRuleScreen extends Screen {

    private final Screen parent;
    /**
     * The number of pixels the content is shifted up; mouseScrolled keeps it between 0 and the
     * maximum it computes.
     */
    private int scrollY = 0;
    /**
     * Height of the laid-out content with scrolling removed, recorded at the end of each init and
     * read by mouseScrolled.
     */
    private int contentHeight = 0;

    /**
     * Case-insensitive substring applied to both rule lists; empty shows every rule.
     */
    private String searchFilter = "";
    /** The typed scheme name and rule survive rebuildWidgets() the same way. */
    private String schemeName = "";
    private String ruleText = "";
    /** Set by a search keystroke, so the rebuilt search box takes the focus back. */
    private boolean searchTyping = false;
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    public ZgAutoDropRuleScreen(Screen parent) {
        super(Component.literal("zgautodrop 配置"));
        this.parent = parent;
    }

    @Override
    protected void init() {
        int centerX = this.width / 2;
        // Rows start 40 pixels down, and subtracting scrollY moves every widget up by the scroll
        // amount.
        int y = 40 - scrollY;

        int titleWidth = this.font.width(this.title);
        StringWidget title = new StringWidget(0, 0, titleWidth, 20, this.title, this.font);
        title.setPosition((this.width / 2) - (titleWidth / 2), 15 - scrollY);
        addRenderableWidget(title);

        // Key names come from the current bindings, so the hint follows any rebinding.
        String blackKeyName = ZgAutoDropClient.addBlacklistKey.getTranslatedKeyMessage().getString();
        String whiteKeyName = ZgAutoDropClient.addWhitelistKey.getTranslatedKeyMessage().getString();

        Component hintText = Component.literal("§7提示：悬停背包物品按 §e" + blackKeyName + " §7加黑名单，按 §e" + whiteKeyName + " §7加白名单");
        int hintWidth = this.font.width(hintText);
        StringWidget hint = new StringWidget(0, 0, hintWidth, 20, hintText, this.font);
        hint.setPosition((this.width / 2) - (hintWidth / 2), 28 - scrollY);
        addRenderableWidget(hint);

        // 方案切换
        Button schemeButton = Button.builder(
                Component.literal("§6方案: " + ZgAutoDropConfig.activeScheme),
                button -> {
                    // Steps to the next scheme in the order keySet() iterates; if the active name
                    // is not in the map, indexOf gives -1 and the step lands on the first key.
                    List<String> keys = new ArrayList<>(ZgAutoDropConfig.schemes.keySet());
                    int idx = keys.indexOf(ZgAutoDropConfig.activeScheme);
                    idx = (idx + 1) % keys.size();
                    ZgAutoDropConfig.activeScheme = keys.get(idx);
                    ZgAutoDropConfig.save();
                    rebuildWidgets();
                }
        ).bounds(centerX - 200, y, 160, 20).build();
        addRenderableWidget(schemeButton);

        // 新建方案按钮
        EditBox schemeNameBox = new EditBox(this.font, centerX - 35, y, 110, 20, Component.literal("name"));
        schemeNameBox.setHint(Component.literal("方案名"));
        // setValue runs before setResponder, so restoring the saved text does not pass through the
        // responder.
        schemeNameBox.setValue(schemeName);
        schemeNameBox.setResponder(text -> schemeName = text);
        addRenderableWidget(schemeNameBox);

        Button createButton = Button.builder(
                Component.literal("§a新建"),
                button -> {
                    String name = schemeNameBox.getValue().trim();
                    // An empty name becomes "scheme" plus the scheme count, e.g. "scheme2" when
                    // two schemes exist; a name already in use changes nothing, and a new scheme
                    // is not made active.
                    if (name.isEmpty()) name = "scheme" + ZgAutoDropConfig.schemes.size();
                    if (ZgAutoDropConfig.schemes.containsKey(name)) return;
                    ZgAutoDropConfig.schemes.put(name, new ZgAutoDropConfig.Scheme());
                    ZgAutoDropConfig.save();
                    // Clearing the box also clears schemeName through the responder, so the
                    // rebuilt box starts empty.
                    schemeNameBox.setValue("");
                    rebuildWidgets();
                }
        ).bounds(centerX + 80, y, 55, 20).build();
        addRenderableWidget(createButton);

        addRenderableWidget(Button.builder(Component.literal("§c删除"), button -> {
            // The "default" scheme cannot be deleted, and deleting any other scheme falls back to
            // "default".
            if (!ZgAutoDropConfig.activeScheme.equals("default")) {
                ZgAutoDropConfig.schemes.remove(ZgAutoDropConfig.activeScheme);
                ZgAutoDropConfig.activeScheme = "default";
                ZgAutoDropConfig.save();
                rebuildWidgets();
            }
        }).bounds(centerX + 140, y, 55, 20).build());
        y += 25;

        // 整组/单个 按钮
        Button modeButton = Button.builder(
                Component.literal("丢物品模式: " + (ZgAutoDropConfig.dropWholeStack ? "整组" : "单个")),
                button -> {
                    // The toggles change only their own label, so no rebuild is needed.
                    ZgAutoDropConfig.dropWholeStack = !ZgAutoDropConfig.dropWholeStack;
                    ZgAutoDropConfig.save();
                    button.setMessage(Component.literal("丢物品模式: " + (ZgAutoDropConfig.dropWholeStack ? "整组" : "单个")));
                }
        ).bounds(centerX - 200, y, 195, 20).build();
        addRenderableWidget(modeButton);

        // 通配符/正则 切换
        Button matchButton = Button.builder(
                Component.literal("匹配模式: " + (ZgAutoDropConfig.useRegex ? "正则" : "通配符")),
                button -> {
                    ZgAutoDropConfig.useRegex = !ZgAutoDropConfig.useRegex;
                    ZgAutoDropConfig.save();
                    button.setMessage(Component.literal("匹配模式: " + (ZgAutoDropConfig.useRegex ? "正则" : "通配符")));
                }
        ).bounds(centerX + 5, y, 195, 20).build();
        addRenderableWidget(matchButton);
        y += 25;

        // 规则输入框
        EditBox ruleBox = new EditBox(this.font, centerX - 200, y, 320, 20, Component.literal("rule"));
        ruleBox.setHint(Component.literal("名字/路径=值，可用 && 组合，输入 * 代表全部"));
        ruleBox.setMaxLength(256);
        ruleBox.setValue(ruleText);
        ruleBox.setResponder(text -> ruleText = text);
        addRenderableWidget(ruleBox);

        // 快速全丢输入器
        Button fillAllBtn = Button.builder(Component.literal("§c填入 * (全丢)"), b -> {
            // The responder copies "*" into ruleText as well, so it survives a later rebuild.
            ruleBox.setValue("*");
            ruleBox.setFocused(true);
        }).bounds(centerX + 125, y, 75, 20).build();
        addRenderableWidget(fillAllBtn);
        y += 25;

        // 添加规则按钮
        addRenderableWidget(Button.builder(Component.literal("加黑名单"), button -> {
            // The check runs after trim(), so whitespace-only input adds nothing.
            if (!ruleBox.getValue().trim().isEmpty()) {
                // The trimmed rule is appended to the end of the active scheme's drop list, and
                // clearing the box resets ruleText through its responder before the rebuild.
                ZgAutoDropConfig.currentScheme().dropRules.add(ruleBox.getValue().trim());
                ZgAutoDropConfig.save();
                ruleBox.setValue("");
                rebuildWidgets();
            }
        }).bounds(centerX - 100, y, 95, 20).build());

        addRenderableWidget(Button.builder(Component.literal("加白名单"), button -> {
            // Same steps as the blacklist button, but into keepRules, which shouldDrop checks
            // first.
            if (!ruleBox.getValue().trim().isEmpty()) {
                ZgAutoDropConfig.currentScheme().keepRules.add(ruleBox.getValue().trim());
                ZgAutoDropConfig.save();
                ruleBox.setValue("");
                rebuildWidgets();
            }
        }).bounds(centerX + 5, y, 95, 20).build());
        y += 30;

        // 搜索框和复制导出按钮
        EditBox searchBox = new EditBox(this.font, centerX - 200, y, 180, 20, Component.literal("search"));
        searchBox.setHint(Component.literal("搜索名单..."));
        // Setting the value before the responder keeps this restore from calling rebuildWidgets
        // from inside init.
        searchBox.setValue(searchFilter);
        // Every keystroke rebuilds the whole screen, which is why the filter is kept in a field and
        // the new search box is focused again.
        searchBox.setResponder(text -> {
            searchFilter = text;
            searchTyping = true;
            rebuildWidgets();
        });
        addRenderableWidget(searchBox);
        // Focus goes back to the search box only on a rebuild caused by typing; the flag is
        // cleared at once, so scrolling or button rebuilds do not move focus.
        if (searchTyping) setFocused(searchBox);
        searchTyping = false;

        addRenderableWidget(Button.builder(Component.literal("§b复制方案"), button -> {
            try {
                // The current scheme is serialised to pretty-printed JSON by the screen's shared
                // Gson instance.
                String json = GSON.toJson(ZgAutoDropConfig.currentScheme());
                Minecraft.getInstance().keyboardHandler.setClipboard(json);
                if (Minecraft.getInstance().player != null) {
                    Minecraft.getInstance().player.sendSystemMessage(Component.literal("§a[ZgAutoDrop] 方案已成功复制到剪贴板！"));
                }
            } catch (Exception e) { e.printStackTrace(); }
        }).bounds(centerX - 10, y, 90, 20).build());

        addRenderableWidget(Button.builder(Component.literal("§a导出文件"), button -> {
            try {
                // Written into the loader's config directory under a fixed name, so each export
                // replaces the last one; any failure is printed and no chat message is sent.
                Path exportPath = FabricLoader.getInstance().getConfigDir().resolve("zgautodrop_export.json");
                Files.writeString(exportPath, GSON.toJson(ZgAutoDropConfig.currentScheme()));
                if (Minecraft.getInstance().player != null) {
                    Minecraft.getInstance().player.sendSystemMessage(Component.literal("§a已导出方案到 config/zgautodrop_export.json"));
                }
            } catch (Exception e) { e.printStackTrace(); }
        }).bounds(centerX + 90, y, 90, 20).build());
        y += 30;

        ZgAutoDropConfig.Scheme scheme = ZgAutoDropConfig.currentScheme();
        List<String> dropList = scheme.dropRules;
        // Holds positions in the full list rather than the filtered one, so delete buttons still
        // remove the right rule while a search is active; e.g. "SWORD" keeps
        // "type=minecraft:iron_sword".
        List<Integer> filteredDropIndices = new ArrayList<>();
        for (int i = 0; i < dropList.size(); i++) {
            if (searchFilter.isEmpty() || dropList.get(i).toLowerCase().contains(searchFilter.toLowerCase())) {
                filteredDropIndices.add(i);
            }
        }

        // The header shows the total count rather than the filtered count, and clicking it does
        // nothing.
        addRenderableWidget(Button.builder(Component.literal("§c黑名单 (" + dropList.size() + ")"), b -> {}).bounds(centerX - 200, y, 400, 20).build());
        y += 22;

        for (int idx : filteredDropIndices) {
            String rule = dropList.get(idx);
            // A 40-character rule shows its first 35 characters followed by "...".
            if (rule.length() > 35) rule = rule.substring(0, 35) + "...";
            addRenderableWidget(Button.builder(Component.literal("§7" + rule), b -> {}).bounds(centerX - 200, y, 340, 20).build());
            addRenderableWidget(Button.builder(Component.literal("§c删除"), b -> {
                // idx is a primitive int, so List.remove(int) removes by position, not by
                // value. The immediate rebuild prevents the other buttons from reusing stale
                // indices.
                ZgAutoDropConfig.currentScheme().dropRules.remove(idx);
                ZgAutoDropConfig.save();
                rebuildWidgets();
            }).bounds(centerX + 145, y, 55, 20).build());
            y += 22;
        }
        y += 10;

        List<String> keepList = scheme.keepRules;
        // Filtered the same way as the drop list, by position in the full list.
        List<Integer> filteredKeepIndices = new ArrayList<>();
        for (int i = 0; i < keepList.size(); i++) {
            if (searchFilter.isEmpty() || keepList.get(i).toLowerCase().contains(searchFilter.toLowerCase())) {
                filteredKeepIndices.add(i);
            }
        }

        addRenderableWidget(Button.builder(Component.literal("§a白名单 (" + keepList.size() + ")"), b -> {}).bounds(centerX - 200, y, 400, 20).build());
        y += 22;

        for (int idx : filteredKeepIndices) {
            String rule = keepList.get(idx);
            if (rule.length() > 35) rule = rule.substring(0, 35) + "...";
            addRenderableWidget(Button.builder(Component.literal("§7" + rule), b -> {}).bounds(centerX - 200, y, 340, 20).build());
            addRenderableWidget(Button.builder(Component.literal("§c删除"), b -> {
                // Removes by position, the same way the drop list's delete button does.
                ZgAutoDropConfig.currentScheme().keepRules.remove(idx);
                ZgAutoDropConfig.save();
                rebuildWidgets();
            }).bounds(centerX + 145, y, 55, 20).build());
            y += 22;
        }
        y += 10;

        addRenderableWidget(Button.builder(Component.literal("返回"), button -> {
            // Goes back to the screen this one was opened from.
            if (Minecraft.getInstance() != null) Minecraft.getInstance().setScreenAndShow(parent);
        }).bounds(centerX - 50, y, 100, 20).build());
        y += 25;

        // Adding scrollY back and taking off the 40-pixel start gives a height that does not
        // depend on scrolling, e.g. y ending at 500 with scrollY 100 gives 560.
        contentHeight = y + scrollY - 40;
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        // With height 300 the visible area is 240, so content of 500 allows at most 260 pixels of
        // scroll.
        int visibleHeight = this.height - 60;
        int maxScroll = Math.max(0, contentHeight - visibleHeight);
        // Each unit of wheel movement shifts the content by 20 pixels, and a positive amount
        // lowers scrollY.
        scrollY -= (int)(verticalAmount * 20);
        if (scrollY < 0) scrollY = 0;
        if (scrollY > maxScroll) scrollY = maxScroll;
        // The rebuild puts every widget at the new offset, since init reads scrollY.
        rebuildWidgets();
        return true;
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        super.extractRenderState(graphics, mouseX, mouseY, partialTick);
    }

    @Override
    public boolean isPauseScreen() {
        // Returning false keeps the game running behind the screen in single player.
        return false;
    }
}
