// Stand-in for the game's items: the mace.
package net.minecraft;

public class class_1802 {
    public static final String field_49814 = "mace";
}
