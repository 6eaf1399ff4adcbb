// Stand-in for Fabric API's world render events: the host fires AFTER_ENTITIES each frame.
package net.fabricmc.fabric.api.client.rendering.v1.world;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public final class WorldRenderEvents {
    public static final Event AFTER_ENTITIES = new Event();

    public static class Event {
        public final List<Consumer<WorldRenderContext>> listeners = new ArrayList<>();

        public void register(Consumer<WorldRenderContext> listener) {
            listeners.add(listener);
        }

        public void invoke(WorldRenderContext context) {
            listeners.forEach(listener -> listener.accept(context));
        }
    }
}
