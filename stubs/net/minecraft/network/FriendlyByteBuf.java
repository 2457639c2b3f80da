// Stand-in for Minecraft's FriendlyByteBuf.
package net.minecraft.network;

import java.util.ArrayDeque;

import net.minecraft.core.BlockPos;

public class FriendlyByteBuf {
    private final ArrayDeque<Long> longs = new ArrayDeque<>();

    public void writeBlockPos(BlockPos pos) { longs.add(pos.m_121878_()); }

    public BlockPos m_130135_() { return BlockPos.m_122022_(longs.remove()); }
}
