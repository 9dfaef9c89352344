/*
 * Builds keyboard key mappings, puts each under one shared category, and hands them to the Fabric
 * helper for registration, returning the registered mapping.
 */
package com.valmedex.autodrop;

import com.mojang.blaze3d.platform.InputConstants;

import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.minecraft.client.KeyMapping;
import net.minecraft.resources.Identifier;

/** KeyMapping 构造兼容辅助。 */
public final class KeyCompat {

    /**
     * Registered once when the class loads; every mapping made by register shares this category.
     */
    private static final KeyMapping.Category CATEGORY = KeyMapping.Category.register(
            Identifier.fromNamespaceAndPath("zgautodrop", "main"));

    private KeyCompat() {}

    public static KeyMapping register(String translationKey, int keyCode) {
        return KeyMappingHelper.registerKeyMapping(new KeyMapping(
                translationKey,
                InputConstants.Type.KEYSYM,
                keyCode,
                CATEGORY
        ));
    }
}
