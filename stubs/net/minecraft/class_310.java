// Stand-in for the game's client: the world, the local player, the camera and the tick delta that the host sets.
package net.minecraft;

import java.util.List;

public class class_310 {
    private static final class_310 INSTANCE = new class_310();

    public World field_1687;
    public class_1657 field_1724;
    public final Frame field_1773 = new Frame();

    public static class_310 method_1551() {
        return INSTANCE;
    }

    public Frame method_61966() {
        return field_1773;
    }

    public record World(List<class_1657> method_18456) {
    }

    // Stands for the game renderer, its camera and the tick counter at once.
    public static class Frame {
        public class_243 cameraPos = class_243.field_1353;
        public float tickDelta;

        public Frame method_19418() {
            return this;
        }

        public class_243 method_71156() {
            return cameraPos;
        }

        public float method_60637(boolean ignoreFreeze) {
            return tickDelta;
        }
    }
}
