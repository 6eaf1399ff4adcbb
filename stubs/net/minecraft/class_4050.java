// Stand-in for the game's entity poses: upright and the two prone ones.
package net.minecraft;

public enum class_4050 {
    field_18076,
    field_18077,
    field_18079
}
