// Stand-in for Fabric API's world render context: what a frame's listeners draw with.
package net.fabricmc.fabric.api.client.rendering.v1.world;

import net.minecraft.class_4587;
import net.minecraft.class_4597;

public record WorldRenderContext(class_4587 matrices, class_4597 consumers) {
}
