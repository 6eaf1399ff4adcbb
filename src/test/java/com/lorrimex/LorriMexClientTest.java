package com.lorrimex;

import example.ExampleHost;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import net.fabricmc.fabric.api.client.rendering.v1.world.WorldRenderEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_310;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

/**
 * The mod started from fabric.mod.json, drawing frames over the stand-in client.
 */
class LorriMexClientTest {
    private static final String LOCAL = "{pos: [0, 0, 0], mainHand: spear}";
    private static final String AHEAD = ", {pos: [0, 0, 2.5]}";

    // Starts afresh with the default settings.
    private static void start(String... mods) throws Exception {
        new File(FabricLoader.getInstance().getConfigDir().toFile(), "spear-hitboxes.json").delete();
        FabricLoader.getInstance().loadedMods.clear();
        WorldRenderEvents.AFTER_ENTITIES.listeners.clear();
        ExampleHost.start(List.of(mods));
    }

    // One frame at tick delta 0.5, the camera at the local player's eyes.
    private static List<float[]> draw(String players) {
        return ExampleHost.render(ExampleHost.GSON.fromJson(
                "{tickDelta: 0.5, camera: [0, 1.62, 0], players: [" + players + "]}", ExampleHost.Scene.class));
    }

    @Test
    void startLoadsSettingsAndRegistersRenderer() throws Exception {
        start();
        assertEquals(3.0, LorriMexClient.getConfig().hitRange);
        assertEquals(1, WorldRenderEvents.AFTER_ENTITIES.listeners.size());
    }

    @Test
    void outlinesOtherPlayerAtInterpolatedPositionLessCamera() throws Exception {
        start();
        List<float[]> drawn = draw(LOCAL + ", {pos: [0, 0, 2.5], prev: [0, 0, 1.5]}");
        assertEquals(24, drawn.size());
        // Halfway to z 2.5, less 0.3 to the box's corner and 1.62 to the camera.
        assertArrayEquals(new float[] {-0.3f, -1.62f, 1.7f}, Arrays.copyOf(drawn.get(0), 3), 1e-6f);
        for (int i = 0; i < 24; i += 2) {
            float[] from = drawn.get(i);
            float[] to = drawn.get(i + 1);
            // Both ends share colour, normal and width; each edge runs along one axis.
            assertArrayEquals(Arrays.copyOfRange(from, 3, 11), Arrays.copyOfRange(to, 3, 11));
            for (int k = 0; k < 3; k++) {
                assertEquals(Math.signum(to[k] - from[k]), from[7 + k]);
            }
            assertEquals(2f, to[10]);
        }
    }

    @Test
    void outlineRules() throws Exception {
        start();
        assertEquals(0, draw("{pos: [0, 0, 0], mainHand: sword}" + AHEAD).size());
        assertEquals(24, draw("{pos: [0, 0, 0], offHand: spear}" + AHEAD).size());
        class_310.method_1551().field_1724 = null;
        assertTrue(ExampleHost.frame().isEmpty());
        draw(LOCAL + AHEAD);
        class_310.method_1551().field_1687 = null;
        assertTrue(ExampleHost.frame().isEmpty());
    }

    @Test
    void hitColourOnlyInRangeAndInLookCone() throws Exception {
        start();
        // Red ahead in and at hitRange; green beside, past hitRange, and with hit colour off.
        List<float[]> drawn = draw(LOCAL + AHEAD + ", {pos: [0, 0, 3]}, {pos: [2, 0, 0]}, {pos: [0, 0, 3.5]}");
        assertEquals(List.of(0f, 0f, 1f, 1f), List.of(drawn.get(0)[4], drawn.get(24)[4], drawn.get(48)[4], drawn.get(72)[4]));
        LorriMexClient.getConfig().hitColorEnabled = false;
        assertEquals(1f, draw(LOCAL + AHEAD).get(0)[4]);
    }

    @Test
    void companionMods() throws Exception {
        start("dynamic-hitboxes");
        assertEquals(24, draw(LOCAL + ", {pos: [0, 0, 2], pose: field_18079}, {pos: [0, 0, 2], pose: field_18077}" + AHEAD).size());
        String spearAndMace = "{pos: [0, 0, 0], mainHand: spear, offHand: mace}" + AHEAD;
        start("mace-hitboxes");
        assertEquals(0, draw(spearAndMace).size());
        assertEquals(0, draw("{pos: [0, 0, 0], mainHand: mace, offHand: spear}" + AHEAD).size());
        start();
        assertEquals(24, draw(spearAndMace).size());
        // Looking along z, a prone box moves 0.9 along z.
        assertEquals(2.6f, draw(LOCAL + ", {pos: [0, 0, 2], pose: field_18079}").get(0)[2], 1e-6f);
    }
}
