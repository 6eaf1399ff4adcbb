/*
 * Draws a wireframe box around the other players each frame after entities render, but only while
 * the field_1724 player holds an item matching class_3489.field_63257 in either hand.
 * Initialization loads LorriMexConfig into a static field and records whether two companion mods
 * are loaded, and the render callback reads all three on every frame. For each player it
 * interpolates the box by tickDelta, may shift it for two poses, and moves it relative to camPos.
 * It then picks hitColor or normalColor from canHitPlayer and passes the box to drawBox, which
 * emits twelve edges through drawLine. getConfig exposes the same instance to the settings screen.
 */
package com.lorrimex;

import com.lorrimex.config.LorriMexConfig;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.world.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.world.WorldRenderEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_12249;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3489;
import net.minecraft.class_4050;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Environment(EnvType.CLIENT)
public class LorriMexClient implements ClientModInitializer {
    public static final String MOD_ID = "spear-hitboxes";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    /**
     * Scale applied to the method_5828 direction vector for the two special poses; a direction of
     * (0, 0, 1) yields a centre shift of (0, 0, 0.9).
     */
    private static final double PRONE_CENTER_OFFSET = 0.9;
    private static final String DYNAMIC_HITBOXES_MOD_ID = "dynamic-hitboxes";
    private static final String MACE_HITBOXES_MOD_ID = "mace-hitboxes";

    /**
     * Assigned once in onInitializeClient and shared by reference with the settings screen, so
     * edits made there change what the next frame draws.
     */
    private static LorriMexConfig config;
    /**
     * Both mod flags are sampled once at initialization and stay fixed for the rest of the
     * session.
     */
    private static boolean dynamicHitboxesLoaded = false;
    private static boolean maceHitboxesLoaded = false;

    @Override
    public void onInitializeClient() {
        LOGGER.info("Spear Hitboxes initialized - showing hitboxes when holding a spear!");

        // Config is loaded before the callback is registered because renderPlayerHitboxes
        // dereferences config on every frame without a null check.
        config = LorriMexConfig.load();
        dynamicHitboxesLoaded = FabricLoader.getInstance().isModLoaded(DYNAMIC_HITBOXES_MOD_ID);
        maceHitboxesLoaded = FabricLoader.getInstance().isModLoaded(MACE_HITBOXES_MOD_ID);

        WorldRenderEvents.AFTER_ENTITIES.register(this::renderPlayerHitboxes);
    }

    private void renderPlayerHitboxes(WorldRenderContext context) {
        class_310 client = class_310.method_1551();
        // Nothing is drawn until both field_1687 and field_1724 exist; field_1724 is the player
        // whose held items gate drawing and who is passed as attacker to canHitPlayer.
        if (client.field_1687 == null || client.field_1724 == null) return;

        // Check if player is holding a spear
        if (!isHoldingSpear(client.field_1724)) return;

        // Defer to mace mod if holding mace and mace mod is loaded
        if (shouldYieldToMaceMod(client.field_1724)) return;

        class_4587 matrices = context.matrices();
        class_4597 vcp = context.consumers();
        // If either value is null, drawing stops for this frame.
        if (matrices == null || vcp == null) return;

        // The same tickDelta is passed to method_30950, method_5828 and method_5836, so every
        // position and direction in this frame uses one interpolation point.
        float tickDelta = client.method_61966().method_60637(false);
        class_243 camPos = client.field_1773.method_19418().method_71156();

        for (class_1657 player : client.field_1687.method_18456()) {
            if (player == client.field_1724) continue; // Don't render own hitbox

            class_243 lerpedPos = player.method_30950(tickDelta);
            // lerpOffset is the interpolated position minus method_73189; adding it to method_5829
            // shifts the box, so a lerped x of 10.4 against 10.0 moves it +0.4 in x.
            class_243 lerpOffset = lerpedPos.method_1020(player.method_73189());
            class_243 centerOffset = class_243.field_1353;
            class_4050 pose = player.method_18376();

            // With the dynamic-hitboxes mod present, players in either of these poses get no box
            // at all, so the pose shift below only takes effect without that mod.
            if (dynamicHitboxesLoaded && (pose == class_4050.field_18079 || pose == class_4050.field_18077)) {
                continue;
            }

            if (pose == class_4050.field_18079 || pose == class_4050.field_18077) {
                centerOffset = player.method_5828(tickDelta).method_1021(PRONE_CENTER_OFFSET);
            }

            // Offsets are applied in order: interpolation, then the pose shift, then the negated
            // camPos, so the coordinates given to drawBox are relative to camPos.
            class_238 box = player.method_5829()
                    .method_997(lerpOffset)
                    .method_997(centerOffset)
                    .method_989(-camPos.field_1352, -camPos.field_1351, -camPos.field_1350);

            // Determine color based on hitbox status
            LorriMexConfig.HitColor colorToUse;
            // The && short-circuits, so canHitPlayer is not evaluated when hitColorEnabled is
            // false, and normalColor is then always used.
            if (config.hitColorEnabled && canHitPlayer(client.field_1724, player, tickDelta)) {
                colorToUse = config.hitColor;
            } else {
                colorToUse = config.normalColor;
            }

            class_4588 vc = vcp.method_73477(class_12249.field_64042);
            // Alpha is fixed at 1.0, so every box is fully opaque whichever HitColor is chosen.
            drawBox(matrices, vc, box, colorToUse.red, colorToUse.green, colorToUse.blue, 1.0f);
        }
    }

