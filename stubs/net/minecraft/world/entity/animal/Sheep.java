// Stand-in for Minecraft's Sheep.
package net.minecraft.world.entity.animal;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Never eats grass to regrow wool and starts white, unlike Minecraft's sheep, which spawns in
 * random colors.
 */
public class Sheep extends Animal {
    private DyeColor color = DyeColor.WHITE;
    private boolean sheared;

    public Sheep(EntityType<? extends Sheep> type, Level level) { super(type, level); }

    public DyeColor m_29874_() { return color; }

    public void setColor(DyeColor color) { this.color = color; }

    public boolean m_29875_() { return sheared; }

    public void m_29878_(boolean sheared) { this.sheared = sheared; }

    public boolean m_6220_() { return m_6084_() && !sheared && !m_6162_(); }

    @Override protected void dropLoot() {
        super.dropLoot();
        if (!sheared) spawn(new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation(color.m_41065_() + "_wool"))));
    }

    @Override protected void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        tag.m_128379_("Sheared", sheared);
        tag.m_128405_("Color", color.ordinal());
    }

    @Override protected void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        sheared = tag.m_128471_("Sheared");
        color = DyeColor.values()[tag.m_128451_("Color")];
    }
}
