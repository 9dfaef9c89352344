// Stand-in for Mod Menu, not the real API.
package com.terraformersmc.modmenu.api;

/** A mod's "modmenu" entrypoint: the screen Mod Menu opens for the mod's settings. */
public interface ModMenuApi {
    ConfigScreenFactory<?> getModConfigScreenFactory();
}
