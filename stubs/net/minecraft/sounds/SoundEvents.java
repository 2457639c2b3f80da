// Stand-in for Minecraft's SoundEvents.
package net.minecraft.sounds;

public final class SoundEvents {
    public static final SoundEvent f_11752_ = new SoundEvent("entity.chicken.egg");
    public static final SoundEvent f_11833_ = new SoundEvent("entity.cow.milk");
    public static final SoundEvent f_11955_ = new SoundEvent("item.hoe.till");
    public static final SoundEvent f_12312_ = new SoundEvent("block.piston.extend");
    public static final SoundEvent f_12344_ = new SoundEvent("entity.sheep.shear");
    public static final SoundEvent f_12540_ = new SoundEvent("block.water.ambient");
    public static final SoundEvent f_12630_ = new SoundEvent("block.wood.break");
}
