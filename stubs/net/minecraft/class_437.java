// Stand-in for the game's screen.
package net.minecraft;

public class class_437 {
}
