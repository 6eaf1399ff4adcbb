// Stand-in for the game's item stack: one item's id, null for an empty hand.
package net.minecraft;

import java.util.Objects;
import java.util.Set;

public class class_1799 {
    public final String item;

    public class_1799(String item) {
        this.item = item;
    }

    public boolean method_31573(Set<String> tag) {
        return tag.contains(item);
    }

    public boolean method_31574(String item) {
        return Objects.equals(this.item, item);
    }
}
