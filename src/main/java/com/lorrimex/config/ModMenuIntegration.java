/*
 * Supplies Mod Menu with a factory that builds a two-category settings screen each time it is
 * opened. Each entry starts from the live LorriMexConfig instance, and its save consumer writes
 * the chosen value straight into that same object. The renderer therefore sees changes without
 * reloading, while the saving runnable writes them to disk.
 */
package com.lorrimex.config;

import com.lorrimex.LorriMexClient;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import me.shedaniel.clothconfig2.api.ConfigBuilder;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.api.ConfigEntryBuilder;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;

/**
 * Mod Menu entry point: builds a Cloth Config screen over the renderer's config and writes it
 * back with save().
 */
@Environment(EnvType.CLIENT)
public class ModMenuIntegration implements ModMenuApi {

    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        return parent -> {
            // Fetched each time the screen is built, so edits target the same object the renderer
            // reads every frame.
            LorriMexConfig config = LorriMexClient.getConfig();

            ConfigBuilder builder = ConfigBuilder.create()
                .setParentScreen(parent)
                .setTitle(class_2561.method_43470("LorriMex Config"))
                .setSavingRunnable(config::save);

            ConfigEntryBuilder entryBuilder = builder.entryBuilder();

            ConfigCategory general = builder.getOrCreateCategory(class_2561.method_43470("General"));

            // The defaults set on these entries mirror the field initializers in
            // LorriMexConfig, so change both together.
            general.addEntry(entryBuilder.startBooleanToggle(class_2561.method_43470("Enable Hit Color"), config.hitColorEnabled)
                .setDefaultValue(true)
                .setTooltip(class_2561.method_43470("Changes hitbox color when you can hit the player"))
                .setSaveConsumer(newValue -> config.hitColorEnabled = newValue)
                .build());

            // The 1.0 to 6.0 limits apply only through this field; values in the JSON file are not
            // clamped on load.
            general.addEntry(entryBuilder.startDoubleField(class_2561.method_43470("Hit Detection Range"), config.hitRange)
                .setDefaultValue(3.0)
                .setTooltip(class_2561.method_43470("Maximum distance to detect hittable players (blocks)"))
                .setMin(1.0)
                .setMax(6.0)
                .setSaveConsumer(newValue -> config.hitRange = newValue)
                .build());

            ConfigCategory colors = builder.getOrCreateCategory(class_2561.method_43470("Colors"));

            // The selector offers every HitColor constant, and the chosen one is written to JSON
            // by constant name when saved.
            colors.addEntry(entryBuilder.startEnumSelector(class_2561.method_43470("Hit Color"), LorriMexConfig.HitColor.class, config.hitColor)
                .setDefaultValue(LorriMexConfig.HitColor.RED)
                .setTooltip(class_2561.method_43470("Color when player is in attack range"))
                .setSaveConsumer(newValue -> config.hitColor = newValue)
                .build());

            colors.addEntry(entryBuilder.startEnumSelector(class_2561.method_43470("Normal Color"), LorriMexConfig.HitColor.class, config.normalColor)
                .setDefaultValue(LorriMexConfig.HitColor.GREEN)
                .setTooltip(class_2561.method_43470("Color when player is out of range"))
                .setSaveConsumer(newValue -> config.normalColor = newValue)
                .build());

            // Each call returns a new screen, built from the config's values at that moment.
            return builder.build();
        };
    }
}
