/*
 * Defines the conveyor block: a low tray whose state holds a horizontal facing, a POWERED flag and
 * four rail flags. connected recomputes that state from the world. It raises a rail on each side
 * without a neighbouring conveyor and copies the redstone signal into POWERED, and it runs on
 * placement, on shape updates and on server-side neighbour changes. Each block owns a BeltEntity
 * that ticks only on the server and moves riders, while players are also moved from the step-on
 * handler. Clicking turns the belt when sneaking, or loads a leashed animal when holding a lead.
 */
package com.welleto;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public final class Conveyor extends BaseEntityBlock {

    public static final DirectionProperty FACING = BlockStateProperties.f_61374_;

    public static final BooleanProperty POWERED = BlockStateProperties.f_61448_;

    public static final BooleanProperty NORTH = BooleanProperty.m_61465_("north_rail");

    public static final BooleanProperty SOUTH = BooleanProperty.m_61465_("south_rail");

    public static final BooleanProperty EAST = BooleanProperty.m_61465_("east_rail");

    public static final BooleanProperty WEST = BooleanProperty.m_61465_("west_rail");

    /**
     * Belt surface height in blocks, equal to the 6/16 tray top in the shape below; riders are
     * placed and searched for relative to it.
     */
    public static final double HEIGHT = 0.375;

    public Conveyor() {
        super(BlockBehaviour.Properties.m_284310_().m_60978_(1.5F).m_60955_());
        // Default state: facing north, unpowered, all four rails up, as for a belt with no
        // conveyor neighbours.
        m_49959_(f_49792_.m_61090_()
                .m_61124_(FACING, Direction.NORTH)
                .m_61124_(POWERED, false)
                .m_61124_(NORTH, true)
                .m_61124_(SOUTH, true)
                .m_61124_(EAST, true)
                .m_61124_(WEST, true));
    }

    /**
     * Maps a side to its rail flag. Any other direction, vertical ones included, maps to WEST, so
     * callers pass horizontal sides only.
     */
    public static BooleanProperty rail(Direction direction) {
        return switch (direction) {
            case NORTH -> NORTH;
            case SOUTH -> SOUTH;
            case EAST -> EAST;
            default -> WEST;
        };
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(FACING, POWERED, NORTH, SOUTH, EAST, WEST);
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext ctx) {
        // Faces the placement context's horizontal direction, with the rails and POWERED taken
        // from the surroundings.
        return connected(m_49966_().m_61124_(FACING, ctx.m_8125_()),
                ctx.m_43725_(), ctx.m_8083_());
    }

    /**
     * A rail is up on every horizontal side whose neighbour block is not a conveyor, so joined
     * belts open toward each other. POWERED is false whenever the accessor is not a full Level,
     * since the signal check needs one.
     */
    private BlockState connected(BlockState state, LevelAccessor level, BlockPos pos) {
        for (Direction direction : Direction.Plane.HORIZONTAL) {
            state = state.m_61124_(rail(direction), !(level.m_8055_(pos.m_121945_(direction)).m_60734_() instanceof Conveyor));
        }
        return state.m_61124_(POWERED,
                level instanceof Level currentLevel && currentLevel.m_276867_(pos));
    }

    @Override
    public BlockState m_7417_(BlockState state, Direction dir, BlockState neighbour,
                              LevelAccessor level, BlockPos pos, BlockPos neighbourPos) {
        // Recomputed on any neighbour's shape change, whichever side it comes from.
        return connected(state, level, pos);
    }

    @Override
    public void m_6861_(BlockState state, Level level, BlockPos pos,
                        Block block, BlockPos neighbour, boolean moving) {
        if (!level.f_46443_) {
            BlockState connected = connected(state, level, pos);
            // Block states are shared instances, so a reference comparison detects a change. The
            // state is written with flag 3 only then, which avoids needless block updates.
            if (connected != state) {
                level.m_7731_(pos, connected, 3);
            }
        }
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        // Needed so the block model is drawn; the block entity base class does not render one by
        // default.
        return RenderShape.MODEL;
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new BeltEntity(pos, state);
    }

    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level,
                                                                  BlockState state, BlockEntityType<T> type) {
        // No ticker on the client. On the server, one is returned only when the type is the belt's
        // block entity type, which makes the cast to BeltEntity hold.
        return level.f_46443_ ? null
                : m_152132_(type, WelleTo.BELT_ENTITY.get(),
                (tickerLevel, pos, blockState, entity) -> BeltEntity.tick(tickerLevel, pos, blockState, (BeltEntity) entity));
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
        // A low tray plus a tall rail on every side that has no neighbouring conveyor.
        VoxelShape shape = Block.m_49796_(0.0, 0.0, 0.0, 16.0, 6.0, 16.0);
        // Units are sixteenths. The tray is 6 high, matching HEIGHT, and each rail is a one-pixel
        // wall just outside the block running from 6 to 30, which reaches 1.875 blocks.
        if (state.m_61143_(NORTH)) {
            shape = Shapes.m_83110_(shape, Block.m_49796_(0.0, 6.0, -1.0, 16.0, 30.0, 0.0));
        }
        if (state.m_61143_(SOUTH)) {
            shape = Shapes.m_83110_(shape, Block.m_49796_(0.0, 6.0, 16.0, 16.0, 30.0, 17.0));
        }
        if (state.m_61143_(WEST)) {
            shape = Shapes.m_83110_(shape, Block.m_49796_(-1.0, 6.0, 0.0, 0.0, 30.0, 16.0));
        }
        if (state.m_61143_(EAST)) {
            shape = Shapes.m_83110_(shape, Block.m_49796_(16.0, 6.0, 0.0, 17.0, 30.0, 16.0));
        }
        return shape;
    }

    @Override
    public void m_141947_(Level level, BlockPos pos, BlockState state, Entity entity) {
        // Players standing on the belt are carried along on the server.
        if (!level.f_46443_ && entity instanceof Player) {
            BeltEntity.move(level, pos, state, entity);
        }
        super.m_141947_(level, pos, state, entity);
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos,
                                     Player player, InteractionHand hand, BlockHitResult hit) {
        // Sneak-clicking turns the belt clockwise on the server; the client side returns success
        // and the server side consume.
        if (player.m_6144_()) {
            if (!level.f_46443_) {
                level.m_7731_(pos, state.m_61124_(FACING, state.m_61143_(FACING).m_122427_()), 3);
            }
            return InteractionResult.m_19078_(level.f_46443_);
        }
        if (player.m_21120_(hand).m_150930_(Items.f_42655_)) {
            if (!level.f_46443_) {
                // Only an animal leashed by this player within 6 blocks is loaded, one per click.
                List<Mob> leashed = level.m_6443_(Mob.class, new AABB(pos).m_82400_(6.0),
                        mob -> mob.m_21524_() == player && mob instanceof Animal);
                // The first match is taken, in whatever order the entity query returns.
                if (!leashed.isEmpty()) {
                    Mob mob = leashed.get(0);
                    Vec3 belt = new Vec3(pos.m_123341_() + 0.5, pos.m_123342_() + Conveyor.HEIGHT, pos.m_123343_() + 0.5);
                    // The mob's box is shifted by the offset from its position to the belt center.
                    // If it would collide there, the click is consumed with no message and nothing
                    // moves.
                    if (!level.m_45756_(mob, mob.m_20191_()
                            .m_82383_(belt.m_82546_(mob.m_20182_())))) {
                        return InteractionResult.CONSUME;
                    }
                    // The mob is placed at the tile center on the belt surface, keeping its yaw,
                    // with pitch and velocity reset so the belt starts from rest.
                    mob.m_7678_(pos.m_123341_() + 0.5, pos.m_123342_() + Conveyor.HEIGHT, pos.m_123343_() + 0.5,
                            mob.m_146908_(), 0.0F);
                    mob.m_20256_(Vec3.f_82478_);
                    mob.m_21455_(true, true);
                    player.m_5661_(Component.m_237115_("message.welleto.loaded"), true);
                } else {
                    player.m_5661_(Component.m_237115_("message.welleto.lead_needed"), true);
                }
            }
            return InteractionResult.m_19078_(level.f_46443_);
        }
        return InteractionResult.PASS;
    }

}
