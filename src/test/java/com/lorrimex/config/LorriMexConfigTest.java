/*
 * Checks that LorriMexConfig.load falls back to defaults when the settings file in the loader's
 * config folder is missing, empty, partial, broken or a folder, and that the Mod Menu screen lists
 * the settings and saves what is entered. The screen tests start the client first, so a save that
 * goes through reaches both the file and LorriMexClient.getConfig. A save that fails must leave
 * the file as it was.
 */
package com.lorrimex.config;

import com.lorrimex.LorriMexClient;

import example.ExampleHost;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import me.shedaniel.clothconfig2.api.ConfigBuilder;

import net.fabricmc.loader.api.FabricLoader;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

/**
 * The settings file, and the screen that Mod Menu gets from the modmenu entrypoint.
 */
class LorriMexConfigTest {
    private static final Path FILE = FabricLoader.getInstance().getConfigDir().resolve("spear-hitboxes.json");

    @Test
    void defaultsFillWhatTheFileLacks() throws Exception {
        // With no file, load writes the defaults out, so the next line can read the file back with
        // its two-space indentation.
        Files.deleteIfExists(FILE);
        assertEquals(3.0, LorriMexConfig.load().hitRange);
        assertTrue(Files.readString(FILE).contains("\n  \"normalColor\": \"GREEN\",\n"));
        Files.writeString(FILE, "");
        assertEquals(LorriMexConfig.HitColor.RED, LorriMexConfig.load().hitColor);
        // An unknown colour keeps its default.
        Files.writeString(FILE, "{\"hitRange\": 5.0, \"hitColor\": \"PINK\"}");
        LorriMexConfig partial = LorriMexConfig.load();
        // Only hitRange comes from the file; hitColorEnabled keeps true and hitColor keeps RED,
        // which prints as Red.
        assertEquals("[5.0, true, Red]", List.of(partial.hitRange, partial.hitColorEnabled, partial.hitColor).toString());
        // A truncated object gives the defaults instead of throwing.
        Files.writeString(FILE, "{");
        assertEquals(3.0, LorriMexConfig.load().hitRange);
        // A folder cannot be read as the file.
        Files.delete(FILE);
        Files.createDirectory(FILE);
        assertEquals(3.0, LorriMexConfig.load().hitRange);
        // Loading must not replace the folder with a file.
        assertTrue(Files.isDirectory(FILE));
        // Removes the folder so that later loads can write the file again.
        Files.delete(FILE);
    }

    @Test
    void screenShowsEntriesAndSavesEnteredValues() throws Exception {
        ExampleHost.start(List.of());
        ConfigBuilder screen = ExampleHost.openSettings();
        StringBuilder shown = new StringBuilder(screen.title.toString());
        screen.categories.forEach((name, category) -> shown.append(" ").append(name)
                .append(category.entries.stream().map(entry -> entry.label + "=" + entry.defaultValue).toList()));
        // Categories and their entries keep the order they were added in, each shown as
        // label=default.
        assertEquals("LorriMex Config General[Enable Hit Color=true, Hit Detection Range=3.0]"
                + " Colors[Hit Color=Red, Normal Color=Green]", shown.toString());
        assertEquals("Color when player is out of range", screen.entry("Normal Color").tooltip.toString());
        // Values are typed as the screen shows them, so enums take their display names.
        screen.entry("Enable Hit Color").enter("false");
        screen.entry("Hit Detection Range").enter("5");
        screen.entry("Hit Color").enter("Blue");
        screen.entry("Normal Color").enter("Purple");
        // Null means that no entry had an error, so every save consumer and the saving runnable
        // ran.
        assertNull(screen.save());
        // Saved to the file and the renderer.
        for (LorriMexConfig saved : List.of(LorriMexConfig.load(), LorriMexClient.getConfig())) {
            assertEquals("[false, 5.0, Blue, Purple]", List.of(saved.hitColorEnabled, saved.hitRange, saved.hitColor, saved.normalColor).toString());
        }
    }

    @Test
    void rangeOutsideOneToSixOrNotANumberIsNotSaved() throws Exception {
        ExampleHost.start(List.of());
        ConfigBuilder screen = ExampleHost.openSettings();
        // Yellow is entered first, so a save that slipped through would show in the file.
        screen.entry("Hit Color").enter("Yellow");
        // 0.5 is below 1, 9 is above 6 and far does not parse, so each leaves an error on the
        // range entry.
        for (String range : List.of("0.5", "9", "far")) {
            screen.entry("Hit Detection Range").enter(range);
            assertNotNull(screen.save());
            assertNotEquals(LorriMexConfig.HitColor.YELLOW, LorriMexConfig.load().hitColor);
        }
    }
}
