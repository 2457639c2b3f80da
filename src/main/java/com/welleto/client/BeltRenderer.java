/*
 * Draws a conveyor belt's block entity as two thin rollers placed 0.09 from opposite edges, with
 * the whole model turned to follow the block's FACING property. The rollers spin with world time
 * while the block's POWERED property is false, and nothing is drawn when the block entity has no
 * level.
 */
package com.welleto.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;
import com.welleto.BeltEntity;
import com.welleto.Conveyor;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;

public final class BeltRenderer implements BlockEntityRenderer<BeltEntity> {
    public BeltRenderer(BlockEntityRendererProvider.Context ignored) {
    }

    @Override
    public void m_6922_(BeltEntity entity, float partialTick, PoseStack stack, MultiBufferSource source, int light, int overlay) {
        if (entity.m_58904_() == null) return;
        // Adding partialTick to the tick count keeps the roller angle moving smoothly between
        // ticks.
        double time = entity.m_58904_().m_46467_() + partialTick;
        // The belt runs only while POWERED is false, so a powered belt stands still.
        boolean running = !entity.m_58900_().m_61143_(Conveyor.POWERED);
        stack.m_85836_();
        stack.m_85837_(0.5, 0.0, 0.5);
        // The model is turned by 180 minus the facing's angle about the pivot (0.5, 0, 0.5), so
        // the turn happens around the block's centre.
        stack.m_252781_(Axis.f_252436_.m_252977_(180.0F - entity.m_58900_().m_61143_(Conveyor.FACING).m_122435_()));
        stack.m_85837_(-0.5, 0.0, -0.5);
        for (float z : new float[]{0.09F, 0.91F}) {
            stack.m_85836_();
            stack.m_85837_(0.5, 0.21, z);
            // Each roller's turn is applied inside its own opened and closed pose, so the first
            // roller's angle does not add onto the second's.
            if (running) stack.m_252781_(Axis.f_252529_.m_252961_((float) (time * 0.23)));
            MovingParts.box(stack, source, light, "minecraft:block/iron_block", -0.49F, -0.07F, -0.07F, 0.49F, 0.07F, 0.07F);
            stack.m_85849_();
        }
        stack.m_85849_();
    }
}
