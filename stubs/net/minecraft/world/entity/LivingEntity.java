// Stand-in for Minecraft's LivingEntity.
package net.minecraft.world.entity;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class LivingEntity extends Entity {
    private float health;
    public float f_20883_, f_20884_, f_20885_, f_20886_;
    public float f_20900_, f_20902_;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        health = type.health;
    }

    @Override public boolean m_6084_() { return super.m_6084_() && health > 0; }

    public boolean m_6162_() { return false; }

    public ItemStack m_21120_(InteractionHand hand) { return ItemStack.f_41583_; }

    /** The stand-in's mobs have no AI to jump or walk with. */
    public void m_6862_(boolean jumping) {
    }

    public void m_7910_(float speed) {
    }

    /** Loses health; at none left it dies, leaving the level and dropping its loot. */
    @Override public boolean m_6469_(DamageSource source, float amount) {
        if (!m_6084_()) return false;
        health -= amount;
        if (health <= 0) {
            m_146870_();
            dropLoot();
        }
        return true;
    }

    protected void dropLoot() {
    }
}
