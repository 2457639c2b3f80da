// Stand-in for Minecraft's Animal.
package net.minecraft.world.entity.animal;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Animal extends Mob {
    private int age;
    private int inLove;

    public Animal(EntityType<? extends Animal> type, Level level) { super(type, level); }

    @Override public boolean m_6162_() { return age < 0; }

    public void setBaby(boolean baby) { age = baby ? -24000 : 0; }

    public boolean m_27593_() { return inLove > 0; }

    public void m_27595_(Player player) { inLove = 600; }

    public boolean m_5957_() { return inLove <= 0; }

    public boolean m_6898_(ItemStack stack) { return m_6095_().food.test(stack); }

    /** A baby grows up and love wears off with time. */
    @Override public void tick() {
        super.tick();
        if (age < 0) age++;
        if (inLove > 0) inLove--;
    }

    /**
     * Always exactly one of the type's meat, where Minecraft rolls a loot table that can give more
     * items or cooked meat.
     */
    @Override protected void dropLoot() { spawn(new ItemStack(m_6095_().meat.get())); }

    protected void spawn(ItemStack stack) { level.m_7967_(new ItemEntity(level, m_20185_(), m_20186_(), m_20189_(), stack)); }

    @Override protected void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        tag.m_128405_("Age", age);
        tag.m_128405_("InLove", inLove);
    }

    @Override protected void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        age = tag.m_128451_("Age");
        inLove = tag.m_128451_("InLove");
    }
}
