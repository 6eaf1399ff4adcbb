package example;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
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
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3489;
import net.minecraft.class_437;
import net.minecraft.class_4587;
import net.minecraft.class_4597;

/**
 * Example host: plays the loader, the game and Mod Menu over a scene file, and prints what the mod
 * drew and saved.
 */
public class ExampleHost {
    // Vectors are written as [x, y, z].
    public static final Gson GSON = new GsonBuilder().registerTypeAdapter(class_243.class, (JsonDeserializer<class_243>) (json, type, context) -> {
        double[] xyz = context.deserialize(json, double[].class);
        return new class_243(xyz[0], xyz[1], xyz[2]);
    }).create();

    /** What the game holds; the first player is the local one. */
    public static class Scene {
        public List<String> mods = List.of();
        public float tickDelta;
        public class_243 camera = class_243.field_1353;
        public List<class_1657> players;
        public Map<String, String> settings;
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
            ConfigBuilder screen = openSettings();
            scene.settings.forEach((label, text) -> screen.entry(label).enter(text));
            String error = screen.save();
            System.out.println(error == null ? "saved" : "not saved: " + error);
            System.out.println(Files.readString(FabricLoader.getInstance().getConfigDir().resolve("spear-hitboxes.json")));
        }
    }

    /** As the loader: marks the mods loaded and starts the client entrypoint. */
    public static void start(List<String> mods) throws Exception {
        FabricLoader.getInstance().loadedMods.addAll(mods);
        ((ClientModInitializer) entrypoint("client")).onInitializeClient();
    }

    /** As the game: fills the client from the scene and draws a frame. */
    public static List<float[]> render(Scene scene) {
        // Spears are whatever the game's data puts in the spear tag.
        class_3489.field_63257.add("spear");
        class_310 client = class_310.method_1551();
        client.field_1687 = new class_310.World(scene.players);
        client.field_1724 = scene.players.get(0);
        client.cameraPos = scene.camera;
        client.tickDelta = scene.tickDelta;
        return frame();
    }

    /** As the game: draws a frame and gives the vertices. */
    public static List<float[]> frame() {
        class_4597 consumers = new class_4597();
        WorldRenderEvents.AFTER_ENTITIES.invoke(new WorldRenderContext(new class_4587(), consumers));
        return consumers.consumers.values().stream().flatMap(consumer -> consumer.vertices.stream()).toList();
    }

    /** As Mod Menu: the settings screen from the modmenu entrypoint. */
    public static ConfigBuilder openSettings() throws Exception {
        return (ConfigBuilder) ((ModMenuApi) entrypoint("modmenu")).getModConfigScreenFactory().create(new class_437());
    }

    private static Object entrypoint(String name) throws Exception {
        JsonObject mod = GSON.fromJson(new InputStreamReader(ExampleHost.class.getResourceAsStream("/fabric.mod.json")), JsonObject.class);
        String className = mod.getAsJsonObject("entrypoints").getAsJsonArray(name).get(0).getAsString();
        return Class.forName(className).getDeclaredConstructor().newInstance();
    }
}
