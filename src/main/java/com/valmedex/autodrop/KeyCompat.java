package com.valmedex.autodrop;

import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_3675;

/** KeyBinding 构造兼容辅助。 */
public final class KeyCompat {

    /**
     * Built once and shared, so every binding registered here lands in the same "zgautodrop:main"
     * category.
     */
    private static final class_304.class_11900 CATEGORY = class_304.class_11900.method_74698(
            class_2960.method_60655("zgautodrop", "main"));

    private KeyCompat() {}

    public static class_304 register(String translationKey, int keyCode) {
        return KeyBindingHelper.registerKeyBinding(new class_304(
                translationKey,
                class_3675.class_307.field_1668,
                keyCode,
                CATEGORY
        ));
    }
}
