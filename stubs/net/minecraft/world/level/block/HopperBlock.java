// Stand-in for Minecraft's HopperBlock.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.*;

public class HopperBlock extends Block {
    public static final DirectionProperty f_54021_ = BlockStateProperties.FACING_HOPPER;

    public HopperBlock() { super(Properties.m_284310_()); }

    @Override protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) { builder.m_61104_(f_54021_); }
}
