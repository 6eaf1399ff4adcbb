// Stand-in for the game's player: where it is and was at the last tick, its look, pose and held item ids.
package net.minecraft;

public class class_1657 {
    public class_243 pos;
    public class_243 prev;
    public class_243 look = new class_243(0, 0, 1);
    public class_4050 pose = class_4050.field_18076;
    public String mainHand;
    public String offHand;

    public class_243 method_73189() {
        return pos;
    }

    public class_243 method_30950(float tickDelta) {
        class_243 from = prev == null ? pos : prev;
        return from.method_1020(from.method_1020(pos).method_1021(tickDelta));
    }

    public class_238 method_5829() {
        // The box is 0.6 by 1.8 in every pose, unlike the game, whose box shrinks when prone.
        return new class_238(-0.3, 0, -0.3, 0.3, 1.8, 0.3).method_997(pos);
    }

    public class_243 method_5836(float tickDelta) {
        return method_30950(tickDelta).method_1020(new class_243(0, -1.62, 0));
    }

    public class_243 method_5828(float tickDelta) {
        return look;
    }

    public class_4050 method_18376() {
        return pose;
    }

    public double method_5739(class_1657 other) {
        class_243 d = pos.method_1020(other.pos);
        return Math.sqrt(d.method_1026(d));
    }

    public class_1799 method_6047() {
        return new class_1799(mainHand);
    }

    public class_1799 method_6079() {
        return new class_1799(offHand);
    }
}
