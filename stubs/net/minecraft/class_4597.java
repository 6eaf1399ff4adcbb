// Stand-in for the game's vertex consumer provider: one kept consumer to a render layer.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_4597 {
    public final Map<String, class_4588> consumers = new LinkedHashMap<>();

    public class_4588 method_73477(String layer) {
        return consumers.computeIfAbsent(layer, key -> new class_4588());
    }
}
