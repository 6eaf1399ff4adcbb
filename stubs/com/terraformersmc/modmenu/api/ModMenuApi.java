// Stand-in for Mod Menu's entrypoint type, which gives a mod's settings screen.
package com.terraformersmc.modmenu.api;

public interface ModMenuApi {
    ConfigScreenFactory<?> getModConfigScreenFactory();
}
