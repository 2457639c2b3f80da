/*
 * Draws animated parts for each machine block entity, choosing the parts by its kind, after
 * turning the pose to follow the block's facing. Each frame derives progress, which rises from 0
 * toward 1 as animTicks counts down through CYCLE, and impact, a sine hump that peaks mid-pulse.
 * Every kind's case moves its hatch, blades, arm or plate from these two values. item draws item
 * stacks at a given spot and size, and renderChicken keeps one chicken entity per henhouse in the
 * weak birds map and draws it inside the henhouse.
 */
package com.welleto.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;
import com.welleto.Conveyor;
import com.welleto.MachineEntity;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Chicken;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/**
 * Weak keys and values let a cached chicken go once its block entity is no longer referenced (a
 * chicken reaches its block entity through its level, so a strong value would keep both). A pulse
 * lasts 32 animTicks, and each part is animated from progress and impact.
 */
public final class MachineRenderer implements BlockEntityRenderer<MachineEntity> {
    // One cached chicken entity per henhouse, rebuilt when the stored UUID differs or it was collected.
    private final java.util.WeakHashMap<MachineEntity, java.lang.ref.WeakReference<Chicken>> birds = new java.util.WeakHashMap<>();

    public MachineRenderer(BlockEntityRendererProvider.Context ignored) {
    }

    /**
     * A thin wrapper, so that the cases can call box without the MovingParts prefix.
     */
    private void box(PoseStack stack, MultiBufferSource source, int light, String texture, float x1, float y1, float z1, float x2, float y2, float z2) {
        MovingParts.box(stack, source, light, texture, x1, y1, z1, x2, y2, z2);
    }

