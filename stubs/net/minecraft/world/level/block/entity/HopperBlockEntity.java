// Stand-in for Minecraft's HopperBlockEntity, moving items through ITEM_HANDLER capabilities as Forge does.
package net.minecraft.world.level.block.entity;

import java.util.Optional;

import net.minecraft.core.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.HopperBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.items.IItemHandler;

public class HopperBlockEntity extends BaseContainerBlockEntity {
    public HopperBlockEntity(BlockPos pos, BlockState state) { super(pos, state, 5); }

    /** Every 8 ticks: one item into the block entity it faces, then one from the block entity above. */
    public static void pushItemsTick(Level level, BlockPos pos, BlockState state, HopperBlockEntity hopper) {
        if (level.m_46467_() % 8 != 0) return;
        Direction facing = state.m_61143_(HopperBlock.f_54021_);
        handler(level, pos.m_121945_(facing), facing.m_122424_()).ifPresent(target -> move(hopper.items, target));
        handler(level, pos.m_7494_(), Direction.DOWN).ifPresent(source -> move(source, hopper.items));
    }

    private static Optional<IItemHandler> handler(Level level, BlockPos pos, Direction side) {
        BlockEntity entity = level.m_7702_(pos);
        return entity == null ? Optional.empty() : entity.getCapability(ForgeCapabilities.ITEM_HANDLER, side).resolve();
    }

    /** Moves the first item that comes out of from into the first slot of to that takes it. */
    private static void move(IItemHandler from, IItemHandler to) {
        for (int slot = 0; slot < from.getSlots(); slot++) {
            ItemStack one = from.extractItem(slot, 1, true);
            if (one.m_41619_()) continue;
            for (int into = 0; into < to.getSlots(); into++)
                if (to.insertItem(into, one, true).m_41619_()) {
                    to.insertItem(into, from.extractItem(slot, 1, false), false);
                    return;
                }
        }
    }
}
