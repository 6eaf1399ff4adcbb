// Stand-in for the game's render layers: the lines layer.
package net.minecraft;

public class class_12249 {
    public static final String field_64042 = "lines";
}
