package com.welleto.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.InventoryMenu;

/**
 * Draws the textured boxes that the machine and belt renderers build their moving parts from.
 */
public final class MovingParts {
    /**
     * The eight corners of a box are numbered by bits: 1 picks x2, 2 picks y2 and 4 picks z2. Each
     * face lists four corners counter-clockwise as seen from outside, in the order down, up, north,
     * south, west, east.
     */
    private static final int[][] FACES = { { 0, 1, 5, 4 }, { 2, 6, 7, 3 }, { 0, 2, 3, 1 }, { 4, 5, 7, 6 },
            { 0, 4, 6, 2 }, { 1, 3, 7, 5 } };
    private static final float[][] NORMALS = { { 0, -1, 0 }, { 0, 1, 0 }, { 0, 0, -1 }, { 0, 0, 1 }, { -1, 0, 0 },
            { 1, 0, 0 } };

    private MovingParts() {
    }

    /**
     * Draws the box from (x1, y1, z1) to (x2, y2, z2) in the current pose, each face covered by the
     * whole block-atlas sprite that texture names, such as "minecraft:block/iron_block".
     */
    public static void box(PoseStack stack, MultiBufferSource source, int light, String texture,
            float x1, float y1, float z1, float x2, float y2, float z2) {
        TextureAtlasSprite sprite = Minecraft.m_91087_().m_91258_(InventoryMenu.f_39692_).apply(new ResourceLocation(texture));
        VertexConsumer buffer = source.m_6299_(RenderType.m_110451_());
        PoseStack.Pose pose = stack.m_85850_();
        for (int face = 0; face < 6; face++) {
            for (int corner = 0; corner < 4; corner++) {
                int index = FACES[face][corner];
                // Corners 0 and 3 take the sprite's left edge, corners 0 and 1 its bottom edge.
                buffer.m_252986_(pose.m_252922_(), (index & 1) == 0 ? x1 : x2, (index & 2) == 0 ? y1 : y2,
                                (index & 4) == 0 ? z1 : z2)
                        .m_6122_(255, 255, 255, 255)
                        .m_7421_(corner == 0 || corner == 3 ? sprite.m_118409_() : sprite.m_118410_(),
                                corner < 2 ? sprite.m_118412_() : sprite.m_118411_())
                        .m_85969_(light)
                        .m_252939_(pose.m_252943_(), NORMALS[face][0], NORMALS[face][1], NORMALS[face][2])
                        .m_5752_();
            }
        }
    }
}