    /**
     * Returns true only when the method_5739 distance is at most hitRange and the look vector
     * points close to the target's box centre (method_1005). For example, with hitRange 3.0 a
     * target 3.5 away fails at once, and one 2.0 away passes only if the dot product exceeds 0.95.
     */
    private boolean canHitPlayer(class_1657 attacker, class_1657 target, float tickDelta) {
        class_243 attackerPos = attacker.method_5836(tickDelta);
        class_243 lookVec = attacker.method_5828(tickDelta);

        // Check if target is within range
        double distance = attacker.method_5739(target);
        if (distance > config.hitRange) {
            return false;
        }

        // Check if attacker is looking at target (within ~18 degrees of the look direction)
        class_243 targetCenter = target.method_5829().method_1005();

        // Normalizing with method_1029 removes distance from the dot product, so the cone test
        // depends on direction alone, provided lookVec has unit length.
        class_243 directionToTarget = targetCenter.method_1020(attackerPos).method_1029();
        double dot = lookVec.method_1026(directionToTarget);

        // 0.95 is approximately 18 degrees in either direction (~36 degree cone)
        return dot > 0.95 && distance <= config.hitRange;
    }

    /**
     * Both hands are checked, so a match in the off hand alone is enough to enable drawing.
     */
    private boolean isHoldingSpear(class_1657 player) {
        class_1799 mainHand = player.method_6047();
        class_1799 offHand = player.method_6079();
        return mainHand.method_31573(class_3489.field_63257) || offHand.method_31573(class_3489.field_63257);
    }

    /**
     * Returns false at once when mace-hitboxes is absent. Otherwise it returns true if either hand
     * holds class_1802.field_49814, and this frame is then skipped even while a spear is held.
     */
    private boolean shouldYieldToMaceMod(class_1657 player) {
        if (!maceHitboxesLoaded) return false;
        class_1799 mainHand = player.method_6047();
        class_1799 offHand = player.method_6079();
        return mainHand.method_31574(class_1802.field_49814) || offHand.method_31574(class_1802.field_49814);
    }

    /**
     * Draws twelve edges: four around the minY face, four around the maxY face, then four vertical
     * edges joining matching corners. Doubles are narrowed to float for the vertex consumer.
     */
    private static void drawBox(class_4587 matrices, class_4588 vc, class_238 box, float r, float g, float b, float a) {
        float minX = (float) box.field_1323;
        float minY = (float) box.field_1322;
        float minZ = (float) box.field_1321;
        float maxX = (float) box.field_1320;
        float maxY = (float) box.field_1325;
        float maxZ = (float) box.field_1324;

        class_4587.class_4665 entry = matrices.method_23760();

        drawLine(entry, vc, minX, minY, minZ, maxX, minY, minZ, r, g, b, a);
        drawLine(entry, vc, maxX, minY, minZ, maxX, minY, maxZ, r, g, b, a);
        drawLine(entry, vc, maxX, minY, maxZ, minX, minY, maxZ, r, g, b, a);
        drawLine(entry, vc, minX, minY, maxZ, minX, minY, minZ, r, g, b, a);

        drawLine(entry, vc, minX, maxY, minZ, maxX, maxY, minZ, r, g, b, a);
        drawLine(entry, vc, maxX, maxY, minZ, maxX, maxY, maxZ, r, g, b, a);
        drawLine(entry, vc, maxX, maxY, maxZ, minX, maxY, maxZ, r, g, b, a);
        drawLine(entry, vc, minX, maxY, maxZ, minX, maxY, minZ, r, g, b, a);

        drawLine(entry, vc, minX, minY, minZ, minX, maxY, minZ, r, g, b, a);
        drawLine(entry, vc, maxX, minY, minZ, maxX, maxY, minZ, r, g, b, a);
        drawLine(entry, vc, maxX, minY, maxZ, maxX, maxY, maxZ, r, g, b, a);
        drawLine(entry, vc, minX, minY, maxZ, minX, maxY, maxZ, r, g, b, a);
    }

    /**
     * Emits one segment as two vertices that share the colour and a normal equal to the unit
     * direction from the first point to the second; from (0,0,0) to (2,0,0) the normal is (1,0,0).
     */
    private static void drawLine(class_4587.class_4665 entry, class_4588 vc, float x1, float y1, float z1, float x2, float y2, float z2, float r, float g, float b, float a) {
        float nx = x2 - x1;
        float ny = y2 - y1;
        float nz = z2 - z1;

        float length = (float) Math.sqrt(nx * nx + ny * ny + nz * nz);
        nx /= length;
        ny /= length;
        nz /= length;

        vc.method_56824(entry, x1, y1, z1).method_22915(r, g, b, a).method_60831(entry, nx, ny, nz).method_75298(2.0f);
        vc.method_56824(entry, x2, y2, z2).method_22915(r, g, b, a).method_60831(entry, nx, ny, nz).method_75298(2.0f);
    }

    /**
     * Returns the instance set in onInitializeClient, or null if it is called before
     * initialization.
     */
    public static LorriMexConfig getConfig() {
        return config;
    }
}
