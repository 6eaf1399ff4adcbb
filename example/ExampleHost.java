package example;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import com.terraformersmc.modmenu.api.ModMenuApi;

import me.shedaniel.clothconfig2.api.ConfigBuilder;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.world.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.world.WorldRenderEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3489;
import net.minecraft.class_4050;
import net.minecraft.class_437;
import net.minecraft.class_4587;
import net.minecraft.class_4597;

/**
 * Example host: plays the loader, the game and Mod Menu around the mod over a scene read from a
 * JSON file, and prints what the mod drew and saved.
 */
public class ExampleHost {
    public static final Gson GSON = new Gson();

    /** What the game would hold; the first player is the local one. */
    public static class Scene {
        public List<String> mods = List.of();
        public float tickDelta;
        public double[] camera = {0, 0, 0};
        public List<Player> players;
        public Map<String, String> settings;
    }

    public static class Player {
        public double[] pos;
        public double[] prev;
        public double[] look = {0, 0, 1};
        public String pose = "field_18076";
        public String mainHand;
        public String offHand;
    }

    public static void main(String[] args) throws Exception {
        Scene scene = GSON.fromJson(Files.readString(Path.of(args[0])), Scene.class);
        start(scene.mods);
        if (scene.players != null) {
            for (float[] v : render(scene)) {
                System.out.printf("vertex %s %s %s color %s %s %s %s normal %s %s %s width %s%n",
                        v[0], v[1], v[2], v[3], v[4], v[5], v[6], v[7], v[8], v[9], v[10]);
            }
        }
        if (scene.settings != null) {
            String error = enterSettings(scene.settings);
            System.out.println(error == null ? "saved" : "not saved: " + error);
            System.out.println(Files.readString(FabricLoader.getInstance().getConfigDir().resolve("spear-hitboxes.json")));
        }
    }

    /** As the loader: marks the mods as loaded, then starts the client entrypoint. */
    public static void start(List<String> mods) throws Exception {
        FabricLoader.getInstance().loadedMods.addAll(mods);
        ((ClientModInitializer) entrypoint("client")).onInitializeClient();
    }

    /** As the game: fills the client from the scene, fires one frame and gives the kept vertices. */
    public static List<float[]> render(Scene scene) {
        // Spears are whatever the game's data puts in the spear tag.
        class_3489.field_63257.add("spear");
        List<class_1657> players = scene.players.stream().map(ExampleHost::player).toList();
        class_310 client = class_310.method_1551();
        client.field_1687 = new class_310.World(players);
        client.field_1724 = players.get(0);
        client.field_1773.cameraPos = vector(scene.camera);
        client.field_1773.tickDelta = scene.tickDelta;
        class_4597 consumers = new class_4597();
        WorldRenderEvents.AFTER_ENTITIES.invoke(new WorldRenderContext(new class_4587(), consumers));
        return consumers.consumers.values().stream().flatMap(consumer -> consumer.vertices.stream()).toList();
    }

    /** As Mod Menu: opens the settings screen, enters each value by its label and saves. */
    public static String enterSettings(Map<String, String> settings) throws Exception {
        ConfigBuilder screen = (ConfigBuilder) ((ModMenuApi) entrypoint("modmenu")).getModConfigScreenFactory().create(new class_437());
        settings.forEach((label, text) -> screen.entry(label).enter(text));
        return screen.save();
    }

    private static Object entrypoint(String name) throws Exception {
        JsonObject mod = GSON.fromJson(new InputStreamReader(ExampleHost.class.getResourceAsStream("/fabric.mod.json")), JsonObject.class);
        String className = mod.getAsJsonObject("entrypoints").getAsJsonArray(name).get(0).getAsString();
        return Class.forName(className).getDeclaredConstructor().newInstance();
    }

    private static class_1657 player(Player p) {
        class_1657 player = new class_1657(vector(p.pos));
        player.prev = vector(p.prev == null ? p.pos : p.prev);
        player.look = vector(p.look);
        player.pose = class_4050.valueOf(p.pose);
        player.mainHand = new class_1799(p.mainHand);
        player.offHand = new class_1799(p.offHand);
        return player;
    }

    private static class_243 vector(double[] xyz) {
        return new class_243(xyz[0], xyz[1], xyz[2]);
    }
}
