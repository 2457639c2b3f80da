// Stand-in for Minecraft's ParticleTypes.
package net.minecraft.core.particles;

public final class ParticleTypes {
    public static final ParticleType<?> f_123748_ = new ParticleType<>("happy_villager");
    public static final ParticleType<?> f_123750_ = new ParticleType<>("heart");
    public static final ParticleType<?> f_123769_ = new ParticleType<>("splash");
    public static final ParticleType<BlockParticleOption> f_123794_ = new ParticleType<>("block");
    public static final ParticleType<?> f_123796_ = new ParticleType<>("cloud");
}
