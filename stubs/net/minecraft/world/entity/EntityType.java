// Stand-in for Minecraft's EntityType.
package net.minecraft.world.entity;

import java.util.*;
import java.util.function.*;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.animal.*;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;

/**
 * Each type here also carries a health, a meat item and a food test, which Minecraft keeps in
 * attributes, loot tables and the animal classes.
 */
public class EntityType<T extends Entity> {
    private static final Map<String, EntityType<?>> BY_ID = new HashMap<>();
    private static final Predicate<ItemStack> WHEAT = stack -> stack.m_150930_(Items.f_42405_);
    public static final EntityType<Cow> f_20557_ = register("cow", Cow::new, 0.9F, 1.4F, 10, () -> Items.f_42579_, WHEAT);
    public static final EntityType<Sheep> f_20520_ = register("sheep", Sheep::new, 0.9F, 1.3F, 8, () -> Items.MUTTON, WHEAT);
    public static final EntityType<Chicken> f_20555_ = register("chicken", Chicken::new, 0.4F, 0.7F, 4, () -> Items.CHICKEN,
            stack -> stack.m_150930_(Items.f_42404_) || stack.m_150930_(Items.f_42733_) || stack.m_150930_(Items.f_42578_)
                    || stack.m_150930_(Items.f_42577_));
    /**
     * Pig and rabbit are plain Animal instances, not classes of their own as in Minecraft.
     */
    public static final EntityType<Animal> f_20510_ = register("pig", Animal::new, 0.9F, 0.9F, 10, () -> Items.PORKCHOP,
            stack -> stack.m_150930_(Items.f_42619_) || stack.m_150930_(Items.f_42620_) || stack.m_150930_(Items.BEETROOT));
    public static final EntityType<Animal> f_20517_ = register("rabbit", Animal::new, 0.4F, 0.5F, 3, () -> Items.RABBIT,
            stack -> stack.m_150930_(Items.f_42619_));
    public static final EntityType<ItemEntity> ITEM = register("item", ItemEntity::new, 0.25F, 0.25F, 0, null, null);
    public static final EntityType<Player> PLAYER = new EntityType<>(null, Player::new, 0.6F, 1.8F, 20, null, null);

    public final String id;
    private final BiFunction<EntityType<T>, Level, T> factory;
    public final float width;
    public final float height;
    public final float health;
    public final Supplier<Item> meat;
    public final Predicate<ItemStack> food;

    private EntityType(String id, BiFunction<EntityType<T>, Level, T> factory, float width, float height, float health,
            Supplier<Item> meat, Predicate<ItemStack> food) {
        this.id = id;
        this.factory = factory;
        this.width = width;
        this.height = height;
        this.health = health;
        this.meat = meat;
        this.food = food;
    }

    private static <T extends Entity> EntityType<T> register(String id, BiFunction<EntityType<T>, Level, T> factory,
            float width, float height, float health, Supplier<Item> meat, Predicate<ItemStack> food) {
        EntityType<T> type = new EntityType<>("minecraft:" + id, factory, width, height, health, meat, food);
        BY_ID.put(type.id, type);
        return type;
    }

    public T m_20615_(Level level) { return factory.apply(this, level); }

    /** The entity a saved tag names by its "id", loaded from the tag, or null for an unknown id. */
    public static Entity m_20645_(CompoundTag tag, Level level, Function<Entity, Entity> after) {
        EntityType<?> type = BY_ID.get(tag.getString("id"));
        if (type == null) return null;
        Entity entity = type.m_20615_(level);
        entity.m_20258_(tag);
        return after.apply(entity);
    }
}
