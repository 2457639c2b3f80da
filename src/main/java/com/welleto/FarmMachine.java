/*
 * Implements the block shared by every farm machine: each instance keeps a fixed WelleTo.Kind,
 * stores a facing and one boolean in its state, and creates a MachineEntity that is ticked through
 * MachineEntity.tick. Interaction works only when level.f_46443_ is false. It then either resets
 * the work area and rotates the block, captures a chicken for a henhouse, or opens the entity's
 * menu. Replacing it with a different block releases the chicken or drops its carrier, then spills
 * the nine slots.
 */
package com.welleto;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Containers;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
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
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.network.NetworkHooks;

public final class FarmMachine extends BaseEntityBlock {
    /**
     * Set once per registered block; m_6227_ compares it with HENHOUSE to decide whether the
     * chicken capture branch applies.
     */
    public final WelleTo.Kind kind;

    public FarmMachine(WelleTo.Kind kind) {
        super(BlockBehaviour.Properties.m_284310_().m_60978_(2.0F).m_60955_());
        this.kind = kind;
        // Defaults to facing NORTH with the boolean false; both properties must also be declared
        // in m_7926_, since a state can only carry properties listed there.
        m_49959_(this.f_49792_.m_61090_()
                .m_61124_(BlockStateProperties.f_61374_, Direction.NORTH)
                .m_61124_(BlockStateProperties.f_61443_, false));
    }

    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(BlockStateProperties.f_61374_, BlockStateProperties.f_61443_);
    }
    /**
     * Only the facing comes from the placement context, so the boolean keeps the false set in the
     * constructor.
     */
    public BlockState m_5573_(BlockPlaceContext context) {
        return this.m_49966_()
                .m_61124_(BlockStateProperties.f_61374_, context.m_8125_().m_122424_());
    }

    public RenderShape m_7514_(BlockState state) {
        return RenderShape.MODEL;
    }

    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new MachineEntity(pos, state);
    }

    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return Block.m_49796_(0.0D, 0.0D, 0.0D, 16.0D, 16.0D, 16.0D);
    }

    /**
     * The ticker is attached only for WelleTo.MACHINE, which is what makes the cast to
     * MachineEntity hold.
     */
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
        return m_152132_(type, WelleTo.MACHINE.get(),
                (tickerLevel, pos, blockState, entity) -> MachineEntity.tick(tickerLevel, pos, blockState, (MachineEntity) entity));
    }

    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos,
            Player player, InteractionHand hand, BlockHitResult hit) {
        if (!level.f_46443_ && level.m_7702_(pos) instanceof MachineEntity entity) {
            if (player.m_6144_()) {
                // While animTicks is above zero the reset and rotation are refused and only a
                // message key is shown, so the work area cannot be reset mid-animation.
                if (entity.animTicks > 0)
                    player.m_5661_(Component.m_237115_("message.welleto.busy"), true);
                else {
                    // The work area is reset before the facing changes; the new state copies the
                    // old one with only the facing replaced by m_122427_ of its current value.
                    entity.resetWorkArea();
                    level.m_7731_(pos, state.m_61124_(BlockStateProperties.f_61374_,
                            state.m_61143_(BlockStateProperties.f_61374_).m_122427_()), 3);
                }
            } else if (kind == WelleTo.Kind.HENHOUSE
                    && player.m_21120_(hand).m_150930_(Items.f_42655_)) {
                if (!entity.captureChicken(player))
                    player.m_5661_(Component.m_237115_("message.welleto.nest_lead"), true);
            } else if (player instanceof ServerPlayer serverPlayer) {
                // The entity is handed over as the menu provider and pos is written to the opening
                // data, which WelleTo.MENU's factory reads back to build the client FarmMenu.
                NetworkHooks.openScreen(serverPlayer, entity, pos);
            }
        }
        return InteractionResult.m_19078_(level.f_46443_);
    }

    @Override
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean moved) {
        // Drops run only when the new state is not this same block, so a state change that keeps
        // the block, like the facing change in m_6227_, leaves the inventory in place.
        if (!level.f_46443_ && !state.m_60713_(newState.m_60734_())
                && level.m_7702_(pos) instanceof MachineEntity entity) {
            // releaseChicken is tried first with no player; only when it returns false is the
            // carrier dropped instead.
            if (!entity.releaseChicken(null))
                entity.dropChickenCarrier();
            // The nine handler stacks are copied into a nine-slot SimpleContainer because the drop
            // helper takes a container rather than the ItemStackHandler.
            SimpleContainer drops = new SimpleContainer(9);
            for (int index = 0; index < 9; index++)
                drops.m_6836_(index, entity.items.getStackInSlot(index).m_41777_());
            Containers.m_19002_(level, pos, drops);
        }
        // Called after the drops so the MachineEntity at pos is still readable above.
        super.m_6810_(state, level, pos, newState, moved);
    }
}
