// Stand-in for Minecraft's BlockState.
package net.minecraft.world.level.block.state;

import java.util.*;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.shapes.VoxelShape;

public class BlockState {
    private final Block block;
    private final StateDefinition<Block, BlockState> definition;
    private final Map<Property<?>, Comparable<?>> values;

    BlockState(Block block, StateDefinition<?, ?> definition, Map<Property<?>, Comparable<?>> values) {
        this.block = block;
        this.definition = cast(definition);
        this.values = values;
    }

    @SuppressWarnings("unchecked")
    private static StateDefinition<Block, BlockState> cast(StateDefinition<?, ?> definition) {
        return (StateDefinition<Block, BlockState>) definition;
    }

    public Block m_60734_() { return block; }

    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T m_61143_(Property<T> property) {
        Comparable<?> value = values.get(property);
        if (value == null) throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + block);
        return (T) value;
    }

    public <T extends Comparable<T>, V extends T> BlockState m_61124_(Property<T> property, V value) {
        if (!values.containsKey(property) || !property.values.contains(value))
            throw new IllegalArgumentException("Cannot set property " + property + " to " + value + " on " + block);
        Map<Property<?>, Comparable<?>> next = new HashMap<>(values);
        next.put(property, value);
        return definition.state(next);
    }

    public boolean m_60713_(Block other) { return block == other; }

    public boolean m_204336_(TagKey<Block> tag) { return tag.contains(block); }

    public boolean m_60795_() { return block.properties.air; }

    public boolean m_247087_() { return block.properties.replaceable; }

    /**
     * Every state reports an empty fluid in this stub, unlike Minecraft, where a block such as
     * water reports its fluid.
     */
    public FluidState m_60819_() { return FluidState.EMPTY; }

    public boolean m_60710_(Level level, BlockPos pos) { return block.canSurvive(this, level, pos); }

    public boolean hasBlockEntity() { return block instanceof BaseEntityBlock; }

    /**
     * Passes a null collision context, where Minecraft passes CollisionContext.empty().
     */
    public VoxelShape getShape(BlockGetter level, BlockPos pos) { return block.m_5940_(this, level, pos, null); }

    @Override public String toString() { return block + (values.isEmpty() ? "" : values.toString()); }
}
