// Stand-in for the game's item tags: the spear tag, filled by the host as the game's data would.
package net.minecraft;

import java.util.HashSet;
import java.util.Set;

public class class_3489 {
    public static final Set<String> field_63257 = new HashSet<>();
}
