// Stand-in for Minecraft's ItemEntity.
package net.minecraft.world.entity.item;

import net.minecraft.world.entity.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Never merges with nearby stacks or gets picked up on its own, unlike Minecraft's item entity.
 */
public class ItemEntity extends Entity {
    /** An age that never advances, so the item stays. */
    private static final int NEVER = -32768;
    /** Items vanish at this age. */
    public static final int LIFETIME = 6000;
    private ItemStack stack = ItemStack.f_41583_;
    private int pickupDelay;
    private int age;

    public ItemEntity(EntityType<? extends ItemEntity> type, Level level) { super(type, level); }

    public ItemEntity(Level level, double x, double y, double z, ItemStack stack) {
        this(EntityType.ITEM, level);
        m_6034_(x, y, z);
        this.stack = stack;
    }

    public ItemStack m_32055_() { return stack; }

    public void m_32045_(ItemStack stack) { this.stack = stack; }

    public void m_32010_(int ticks) { pickupDelay = ticks; }

    public int getPickupDelay() { return pickupDelay; }

    public void m_32064_() { age = NEVER; }

    @Override public void tick() {
        super.tick();
        if (pickupDelay > 0) pickupDelay--;
        if (age != NEVER && ++age >= LIFETIME) m_146870_();
    }
}
