// Stand-in for Minecraft's ServerPlayer.
package net.minecraft.server.level;

import net.minecraft.world.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public class ServerPlayer extends Player {
    public int containerCounter;

    public ServerPlayer(ServerLevel level) { super(level); }

    /** The open menu is synced to the client every tick. */
    @Override public void tick() {
        super.tick();
        if (containerMenu != null) containerMenu.m_38946_();
    }

    /**
     * A right click on a block: the block's use first, unless the player sneaks with something in
     * hand; then, where the block did not take the click, the held item's use on it.
     */
    public InteractionResult useItemOn(InteractionHand hand, BlockHitResult hit) {
        ItemStack held = m_21120_(hand);
        if (!(m_6144_() && !(m_21120_(InteractionHand.MAIN_HAND).m_41619_() && m_21120_(InteractionHand.OFF_HAND).m_41619_()))) {
            BlockState state = level.m_8055_(hit.getBlockPos());
            InteractionResult result = state.m_60734_().m_6227_(state, level, hit.getBlockPos(), this, hand, hit);
            if (result.consumesAction()) return result;
        }
        return held.m_41619_() ? InteractionResult.PASS : held.m_41720_().m_6225_(new UseOnContext(this, hand, hit));
    }
}
