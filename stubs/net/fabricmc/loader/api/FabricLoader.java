// Stand-in for Fabric Loader: the mods the host marks loaded, and the config folder.
package net.fabricmc.loader.api;

import java.nio.file.Path;
import java.util.HashSet;
import java.util.Set;

public class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();

    public final Set<String> loadedMods = new HashSet<>();

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    public boolean isModLoaded(String id) {
        return loadedMods.contains(id);
    }

    public Path getConfigDir() {
        Path dir = Path.of("config").toAbsolutePath();
        dir.toFile().mkdirs();
        return dir;
    }
}
