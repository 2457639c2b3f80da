// Stand-in for Minecraft's Level.
package net.minecraft.world.level;

import java.util.*;
import java.util.function.Predicate;

import net.minecraft.core.*;
import net.minecraft.sounds.*;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public abstract class Level implements LevelAccessor {
    public final boolean f_46443_;
    public final RandomSource f_46441_ = RandomSource.create();
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    private final DamageSources damageSources = new DamageSources();
    private long gameTime;

    protected Level(boolean clientSide) { f_46443_ = clientSide; }

    /** The build height is loaded; nothing outside it is. */
    public boolean m_46805_(BlockPos pos) { return pos.m_123342_() >= -64 && pos.m_123342_() < 320; }

    @Override public BlockState m_8055_(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.f_50016_.m_49966_()); }

    @Override public BlockEntity m_7702_(BlockPos pos) { return blockEntities.get(pos); }

    public void removeBlockEntity(BlockPos pos) {
        BlockEntity removed = blockEntities.remove(pos);
        if (removed != null) removed.setRemoved();
    }

    public boolean m_46597_(BlockPos pos, BlockState state) { return m_7731_(pos, state, 3); }

    /**
     * Flag 1 tells the six neighbours (m_6861_, then m_7417_, whose new state is set without flag
     * 1); flag 2 tells clients.
     */
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        BlockState old = m_8055_(pos);
        if (!m_46805_(pos) || old == state) return false;
        if (state.m_60795_()) blocks.remove(pos);
        else blocks.put(pos, state);
        if (!f_46443_) old.m_60734_().m_6810_(old, this, pos, state, false);
        else if (!old.m_60713_(state.m_60734_())) removeBlockEntity(pos);
        BlockEntity entity = m_7702_(pos);
        if (entity != null) entity.setBlockState(state);
        else if (state.m_60734_() instanceof BaseEntityBlock block && (entity = block.m_142194_(pos, state)) != null) {
            entity.setLevel(this);
            blockEntities.put(pos, entity);
        }
        if ((flags & 2) != 0) m_7260_(pos, old, state, flags);
        if ((flags & 1) != 0) {
            for (Direction direction : Direction.values()) {
                BlockPos next = pos.m_121945_(direction);
                BlockState neighbour = m_8055_(next);
                neighbour.m_60734_().m_6861_(neighbour, this, next, old.m_60734_(), pos, false);
            }
            // Shape updates run only under flag 1 here, while Minecraft runs them unless flag 16
            // is set.
            for (Direction direction : Direction.values()) {
                BlockPos next = pos.m_121945_(direction);
                BlockState neighbour = m_8055_(next);
                BlockState shaped = neighbour.m_60734_().m_7417_(neighbour, direction.m_122424_(), m_8055_(pos), this, next, pos);
                if (shaped != neighbour) m_7731_(next, shaped, flags & ~1);
            }
        }
        return true;
    }

    /** Tells clients of a changed block; a level with no clients has none to tell. */
    public void m_7260_(BlockPos pos, BlockState old, BlockState state, int flags) {
    }

    public long m_46467_() { return gameTime; }

    /** Advances the game time, then runs the block entity tickers, then the entities. */
    @SuppressWarnings("unchecked")
    public void tick() {
        // Only block entity tickers and entities run here, block entities first; Minecraft's
        // server level also runs scheduled and random block ticks, and ticks entities before block
        // entities.
        gameTime++;
        for (BlockEntity entity : List.copyOf(blockEntities.values())) {
            if (blockEntities.get(entity.m_58899_()) != entity) continue;
            BlockState state = entity.m_58900_();
            BlockEntityTicker<BlockEntity> ticker = ((BaseEntityBlock) state.m_60734_())
                    .m_142354_(this, state, (BlockEntityType<BlockEntity>) entity.getType());
            if (ticker != null) ticker.tick(this, entity.m_58899_(), state, entity);
        }
        for (Entity entity : List.copyOf(entities)) if (!entity.isRemoved()) entity.tick();
        entities.removeIf(Entity::isRemoved);
    }

    /**
     * Only a redstone block beside the position counts here; Minecraft also takes power from
     * levers, dust and other sources.
     */
    public boolean m_276867_(BlockPos pos) {
        for (Direction direction : Direction.values())
            if (m_8055_(pos.m_121945_(direction)).m_60713_(Blocks.REDSTONE_BLOCK)) return true;
        return false;
    }

    /** Only air stands above a position that sees the sky. */
    public boolean m_45527_(BlockPos pos) {
        // Any non-air block above, glass included, blocks the sky here; Minecraft's check goes by
        // sky light.
        for (BlockPos above = pos.m_7494_(); above.m_123342_() < 320; above = above.m_7494_())
            if (!m_8055_(above).m_60795_()) return false;
        return true;
    }

    /**
     * Only 15 under open sky and 0 elsewhere here: darkening is ignored and no block gives light.
     */
    public int m_45524_(BlockPos pos, int darkening) { return m_45527_(pos) ? 15 : 0; }

    /** The collision boxes of the blocks around an area, in world space. */
    public List<AABB> collisions(AABB area) {
        List<AABB> boxes = new ArrayList<>();
        for (int x = (int) Math.floor(area.minX) - 1; x <= Math.floor(area.maxX) + 1; x++)
            for (int y = (int) Math.floor(area.minY) - 2; y <= Math.floor(area.maxY) + 1; y++)
                for (int z = (int) Math.floor(area.minZ) - 1; z <= Math.floor(area.maxZ) + 1; z++) {
                    BlockPos pos = new BlockPos(x, y, z);
                    for (AABB box : m_8055_(pos).getShape(this, pos).boxes) boxes.add(box.move(x, y, z));
                }
        return boxes;
    }

    public boolean m_45756_(Entity entity, AABB box) {
        return collisions(box).stream().noneMatch(box::intersects);
    }

    public boolean m_7967_(Entity entity) {
        if (entity.isRemoved() || entities.stream().anyMatch(e -> !e.isRemoved() && e.m_20148_().equals(entity.m_20148_())))
            return false;
        entities.add(entity);
        return true;
    }

    public Entity getEntity(UUID id) {
        return entities.stream().filter(e -> !e.isRemoved() && e.m_20148_().equals(id)).findFirst().orElse(null);
    }

    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (Entity entity : entities)
            if (!entity.isRemoved() && type.isInstance(entity) && entity.m_20191_().intersects(box) && filter.test(type.cast(entity)))
                found.add(type.cast(entity));
        return found;
    }

    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) { return m_6443_(type, box, entity -> true); }

    public List<Entity> m_6249_(Entity except, AABB box, Predicate<? super Entity> filter) {
        return m_6443_(Entity.class, box, entity -> entity != except && filter.test(entity));
    }

    /** The stand-in has no sound. */
    public void m_5594_(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
    }

    /** Entity events only start client effects, which the stand-in does not draw. */
    public void m_7605_(Entity entity, byte event) {
    }

    public DamageSources m_269111_() { return damageSources; }
}
