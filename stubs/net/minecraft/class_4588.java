// Stand-in for the game's vertex consumer, for the renderer: it keeps each vertex it is given.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_4588 {
    // Each vertex is x, y, z, red, green, blue, alpha, normal x, y, z, line width.
    public final List<float[]> vertices = new ArrayList<>();

    public class_4588 method_56824(class_4587.class_4665 entry, float x, float y, float z) {
        vertices.add(new float[11]);
        return put(0, x, y, z);
    }

    public class_4588 method_22915(float r, float g, float b, float a) {
        return put(3, r, g, b, a);
    }

    public class_4588 method_60831(class_4587.class_4665 entry, float x, float y, float z) {
        return put(7, x, y, z);
    }

    public class_4588 method_75298(float width) {
        return put(10, width);
    }

    private class_4588 put(int at, float... values) {
        System.arraycopy(values, 0, vertices.get(vertices.size() - 1), at, values.length);
        return this;
    }
}
