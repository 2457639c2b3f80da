// Stand-in for Minecraft's HopperBlock.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.*;

public class HopperBlock extends BaseEntityBlock {
    public static final DirectionProperty f_54021_ = BlockStateProperties.FACING_HOPPER;

    public HopperBlock() { super(Properties.m_284310_()); }

    /**
     * Only facing here; Minecraft's hopper also has an enabled property, turned off by redstone
     * power.
     */
    @Override protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) { builder.m_61104_(f_54021_); }

    @Override public BlockEntity m_142194_(BlockPos pos, BlockState state) { return new HopperBlockEntity(pos, state); }

    @SuppressWarnings("unchecked")
    @Override public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
        return level.f_46443_ ? null : (BlockEntityTicker<T>) (BlockEntityTicker<HopperBlockEntity>) HopperBlockEntity::pushItemsTick;
    }
}
