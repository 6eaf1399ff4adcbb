// Stand-in for the game's client: the world, local player, camera and tick delta that the host sets.
package net.minecraft;

import java.util.List;

public class class_310 {
    private static final class_310 INSTANCE = new class_310();

    public World field_1687;
    public class_1657 field_1724;
    // The client stands in for its game renderer, camera and tick counter too.
    public final class_310 field_1773 = this;
    public class_243 cameraPos = class_243.field_1353;
    public float tickDelta;

    public static class_310 method_1551() {
        return INSTANCE;
    }

    public class_310 method_61966() {
        return this;
    }

    public class_310 method_19418() {
        return this;
    }

    public class_243 method_71156() {
        return cameraPos;
    }

    public float method_60637(boolean ignoreFreeze) {
        return tickDelta;
    }

    public record World(List<class_1657> method_18456) {
    }
}
