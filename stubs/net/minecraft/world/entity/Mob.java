// Stand-in for Minecraft's Mob.
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;

public abstract class Mob extends LivingEntity {
    private Entity leashHolder;
    private final PathNavigation navigation = new PathNavigation();

    protected Mob(EntityType<? extends Mob> type, Level level) { super(type, level); }

    public Entity m_21524_() { return leashHolder; }

    public boolean m_21523_() { return leashHolder != null; }

    public void setLeashedTo(Entity holder, boolean broadcast) { leashHolder = holder; }

    /** Lets go of the leash; with dropItem the lead falls where the mob stands. */
    public void m_21455_(boolean broadcast, boolean dropItem) {
        if (leashHolder == null) return;
        leashHolder = null;
        if (dropItem) level.m_7967_(new ItemEntity(level, m_20185_(), m_20186_(), m_20189_(), new ItemStack(Items.f_42655_)));
    }

    /** The stand-in's mobs have no AI to switch off. */
    public void m_21557_(boolean noAi) {
    }

    public PathNavigation m_21573_() { return navigation; }

    @Override protected void addAdditionalSaveData(CompoundTag tag) {
        if (leashHolder != null) tag.putUUID("Leash", leashHolder.m_20148_());
    }

    @Override protected void readAdditionalSaveData(CompoundTag tag) {
        // Looks up the holder at once, so a holder not yet in the level leaves the mob unleashed;
        // Minecraft keeps the tag and retries on later ticks.
        if (tag.m_128403_("Leash")) leashHolder = level.getEntity(tag.m_128342_("Leash"));
    }
}
