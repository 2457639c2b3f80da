// Stand-in for Minecraft's BaseContainerBlockEntity: its slots, handed out as Forge's ITEM_HANDLER capability.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.*;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.*;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.items.ItemStackHandler;

public abstract class BaseContainerBlockEntity extends BlockEntity {
    public final ItemStackHandler items;

    protected BaseContainerBlockEntity(BlockPos pos, BlockState state, int size) {
        super(null, pos, state);
        items = new ItemStackHandler(size);
    }

    @Override public <T> LazyOptional<T> getCapability(Capability<T> capability, Direction side) {
        // Built fresh per call and never invalidated; Forge caches this one and invalidates it on
        // removal.
        return capability == ForgeCapabilities.ITEM_HANDLER ? LazyOptional.of(() -> items).cast() : super.getCapability(capability, side);
    }
}
