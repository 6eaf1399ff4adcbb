// Stand-in for the game's 3D vector.
package net.minecraft;

public class class_243 {
    public static final class_243 field_1353 = new class_243(0, 0, 0);

    public final double field_1352;
    public final double field_1351;
    public final double field_1350;

    public class_243(double x, double y, double z) {
        field_1352 = x;
        field_1351 = y;
        field_1350 = z;
    }

    public class_243 method_1020(class_243 v) {
        return new class_243(field_1352 - v.field_1352, field_1351 - v.field_1351, field_1350 - v.field_1350);
    }

    public class_243 method_1021(double d) {
        return new class_243(field_1352 * d, field_1351 * d, field_1350 * d);
    }

    public class_243 method_1029() {
        double length = Math.sqrt(method_1026(this));
        // Only an exact zero length gives zero here; the game also does for near-zero lengths.
        return length == 0 ? field_1353 : method_1021(1 / length);
    }

    public double method_1026(class_243 v) {
        return field_1352 * v.field_1352 + field_1351 * v.field_1351 + field_1350 * v.field_1350;
    }
}
