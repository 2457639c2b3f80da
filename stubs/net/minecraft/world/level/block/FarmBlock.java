// Stand-in for Minecraft's FarmBlock.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.*;

public class FarmBlock extends Block {
    public static final IntegerProperty f_53243_ = BlockStateProperties.MOISTURE;

    /**
     * No drying or trampling here, unlike Minecraft's farmland.
     */
    public FarmBlock() { super(Properties.m_284310_()); }

    @Override protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) { builder.m_61104_(f_53243_); }

    @Override public boolean canSurvive(BlockState state, Level level, BlockPos pos) {
        return !level.m_8055_(pos.m_7494_()).m_60734_().properties.collides;
    }
}