    @Override
    public void m_6922_(MachineEntity entity, float partialTick, PoseStack stack, MultiBufferSource source, int light, int overlay) {
        // The level supplies the game time, so without a level nothing is drawn.
        if (entity.m_58904_() == null) return;
        float time = entity.m_58904_().m_46467_() + partialTick;
        // Subtracting partialTick lets progress advance between ticks. For example, with animTicks
        // at half of CYCLE and partialTick 0, progress is 0.5. While idle, progress stays at 0.
        float progress = entity.animTicks > 0 ? 1F - (entity.animTicks - partialTick) / MachineEntity.CYCLE : 0F;
        boolean working = entity.animTicks > 0;
        // impact = sin(progress × π) is 0 at the start and end of a pulse and 1 at progress 0.5,
        // so parts go out and come back once per pulse.
        float impact = working ? (float) Math.sin(progress * Math.PI) : 0F;
        stack.m_85836_();
        stack.m_85837_(0.5, 0.0, 0.5);
        // Turns every part by 180 minus the facing's angle about the block centre (0.5, 0, 0.5).
        stack.m_252781_(Axis.f_252436_.m_252977_(180.0F - entity.facing().m_122435_()));
        stack.m_85837_(-0.5, 0.0, -0.5);

        switch (entity.kind()) {
            case HENHOUSE -> {
                renderChicken(entity, stack, source, light, partialTick, time);
                // A wooden hatch swings open.
                stack.m_85836_(); stack.m_85837_(0.5, 0.55, 0.04); stack.m_252781_(Axis.f_252529_.m_252977_(-impact * 62F));
                box(stack, source, light, "minecraft:block/spruce_planks", -0.30F, -0.27F, -0.035F, 0.30F, 0F, 0.035F);
                stack.m_85849_();
                // The egg shows only while animTicks is above CYCLE / 2, the first half of the
                // pulse. There progress runs from 0 to 0.5, so t = progress × 2 covers 0 to 1.
                if (working && entity.animTicks > MachineEntity.CYCLE / 2) {
                    float t = progress * 2.0F; // the egg arcs toward the outlet belt, if any
                    net.minecraft.core.BlockPos out = entity.outletBelt();
                    // Without an outlet belt, the egg ends at its start height of 0.29. Otherwise
                    // it ends at the belt's y offset from this block plus Conveyor.HEIGHT and
                    // 0.90, so a belt one block lower gives -1 + HEIGHT + 0.90.
                    double fall = out == null ? 0.29 : out.m_123342_() - entity.m_58899_().m_123342_() + Conveyor.HEIGHT + 0.90;
                    // The height moves linearly from 0.29 to fall, plus a sine arc that peaks 0.16
                    // higher at t = 0.5, while z moves from 0.22 to -0.50.
                    item(new ItemStack(Items.f_42521_), stack, source, light, 0.50, 0.29 + (fall - 0.29) * t + Math.sin(t * Math.PI) * 0.16, 0.22 - t * 0.72, 0.23F);
                }
            }
            case SHEARER -> {
                for (int side : new int[]{-1, 1}) {
                    stack.m_85836_(); stack.m_85837_(0.5, 0.65, 0.08);
                    // The two blades pivot closed and open again with the pulse.
                    stack.m_252781_(Axis.f_252403_.m_252977_(side * (18F + 22F * (1F - impact))));
                    box(stack, source, light, "minecraft:block/iron_block", -0.035F, -0.30F, -0.028F, 0.035F, 0.29F, 0.028F);
                    box(stack, source, light, "minecraft:block/black_concrete", -0.065F, -0.32F, -0.05F, 0.065F, -0.19F, 0.05F);
                    stack.m_85849_();
                }
                box(stack, source, light, "minecraft:block/iron_block", 0.46F, 0.59F, 0.02F, 0.54F, 0.69F, 0.15F);
            }
            case MILKER -> {
                box(stack, source, light, "minecraft:block/iron_block", 0.40F, 0.27F, 0.20F, 0.60F, 0.58F, 0.42F);
                // The stem and crossbar rise with the pulse.
                box(stack, source, light, "minecraft:block/iron_block", 0.46F, 0.55F, 0.27F, 0.54F, 0.81F + impact * 0.075F, 0.35F);
                box(stack, source, light, "minecraft:block/iron_block", 0.28F, 0.80F + impact * 0.075F, 0.24F, 0.72F, 0.85F + impact * 0.075F, 0.39F);
                // The item is drawn for the whole time the machine is working, not only at the
                // peak of the pulse.
                if (working) item(new ItemStack(Items.f_42455_), stack, source, light, 0.5, 0.30, 0.09, 0.26F);
            }
            case SAWMILL -> {
                float spin = working ? progress * 720F : 0F; // two turns per animation
                stack.m_85836_(); stack.m_85837_(0.5, 0.64, 0.16); stack.m_252781_(Axis.f_252403_.m_252977_(spin));
                box(stack, source, light, "minecraft:block/iron_block", -0.22F, -0.22F, -0.025F, 0.22F, 0.22F, 0.025F);
                // A circular toothed blade is built from twelve repeated teeth; the hub remains visibly dark.
                for (int tooth = 0; tooth < 12; tooth++) {
                    // tooth × 30 spaces the twelve teeth evenly around 360 degrees, and each tooth
                    // is turned inside the already spinning blade's pose.
                    stack.m_85836_(); stack.m_252781_(Axis.f_252403_.m_252977_(tooth * 30));
                    box(stack, source, light, "minecraft:block/iron_block", -0.033F, 0.18F, -0.04F, 0.033F, 0.28F, 0.04F);
                    stack.m_85849_();
                }
                box(stack, source, light, "minecraft:block/black_concrete", -0.055F, -0.055F, -0.04F, 0.055F, 0.055F, 0.08F);
                stack.m_85849_();
                // The item slides from z 0.40 to 0.14 over the pulse, toward the blade at z 0.16.
                if (working) item(entity.animationItem, stack, source, light, 0.5, 0.31, 0.40 - progress * 0.26, 0.30F);
            }
            case CUTTER -> {
                // While working, the tree shrinks as progress rises. While idle, it scales with
                // treeGrowth / TREE_GROWTH. The floor of 0.08 keeps a tiny tree visible, so
                // treeGrowth 0 gives 0.08 rather than nothing.
                float scale = working ? 1F - progress : entity.treeGrowth / (float) MachineEntity.TREE_GROWTH; scale = Math.max(0.08F, scale);
                stack.m_85836_(); stack.m_85837_(0.5, 0.26, 0.55); stack.m_85841_(scale, scale, scale);
                // The texture is named after the path of treeLog's item id and always uses the
                // minecraft namespace; an id whose path is oak_log gives minecraft:block/oak_log.
                String log = "minecraft:block/" + net.minecraftforge.registries.ForgeRegistries.ITEMS.getKey(entity.treeLog.m_41720_()).m_135815_();
                // A small tree of a log and a moss crown, scaled with growth.
                box(stack, source, light, log, -0.075F, 0F, -0.075F, 0.075F, 0.40F, 0.075F);
                box(stack, source, light, "minecraft:block/moss_block", -0.22F, 0.28F, -0.22F, 0.22F, 0.61F, 0.22F);
                stack.m_85849_();
                // A smaller blade in front of the tree spins two turns per pulse, like the
                // sawmill's blade, and rests at 0 when idle.
                stack.m_85836_(); stack.m_85837_(0.5, 0.36, 0.16); stack.m_252781_(Axis.f_252403_.m_252977_(working ? progress * 720F : 0)); box(stack, source, light, "minecraft:block/iron_block", -0.16F, -0.16F, -0.03F, 0.16F, 0.16F, 0.03F); box(stack, source, light, "minecraft:block/black_concrete", -0.035F, -0.035F, -0.05F, 0.035F, 0.035F, 0.05F); stack.m_85849_();
            }
            case SLAUGHTER -> {
                // Both pieces drop by up to 0.35 at the pulse peak. The upper piece keeps its top
                // fixed at 0.93, so it stretches down as the blade falls.
                float drop = impact * 0.35F;
                // The blade drops with the pulse.
                box(stack, source, light, "minecraft:block/iron_block", 0.23F, 0.82F - drop, 0.07F, 0.77F, 0.90F - drop, 0.19F);
                box(stack, source, light, "minecraft:block/iron_block", 0.45F, 0.89F - drop, 0.09F, 0.55F, 0.93F, 0.17F);
            }
            case CROP_FARM -> {
                // Crop farm: a sweeping harvester arm with five tines.
                stack.m_85836_();
                stack.m_85837_(0.5, 0.78, 0.17);
                // The arm and its tines tilt by up to 35 degrees at the pulse peak.
                stack.m_252781_(Axis.f_252529_.m_252977_(impact * 35F));

                box(stack, source, light, "minecraft:block/iron_block", -0.31F, -0.035F, -0.07F, 0.31F, 0.035F, 0.07F);
                for (int i = 0; i < 5; i++) {
                    // The tines start at x −0.27 and step by 0.13, so the fifth tine spans 0.25 to
                    // 0.28, just inside the arm's end at 0.31.
                    box(stack, source, light, "minecraft:block/iron_block", -0.27F + i * 0.13F, -0.25F, -0.025F, -0.24F + i * 0.13F, -0.035F, 0.025F);
                }

                stack.m_85849_();
                if (working) item(entity.animationItem, stack, source, light, 0.5, 0.36, 0.10, 0.24F);
            }
            case IRRIGATOR -> {
                stack.m_85836_();
                stack.m_85837_(0.5, 1.0, 0.5);
                // The two crossed bars make one full turn per pulse and rest unrotated when idle.
                if (working) stack.m_252781_(Axis.f_252436_.m_252977_(progress * 360F));

                box(stack, source, light, "minecraft:block/iron_block", -0.34F, 0.020F, -0.045F, 0.34F, 0.090F, 0.045F);
                box(stack, source, light, "minecraft:block/iron_block", -0.045F, 0.020F, -0.34F, 0.045F, 0.090F, 0.34F);

                stack.m_85849_();
            }
            case COLLECTOR -> {
                // The base plate is always drawn. The bar above it is drawn only while working and
                // makes one turn per pulse.
                box(stack, source, light, "minecraft:block/iron_block", 0.25F, 0.24F, 0.08F, 0.75F, 0.29F, 0.52F);
                if (working) {
                    stack.m_85836_(); stack.m_85837_(0.5, 0.54, 0.20); stack.m_252781_(Axis.f_252403_.m_252977_(progress * 360F)); box(stack, source, light, "minecraft:block/iron_block", -0.27F, -0.035F, -0.02F, 0.27F, 0.035F, 0.02F); stack.m_85849_();
                }
            }
            case FEEDER -> {
                // The feeder's hatch swings by up to 45 degrees at the pulse peak, and the item is
                // drawn only while working.
                stack.m_85836_(); stack.m_85837_(0.5, 0.52, 0.05); stack.m_252781_(Axis.f_252529_.m_252977_(-impact * 45F)); box(stack, source, light, "minecraft:block/spruce_planks", -0.32F, -0.25F, -0.03F, 0.32F, 0F, 0.03F); stack.m_85849_(); if (working) item(entity.animationItem, stack, source, light, 0.5, 0.31, 0.24, 0.28F);
            }
            default -> {
            }
        }
        stack.m_85849_();
    }

