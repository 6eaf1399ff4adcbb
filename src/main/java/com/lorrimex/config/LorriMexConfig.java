/*
 * Holds the render settings and stores them as pretty-printed JSON in spear-hitboxes.json under
 * the Fabric config directory. load() builds the instance the renderer uses: it creates the file
 * with defaults when it is absent and falls back to defaults on read errors. save() writes the
 * current field values back to the file.
 */
package com.lorrimex.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.loader.api.FabricLoader;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Environment(EnvType.CLIENT)
public class LorriMexConfig {
    private static final Logger LOGGER = LoggerFactory.getLogger("spear-hitboxes");
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    /**
     * Resolved once when the class initializes, so load and save use the same path.
     */
    private static final File CONFIG_FILE = new File(FabricLoader.getInstance().getConfigDir().toFile(), "spear-hitboxes.json");

    /**
     * Gson builds instances through the no-argument constructor, so these initializers supply the
     * values for any keys absent from the file.
     */
    public boolean hitColorEnabled = true;
    public HitColor hitColor = HitColor.RED;
    public HitColor normalColor = HitColor.GREEN;
    /**
     * Read from the file without bounds; only the settings screen limits it to 1.0 through 6.0.
     */
    public double hitRange = 3.0;

    @Environment(EnvType.CLIENT)
    public enum HitColor {
        RED("Red", 1.0f, 0.0f, 0.0f),
        GREEN("Green", 0.0f, 1.0f, 0.0f),
        BLUE("Blue", 0.0f, 0.5f, 1.0f),
        YELLOW("Yellow", 1.0f, 1.0f, 0.0f),
        PURPLE("Purple", 0.8f, 0.0f, 1.0f),
        CYAN("Cyan", 0.0f, 1.0f, 1.0f),
        ORANGE("Orange", 1.0f, 0.5f, 0.0f),
        WHITE("White", 1.0f, 1.0f, 1.0f);

        public final String displayName;
        public final float red;
        public final float green;
        public final float blue;

        HitColor(String displayName, float red, float green, float blue) {
            this.displayName = displayName;
            this.red = red;
            this.green = green;
            this.blue = blue;
        }

        @Override
        public String toString() {
            return displayName;
        }
    }

    public static LorriMexConfig load() {
        if (!CONFIG_FILE.exists()) {
            LorriMexConfig config = new LorriMexConfig();
            // Writes the defaults so the file exists for editing; if the write fails it is only
            // logged, and the defaults are still returned.
            config.save();
            LOGGER.info("Created default config file");
            return config;
        }

        try (FileReader reader = new FileReader(CONFIG_FILE)) {
            LorriMexConfig config = GSON.fromJson(reader, LorriMexConfig.class);
            // An empty file parses to null
            if (config == null) {
                config = new LorriMexConfig();
            }
            // An unknown color name parses to null; it keeps its default.
            if (config.hitColor == null) config.hitColor = HitColor.RED;
            if (config.normalColor == null) config.normalColor = HitColor.GREEN;
            LOGGER.info("Loaded config file");
            return config;
        } catch (IOException | JsonParseException e) {
            // A read or parse error falls back to defaults without touching the file on disk.
            LOGGER.error("Failed to load config, using defaults", e);
            return new LorriMexConfig();
        }
    }

    public void save() {
        // Overwrites the whole file with the current fields; on an IOException the in-memory
        // values stay in effect and the failure is only logged.
        try (FileWriter writer = new FileWriter(CONFIG_FILE)) {
            GSON.toJson(this, writer);
            LOGGER.info("Saved config file");
        } catch (IOException e) {
            LOGGER.error("Failed to save config", e);
        }
    }
}
