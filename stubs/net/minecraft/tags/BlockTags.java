// Stand-in for Minecraft's BlockTags.
package net.minecraft.tags;

import java.util.Set;

import net.minecraft.world.level.block.*;

public final class BlockTags {
    /**
     * Fixed members here; Minecraft loads tags from data.
     */
    public static final TagKey<Block> f_144274_ = new TagKey<>(Set.of(Blocks.f_50493_, Blocks.f_50440_));
}
