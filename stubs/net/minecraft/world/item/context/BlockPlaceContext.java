// Stand-in for Minecraft's BlockPlaceContext.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;

public class BlockPlaceContext extends UseOnContext {
    private final UseOnContext use;

    public BlockPlaceContext(UseOnContext use) {
        super(use.getPlayer(), null, use.hit);
        this.use = use;
    }

    /** The clicked block where it can be replaced, else the block beside the clicked face. */
    @Override public BlockPos m_8083_() {
        BlockPos clicked = hit.getBlockPos();
        return m_43725_().m_8055_(clicked).m_247087_() ? clicked : clicked.m_121945_(hit.getDirection());
    }

    @Override public net.minecraft.world.item.ItemStack m_43722_() { return use.m_43722_(); }
}
