// Stand-in for Minecraft's CropBlock.
package net.minecraft.world.level.block;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.*;

public class CropBlock extends Block {
    private final Supplier<Item> product;

    public CropBlock(Supplier<Item> product) {
        super(Properties.m_284310_().noCollission());
        this.product = product;
    }

    protected IntegerProperty getAgeProperty() { return BlockStateProperties.AGE_7; }

    @Override protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(getAgeProperty());
    }

    public BlockState m_52289_(int age) { return m_49966_().m_61124_(getAgeProperty(), age); }

    public boolean m_52307_(BlockState state) { return state.m_61143_(getAgeProperty()) >= getAgeProperty().max; }

    @Override public boolean canSurvive(BlockState state, Level level, BlockPos pos) {
        return (level.m_45524_(pos, 0) >= 8 || level.m_45527_(pos)) && level.m_8055_(pos.m_7495_()).m_60713_(Blocks.f_50093_);
    }

    @Override protected List<ItemStack> drops(BlockState state) {
        ItemStack seed = new ItemStack(m_5456_());
        // A ripe crop gives one product and one seed here; Minecraft's loot tables add random
        // extra seeds or crops.
        return m_52307_(state) ? List.of(new ItemStack(product.get()), seed) : List.of(seed);
    }
}
