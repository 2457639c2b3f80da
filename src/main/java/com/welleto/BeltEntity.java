/*
 * Carries animals, dropped items and players along a conveyor tile. The server-side ticker calls
 * tick, which keeps only riders standing on this tile, stamps each with the game time and passes
 * it to move. move pulls an entity to the tile center, then drives it along the facing, tracking
 * its tile and centered state in the entity's persistent data. Non-player riders are also
 * displaced at once by tick.
 */
package com.welleto;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public final class BeltEntity extends BlockEntity {

    public BeltEntity(BlockPos pos, BlockState state) {
        super(WelleTo.BELT_ENTITY.get(), pos, state);
    }

    public static void tick(Level level, BlockPos pos, BlockState state, BeltEntity entity) {
        // The box reaches 0.05 past each side of the tile and from just under the belt surface to
        // 0.18 above it, so entities touching an edge are found; the exact ownership test follows.
        AABB search = new AABB(
                pos.m_123341_() - 0.05,
                pos.m_123342_() + Conveyor.HEIGHT - 0.04,
                pos.m_123343_() - 0.05,
                pos.m_123341_() + 1.05,
                pos.m_123342_() + Conveyor.HEIGHT + 0.18,
                pos.m_123343_() + 1.05
        );
        List<Entity> affected = level.m_6249_(null, search,
                candidate -> candidate instanceof Animal || candidate instanceof ItemEntity || candidate instanceof Player);
        for (Entity rider : affected) {
            // Feet must be from 0.08 below to 0.20 above the belt surface, which is 0.295 to 0.575
            // above the block base with HEIGHT 0.375. The x and z must also floor to this tile, so
            // an entity straddling two belts is handled only by the one under its center.
            if (rider.m_20186_() < pos.m_123342_() + Conveyor.HEIGHT - 0.08
                    || rider.m_20186_() > pos.m_123342_() + Conveyor.HEIGHT + 0.20
                    || Mth.m_14107_(rider.m_20185_()) != pos.m_123341_()
                    || Mth.m_14107_(rider.m_20189_()) != pos.m_123343_()) {
                continue;
            }
            if (rider instanceof ItemEntity item) {
                item.m_32064_();
            }
            // An entity is moved at most once per game tick, even where belt search boxes overlap.
            if (rider.getPersistentData().m_128454_("WelleToBeltTick") == level.m_46467_()) {
                continue;
            }
            // Tested before the stamp is written, so a rider on a stopped belt stays unstamped and
            // a running neighbour can still move it in the same tick.
            if (state.m_61143_(Conveyor.POWERED) || level.m_276867_(pos) || rider.m_6144_()) {
                continue;
            }
            rider.getPersistentData().m_128356_("WelleToBeltTick", level.m_46467_());
            move(level, pos, state, rider);
            if (rider instanceof Player) {
                continue;
            }
            if (rider instanceof Mob mob) {
                mob.m_21573_().m_26573_();
            }
            // motion now holds the belt velocity set by move. It is applied at once as a colliding
            // self-move, then horizontal velocity is zeroed so the entity does not keep sliding,
            // while vertical velocity is kept.
            Vec3 motion = rider.m_20184_();
            rider.m_6478_(MoverType.SELF, new Vec3(motion.f_82479_, 0.0, motion.f_82481_));
            rider.m_20334_(0.0, motion.f_82480_, 0.0);
        }
    }

    /**
     * Repeats tick's stop checks because the block's step-on handler calls this directly for
     * players.
     */
    public static void move(Level level, BlockPos pos, BlockState state, Entity entity) {
        if (state.m_61143_(Conveyor.POWERED) || level.m_276867_(pos) || entity.m_6144_()) {
            return;
        }
        Direction facing = state.m_61143_(Conveyor.FACING);
        Vec3 motion = entity.m_20184_();
        // Dropped items travel 0.12 blocks per tick, everything else 0.09.
        double speed = entity instanceof ItemEntity ? 0.12 : 0.09;
        CompoundTag data = entity.getPersistentData();
        // Entering a different tile, whose position is stored as a packed long, clears the
        // centered flag, so the entity is re-centered on each tile, turns included.
        if (!data.m_128441_("SFBeltTile") || data.m_128454_("SFBeltTile") != pos.m_121878_()) {
            data.m_128356_("SFBeltTile", pos.m_121878_());
            data.m_128379_("SFBeltCentered", false);
        }
        // First pull the entity to the tile center, then carry it along the facing with a small lateral correction.
        double deltaX = pos.m_123341_() + 0.5 - entity.m_20185_();
        double deltaZ = pos.m_123343_() + 0.5 - entity.m_20189_();
        double centerDistance = Math.sqrt(deltaX * deltaX + deltaZ * deltaZ);
        if (!data.m_128471_("SFBeltCentered") && centerDistance > 0.015) {
            // The velocity length becomes min(speed, distance). An item 0.3 from center gets step
            // 0.4 and moves 0.12. At 0.1 away the step is 1, so it lands on the center and is
            // marked centered.
            double step = Math.min(speed, centerDistance) / centerDistance;
            entity.m_20334_(deltaX * step, motion.f_82480_, deltaZ * step);
            if (centerDistance <= speed) {
                data.m_128379_("SFBeltCentered", true);
            }
        } else {
            data.m_128379_("SFBeltCentered", true);
            // The offset across the belt is halved and capped at 0.04, so 0.2 off center gives
            // 0.04 and 0.04 off gives 0.02.
            double lateralOffset = facing.m_122434_() == Direction.Axis.Z ? deltaX : deltaZ;
            double lateral = Mth.m_14008_(lateralOffset * 0.5, -0.04, 0.04);
            entity.m_20334_(
                    facing.m_122434_() == Direction.Axis.X ? facing.m_122429_() * speed : lateral,
                    motion.f_82480_,
                    facing.m_122434_() == Direction.Axis.Z ? facing.m_122431_() * speed : lateral
            );
        }
        if (entity instanceof Mob mob) {
            mob.m_21573_().m_26573_();
            mob.m_6862_(false);
            mob.f_20902_ = 0.0F;
            mob.f_20900_ = 0.0F;
            mob.m_7910_(0.0F);
            Vec3 dragged = entity.m_20184_();
            // Turns the mob 30% of the way toward the drag direction on each call: travel toward
            // +z gives a target yaw of 0, and travel toward +x gives -90. A zero vector has no
            // heading, so it is skipped.
            if (dragged.m_165925_() > 0) {
                float yaw = (float) (Math.atan2(-dragged.f_82479_, dragged.f_82481_) * 180.0 / Math.PI);
                mob.m_146922_(Mth.m_14189_(0.30F, mob.m_146908_(), yaw));
                mob.f_20883_ = mob.m_146908_();
                mob.f_20885_ = mob.m_146908_();
            }
        }
        // Marks the entity so its new velocity reaches clients.
        entity.f_19864_ = true;
    }
}
