// Stand-in for Minecraft's UseOnContext.
package net.minecraft.world.item.context;

import net.minecraft.core.*;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;

public class UseOnContext {
    private final Player player;
    private final InteractionHand hand;
    protected final BlockHitResult hit;

    public UseOnContext(Player player, InteractionHand hand, BlockHitResult hit) {
        this.player = player;
        this.hand = hand;
        this.hit = hit;
    }

    public Player getPlayer() { return player; }

    /**
     * Taken from the player here, so a null player fails; Minecraft's context stores the level.
     */
    public Level m_43725_() { return player.m_9236_(); }

    public BlockPos m_8083_() { return hit.getBlockPos(); }

    public Direction m_43719_() { return hit.getDirection(); }

    public ItemStack m_43722_() { return player.m_21120_(hand); }

    public Direction m_8125_() { return Direction.fromYRot(player.m_146908_()); }
}
