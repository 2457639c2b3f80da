// Stand-in for Minecraft's Player.
package net.minecraft.world.entity.player;

import java.util.*;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.*;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    public final Inventory inventory = new Inventory();
    private ItemStack offhand = ItemStack.f_41583_;
    public AbstractContainerMenu containerMenu;
    public final List<Component> messages = new ArrayList<>();

    public Player(EntityType<? extends Player> type, Level level) { super(type, level); }

    public Player(Level level) { this(EntityType.PLAYER, level); }

    @Override public ItemStack m_21120_(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? inventory.getSelected() : offhand;
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        if (hand == InteractionHand.MAIN_HAND) inventory.m_6836_(inventory.selected, stack);
        else offhand = stack;
    }

    /**
     * Only appends to messages and ignores actionBar, where Minecraft shows the text to the
     * player.
     */
    public void m_5661_(Component message, boolean actionBar) { messages.add(message); }
}
