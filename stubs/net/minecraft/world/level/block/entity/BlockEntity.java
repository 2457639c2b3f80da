// Stand-in for Minecraft's BlockEntity.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.*;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.util.LazyOptional;

public abstract class BlockEntity {
    private final BlockEntityType<?> type;
    protected Level f_58857_;
    protected final BlockPos f_58858_;
    private BlockState state;

    public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        this.type = type;
        this.f_58858_ = pos;
        this.state = state;
    }

    public BlockEntityType<?> getType() { return type; }

    public Level m_58904_() { return f_58857_; }

    public void setLevel(Level level) { f_58857_ = level; }

    public BlockPos m_58899_() { return f_58858_; }

    public BlockState m_58900_() { return state; }

    public void setBlockState(BlockState state) { this.state = state; }

    public void m_142466_(CompoundTag tag) {
    }

    protected void m_183515_(CompoundTag tag) {
    }

    public CompoundTag m_187482_() {
        CompoundTag tag = new CompoundTag();
        m_183515_(tag);
        return tag;
    }

    public CompoundTag m_5995_() { return new CompoundTag(); }

    public Packet<ClientGamePacketListener> m_58483_() { return null; }

    public void onDataPacket(ClientboundBlockEntityDataPacket packet) {
        if (packet.getTag() != null) m_142466_(packet.getTag());
    }

    /** Saving to disk is not part of the stand-in, so nothing is marked. */
    public void m_6596_() {
    }

    public <T> LazyOptional<T> getCapability(Capability<T> capability, Direction side) { return LazyOptional.empty(); }

    /**
     * Does nothing here; Forge's invalidates the capabilities attached to the block entity.
     */
    public void invalidateCaps() {
    }

    public void reviveCaps() {
    }

    /**
     * Only invalidates capabilities here; Minecraft's also marks the block entity removed, which
     * isRemoved then reports.
     */
    public void setRemoved() { invalidateCaps(); }

    public AABB getRenderBoundingBox() { return new AABB(f_58858_); }
}
