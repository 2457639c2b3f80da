// Stand-in for Minecraft's Entity with Forge's persistent data.
package net.minecraft.world.entity;

import java.util.*;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.*;

/**
 * Unlike Minecraft's entity, tick moves it by its motion with no gravity or drag, and calls stepOn
 * on the block below every tick, even while sneaking or in the air. Saving writes no motion or
 * rotation.
 */
public abstract class Entity {
    private final EntityType<?> type;
    protected final Level level;
    private double x, y, z;
    private float yRot, xRot;
    private Vec3 motion = Vec3.f_82478_;
    private UUID uuid = UUID.randomUUID();
    private boolean removed;
    private boolean shiftKeyDown;
    private Component customName;
    private CompoundTag persistentData;
    public int f_19797_;
    public boolean f_19864_;

    protected Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
    }

    public EntityType<?> m_6095_() { return type; }

    public Level m_9236_() { return level; }

    public double m_20185_() { return x; }

    public double m_20186_() { return y; }

    public double m_20189_() { return z; }

    public Vec3 m_20182_() { return new Vec3(x, y, z); }

    public BlockPos m_20183_() { return BlockPos.containing(x, y, z); }

    public void m_6034_(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void m_7678_(double x, double y, double z, float yRot, float xRot) {
        m_6034_(x, y, z);
        this.yRot = yRot;
        this.xRot = xRot;
    }

    public float m_146908_() { return yRot; }

    public void m_146922_(float yRot) { this.yRot = yRot; }

    public Vec3 m_20184_() { return motion; }

    public void m_20256_(Vec3 motion) { this.motion = motion; }

    public void m_20334_(double x, double y, double z) { motion = new Vec3(x, y, z); }

    public AABB m_20191_() {
        double half = type.width / 2;
        return new AABB(x - half, y, z - half, x + half, y + type.height, z + half);
    }

    public double m_20275_(double x, double y, double z) {
        return (this.x - x) * (this.x - x) + (this.y - y) * (this.y - y) + (this.z - z) * (this.z - z);
    }

    public UUID m_20148_() { return uuid; }

    public boolean isRemoved() { return removed; }

    public void m_146870_() { removed = true; }

    public boolean m_6084_() { return !removed; }

    public boolean m_6144_() { return shiftKeyDown; }

    public void setShiftKeyDown(boolean down) { shiftKeyDown = down; }

    public boolean m_8077_() { return customName != null; }

    public void m_6593_(Component name) { customName = name; }

    public boolean m_6469_(DamageSource source, float amount) { return false; }

    public CompoundTag getPersistentData() {
        if (persistentData == null) persistentData = new CompoundTag();
        return persistentData;
    }

    /** Moves by delta, each axis (y, then x, then z) stopped where a block's collision box begins. */
    public void m_6478_(MoverType mover, Vec3 delta) {
        AABB box = m_20191_();
        List<AABB> walls = level.collisions(box.m_82400_(0.5 + Math.max(Math.abs(delta.f_82479_),
                Math.max(Math.abs(delta.f_82480_), Math.abs(delta.f_82481_)))));
        double[] move = { delta.f_82479_, delta.f_82480_, delta.f_82481_ };
        // The axes always go y, then x, then z, and the mover and step height play no part.
        // Minecraft resolves the larger of x and z first and lets entities step up.
        for (int axis : new int[] { 1, 0, 2 }) {
            for (AABB wall : walls) {
                int a = (axis + 1) % 3, b = (axis + 2) % 3;
                if (wall.max(a) <= box.min(a) || wall.min(a) >= box.max(a) || wall.max(b) <= box.min(b) || wall.min(b) >= box.max(b))
                    continue;
                if (move[axis] > 0 && wall.min(axis) >= box.max(axis)) move[axis] = Math.min(move[axis], wall.min(axis) - box.max(axis));
                if (move[axis] < 0 && wall.max(axis) <= box.min(axis)) move[axis] = Math.max(move[axis], wall.max(axis) - box.min(axis));
            }
            box = box.move(axis == 0 ? move[0] : 0, axis == 1 ? move[1] : 0, axis == 2 ? move[2] : 0);
        }
        m_6034_(x + move[0], y + move[1], z + move[2]);
    }

    /** Moves by its motion, then the block under its feet learns that it is stepped on. */
    public void tick() {
        f_19797_++;
        if (motion != Vec3.f_82478_) m_6478_(MoverType.SELF, motion);
        BlockPos below = BlockPos.containing(x, y - 0.2, z);
        BlockState state = level.m_8055_(below);
        state.m_60734_().m_141947_(level, below, state, this);
    }

    public boolean m_20223_(CompoundTag tag) {
        if (removed || type.id == null) return false;
        tag.putString("id", type.id);
        tag.putUUID("UUID", uuid);
        CompoundTag pos = new CompoundTag();
        // Pos is a compound of X, Y and Z here, where Minecraft saves it as a list of three
        // doubles.
        pos.putDouble("X", x);
        pos.putDouble("Y", y);
        pos.putDouble("Z", z);
        tag.m_128365_("Pos", pos);
        if (persistentData != null) tag.m_128365_("ForgeData", persistentData.m_6426_());
        addAdditionalSaveData(tag);
        return true;
    }

    public void m_20258_(CompoundTag tag) {
        if (tag.m_128403_("UUID")) uuid = tag.m_128342_("UUID");
        CompoundTag pos = tag.m_128469_("Pos");
        m_6034_(pos.getDouble("X"), pos.getDouble("Y"), pos.getDouble("Z"));
        if (tag.m_128441_("ForgeData")) persistentData = tag.m_128469_("ForgeData").m_6426_();
        readAdditionalSaveData(tag);
    }

    protected void addAdditionalSaveData(CompoundTag tag) {
    }

    protected void readAdditionalSaveData(CompoundTag tag) {
    }
}
