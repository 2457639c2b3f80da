// Stand-in for Forge's ItemStackHandler.
package net.minecraftforge.items;

import java.util.Arrays;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;

public class ItemStackHandler implements IItemHandler {
    protected ItemStack[] stacks;

    public ItemStackHandler(int size) {
        stacks = new ItemStack[size];
        Arrays.fill(stacks, ItemStack.f_41583_);
    }

    @Override public int getSlots() { return stacks.length; }

    /**
     * An out-of-range slot throws ArrayIndexOutOfBoundsException, where Forge throws a
     * RuntimeException naming the valid range.
     */
    @Override public ItemStack getStackInSlot(int slot) { return stacks[slot]; }

    public void setStackInSlot(int slot, ItemStack stack) {
        stacks[slot] = stack;
        onContentsChanged(slot);
    }

    @Override public int getSlotLimit(int slot) { return 64; }

    @Override public boolean isItemValid(int slot, ItemStack stack) { return true; }

    /** Returns what did not fit. */
    @Override public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
        if (stack.m_41619_()) return ItemStack.f_41583_;
        if (!isItemValid(slot, stack)) return stack;
        ItemStack held = stacks[slot];
        int limit = Math.min(getSlotLimit(slot), stack.getMaxStackSize());
        if (!held.m_41619_()) {
            if (!ItemStack.m_150942_(stack, held)) return stack;
            limit -= held.m_41613_();
        }
        if (limit <= 0) return stack;
        int moved = Math.min(limit, stack.m_41613_());
        if (!simulate) {
            if (held.m_41619_()) {
                stacks[slot] = stack.m_41777_();
                stacks[slot].m_41764_(moved);
            } else {
                held.grow(moved);
            }
            onContentsChanged(slot);
        }
        if (moved == stack.m_41613_()) return ItemStack.f_41583_;
        ItemStack rest = stack.m_41777_();
        rest.m_41764_(stack.m_41613_() - moved);
        return rest;
    }

    @Override public ItemStack extractItem(int slot, int amount, boolean simulate) {
        ItemStack held = stacks[slot];
        if (amount == 0 || held.m_41619_()) return ItemStack.f_41583_;
        int taken = Math.min(amount, Math.min(held.m_41613_(), held.getMaxStackSize()));
        ItemStack out = held.m_41777_();
        out.m_41764_(taken);
        if (!simulate) {
            if (taken == held.m_41613_()) stacks[slot] = ItemStack.f_41583_;
            else held.m_41774_(taken);
            onContentsChanged(slot);
        }
        return out;
    }

    /**
     * Stores each slot under its index as key, where Forge writes an Items list of tags carrying a
     * Slot number.
     */
    public CompoundTag serializeNBT() {
        CompoundTag tag = new CompoundTag();
        tag.m_128405_("Size", stacks.length);
        for (int slot = 0; slot < stacks.length; slot++)
            if (!stacks[slot].m_41619_()) tag.m_128365_(String.valueOf(slot), stacks[slot].m_41739_(new CompoundTag()));
        return tag;
    }

    /**
     * Calls no onLoad hook after reading, unlike Forge.
     */
    public void deserializeNBT(CompoundTag tag) {
        stacks = new ItemStack[tag.m_128441_("Size") ? tag.m_128451_("Size") : stacks.length];
        for (int slot = 0; slot < stacks.length; slot++)
            stacks[slot] = tag.m_128441_(String.valueOf(slot)) ? ItemStack.m_41712_(tag.m_128469_(String.valueOf(slot))) : ItemStack.f_41583_;
    }

    protected void onContentsChanged(int slot) {
    }
}
