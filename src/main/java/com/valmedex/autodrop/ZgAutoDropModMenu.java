/*
 * Supplies Mod Menu with a factory that builds a ZgAutoDropRuleScreen, handing it the screen that
 * opened it.
 */
package com.valmedex.autodrop;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

public class ZgAutoDropModMenu implements ModMenuApi {
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        return parent -> new ZgAutoDropRuleScreen(parent);
    }
}
