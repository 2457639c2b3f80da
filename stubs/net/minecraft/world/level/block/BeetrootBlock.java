// Stand-in for Minecraft's BeetrootBlock.
package net.minecraft.world.level.block;

import java.util.function.Supplier;

import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.state.properties.*;

public class BeetrootBlock extends CropBlock {
    public BeetrootBlock(Supplier<Item> product) { super(product); }

    @Override protected IntegerProperty getAgeProperty() { return BlockStateProperties.AGE_3; }
}
