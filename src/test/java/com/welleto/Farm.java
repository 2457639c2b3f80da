package com.welleto;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemLike;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fml.ModLoader;

/**
 * A fresh stand-in world for one test: the mod loaded, a stone floor at y 63 from -10 to 10, and a
 * player standing at (0.5, 64, 8.5) who has joined on the client.
 */
class Farm {
    final ServerLevel level = new ServerLevel();
    final ServerPlayer player;

    Farm() {
        ModLoader.load();
        for (int x = -10; x <= 10; x++)
            for (int z = -10; z <= 10; z++) level.m_46597_(new BlockPos(x, 63, z), Blocks.f_50069_.m_49966_());
        player = new ServerPlayer(level);
        player.m_6034_(0.5, 64, 8.5);
        level.m_7967_(player);
        Minecraft.m_91087_().join(level, player);
    }

    /** The player holds the item and uses it on the face of the block at pos. */
    InteractionResult use(ItemStack held, BlockPos pos, Direction face) {
        player.setItemInHand(InteractionHand.MAIN_HAND, held);
        return player.useItemOn(InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.m_82539_(pos), face, pos, false));
    }

    /** The player, turned to yaw (0 south, 90 west, 180 north, 270 east), places the block at pos. */
    InteractionResult place(ItemLike block, BlockPos pos, float yaw) {
        player.m_146922_(yaw);
        return use(new ItemStack(block), pos.m_7495_(), Direction.UP);
    }

    /** Places the machine facing south (the player looks north) and returns its block entity. */
    MachineEntity machine(Block block, BlockPos pos) {
        place(block, pos, 180);
        return (MachineEntity) level.m_7702_(pos);
    }

    <T extends Entity> T spawn(EntityType<T> type, double x, double y, double z) {
        T entity = type.m_20615_(level);
        entity.m_6034_(x, y, z);
        level.m_7967_(entity);
        return entity;
    }

    void tick(int ticks) {
        for (int tick = 0; tick < ticks; tick++) {
            level.tick();
            Minecraft.m_91087_().f_91073_.tick();
        }
    }
}