    private void item(ItemStack item, PoseStack pose, MultiBufferSource source, int light, double x, double y, double z, float size) {
        if (item.m_41619_()) return;
        // The item is moved to (x, y, z) in the turned block space and scaled evenly by size, then
        // drawn with the client level and a seed of 0.
        pose.m_85836_(); pose.m_85837_(x, y, z); pose.m_85841_(size, size, size); net.minecraft.client.Minecraft.m_91087_().m_91291_().m_269128_(item, net.minecraft.world.item.ItemDisplayContext.FIXED, light, net.minecraft.client.renderer.texture.OverlayTexture.f_118083_, pose, source, net.minecraft.client.Minecraft.m_91087_().f_91073_, 0); pose.m_85849_();
    }

    private void renderChicken(MachineEntity entity, PoseStack stack, MultiBufferSource source, int light, float partial, float time) {
        // Dropping the map entry when no chicken is stored means a later chicken is always built
        // fresh.
        if (!entity.hasChicken()) { birds.remove(entity); return; }
        java.lang.ref.WeakReference<Chicken> cached = birds.get(entity);
        Chicken bird = cached == null ? null : cached.get();
        // A new entity is built on first use, after the cached one was collected, or when the
        // stored UUID differs from the cached one.
        // Stored data without a UUID keeps the cached entity.
        if (bird == null || (entity.chicken.m_128403_("UUID") && !bird.m_20148_().equals(entity.chicken.m_128342_("UUID")))) {
            // Creation can return null, in which case nothing is drawn this frame.
            bird = EntityType.f_20555_.m_20615_(entity.m_58904_());
            if (bird == null) return;
            bird.m_20258_(entity.chicken.m_6426_()); bird.m_21557_(true); bird.m_6593_(null);
            // The map keeps only a weak reference, so the entity may be collected between frames
            // and is then rebuilt here.
            birds.put(entity, new java.lang.ref.WeakReference<>(bird));
        }
        // Keep the entity at the block's position; the model is scaled down below.
        bird.m_6034_(entity.m_58899_().m_123341_() + 0.5, entity.m_58899_().m_123342_() + 0.20, entity.m_58899_().m_123343_() + 0.5);
        // f_19797_ follows world time. f_20885_ sways by ±15 on a sine of time, with a period of
        // about 180 units (2π / 0.035). f_20884_ and f_20883_ are pinned at 0.
        bird.f_19797_ = (int) time; bird.f_20885_ = (float) Math.sin(time * 0.035) * 15F; bird.f_20886_ = bird.f_20885_; bird.f_20884_ = 0; bird.f_20883_ = 0;
        // The chicken is drawn at (0.5, 0.25, 0.6) in the turned block space at 0.68 scale, so it
        // faces with the machine.
        stack.m_85836_(); stack.m_85837_(0.5, 0.25, 0.6); stack.m_85841_(0.68F, 0.68F, 0.68F);
        net.minecraft.client.Minecraft.m_91087_().m_91290_().m_114382_(bird).m_7392_(bird, 0F, partial, stack, source, light);
        stack.m_85849_();
    }
}
