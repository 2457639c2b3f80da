/*
 * Runs every farm machine block: one block entity holds a nine-slot inventory (slots 0 and 1 are
 * inputs, slots 2 to 8 are outputs) plus the state each kind needs, such as a stored chicken, tree
 * growth, water time and a crop cursor. The static tick method drives it. On the client tick only
 * counts down the animation. On the server it handles redstone shutdown, timers, belt ejection and
 * periodic calls to work, which dispatches on the block's kind to a per-kind routine. A routine
 * that does a job returns true and tick then starts a CYCLE-tick animation; one that cannot
 * records a reason through fail and returns false. Persistent fields round-trip through the save
 * and load overrides, which also form the client update tag, so new state must be added to both.
 */
package com.welleto;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.Containers;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.animal.Chicken;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.entity.animal.Sheep;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.HoeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.ShearsItem;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.FarmBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemStackHandler;
import net.minecraftforge.registries.ForgeRegistries;

public final class MachineEntity extends BlockEntity implements MenuProvider
{
    /**
     * Animation length in ticks; a henhouse ejects its egg at the halfway point, tick 16 of 32.
     */
    public static final int CYCLE = 32;
    /**
     * Any content change marks the block entity as changed so the inventory is saved. validInput
     * and the automation wrapper keep the split between input slots 0 and 1 and output slots 2 to
     * 8.
     */
    public final ItemStackHandler items = new ItemStackHandler(9)
    {
        @Override protected void onContentsChanged(int slot) { m_6596_(); }
    };
    /**
     * Exposed as the item-handler capability; invalidateCaps invalidates it, so reviveCaps must
     * build a fresh one.
     */
    private LazyOptional<IItemHandler> capability = LazyOptional.of(this::automation);
    public int animTicks;
    /**
     * Remaining irrigation time, counted down by tick; irrigate refills it to 12000 by consuming
     * an input once it reaches zero.
     */
    public int waterTicks;
    /**
     * Counts up to TREE_GROWTH only for cutters holding a sapling; cut resets it after a harvest
     * or when the log type changes.
     */
    public int treeGrowth;
    public static final int TREE_GROWTH = 600;
    /**
     * Log type the current growth counts toward; load falls back to this default when the saved
     * stack is empty.
     */
    public ItemStack treeLog = new ItemStack(Items.f_41837_);
    public Status status = Status.READY;
    public boolean enabled = false;
    /**
     * Defaults to true, and load keeps it true when the saved tag has no value for it.
     */
    public boolean ejectToBelt = true;
    /**
     * Item shown while the machine animates; it reaches clients through the saved data in the
     * update tag.
     */
    public ItemStack animationItem = ItemStack.f_41583_;
    /**
     * Saved entity data of the captured chicken; an empty tag means no chicken, as hasChicken
     * checks.
     */
    public CompoundTag chicken = new CompoundTag();
    /**
     * Cleared by resetWorkArea and saved as a packed long; load limits treeQueue to 64 positions.
     */
    private BlockPos root;
    private final ArrayList<BlockPos> treeQueue = new ArrayList<>();
    /**
     * Game time before which the henhouse will not lay; it travels with the chicken through
     * release and the carrier item.
     */
    private long nextEggTime;
    /**
     * Index 0 to 24 into the 5x5 field in front of the machine, naming the next plot farm
     * examines.
     */
    private int cropCursor;

    /**
     * Saved by ordinal, so reordering or inserting constants changes what existing saves decode
     * to.
     */
    public enum Status
    {READY, NO_INPUT, NO_ANIMAL, OUTPUT_FULL, REDSTONE, NEEDS_CHICKEN, NEEDS_WATER, WAITING,
        DISABLED, NEEDS_FIELD, RUNNING, BELT_BLOCKED, NEEDS_LIGHT}

    public MachineEntity(BlockPos pos, BlockState state)
    {
        super(WelleTo.MACHINE.get(), pos, state);
    }

    public WelleTo.Kind kind()
    {
        // Casts the block of the current state to FarmMachine, so this throws ClassCastException
        // on any other block.
        return ((FarmMachine) m_58900_().m_60734_()).kind;
    }

    public Direction facing()
    {
        return m_58900_().m_61143_(BlockStateProperties.f_61374_);
    }

    public boolean hasChicken()
    {
        return !chicken.m_128456_();
    }

    /**
     * The four items accepted as henhouse input and as one group of feeder input.
     */
    public static boolean seed(ItemStack s)
    {
        return s.m_150930_(Items.f_42404_) || s.m_150930_(Items.f_42733_) ||
                s.m_150930_(Items.f_42578_) || s.m_150930_(Items.f_42577_);
    }

    public boolean validInput(int slot, ItemStack s)
    {
        return validInput(kind(), slot, s);
    }

    /**
     * Usable without an entity. Only slots 0 and 1 accept anything. A cutter accepts a sapling in
     * either slot, a crop farm takes a hoe in slot 0 and an item crop can plant in slot 1, and a
     * collector takes nothing because it gathers from the world.
     */
    public static boolean validInput(WelleTo.Kind kind, int slot, ItemStack s)
    {
        if(slot < 0 || slot > 1) return false;
        return switch(kind)
        {
            case HENHOUSE -> slot == 0 && seed(s);
            case SHEARER -> slot == 0 && s.m_41720_() instanceof ShearsItem;
            case MILKER -> slot == 0 && s.m_150930_(Items.f_42446_);
            case SAWMILL -> slot == 0 && !planks(s).m_41619_();
            case CUTTER -> !woodForSapling(s).m_41619_();
            case SLAUGHTER -> slot == 0 && s.m_41720_() instanceof SwordItem;
            case CROP_FARM ->
                    slot == 0 ? s.m_41720_() instanceof HoeItem : crop(s) != null;
            case IRRIGATOR -> slot == 0 && s.m_150930_(Items.f_42447_);
            case COLLECTOR -> false;
            case FEEDER -> slot == 0 && (seed(s) || s.m_150930_(Items.f_42405_) ||
                    s.m_150930_(Items.f_42619_) || s.m_150930_(Items.f_42620_));
        };
    }

    /**
     * Wrapper for automation: insertion is filtered by validInput, which rejects every slot above
     * 1, and extraction works only on the output slots. This means pipes cannot fill output slots
     * or pull tools and seeds.
     */
    private IItemHandler automation()
    {
        return new IItemHandler()
        {
            @Override public int getSlots() { return 9; }
            @Override public ItemStack getStackInSlot(int slot) { return items.getStackInSlot(slot); }
            @Override public int getSlotLimit(int slot) { return items.getSlotLimit(slot); }
            @Override public boolean isItemValid(int slot, ItemStack s) { return validInput(slot, s); }

            @Override
            public ItemStack insertItem(int slot, ItemStack s, boolean sim)
            {
                // A rejected stack is returned whole, which under the IItemHandler contract means
                // nothing was inserted.
                return validInput(slot, s) ? items.insertItem(slot, s, sim) : s;
            }

            // Only the output slots can be pulled out by automation
            @Override
            public ItemStack extractItem(int slot, int amount, boolean sim)
            {
                return slot >= 2 ? items.extractItem(slot, amount, sim) : ItemStack.f_41583_;
            }
        };
    }

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction dir)
    {
        return cap == ForgeCapabilities.ITEM_HANDLER ? capability.cast() : super.getCapability(cap, dir);
    }

    @Override public void invalidateCaps() { super.invalidateCaps(); capability.invalidate(); }
    @Override public void reviveCaps() { super.reviveCaps(); capability = LazyOptional.of(this::automation); }

    /**
     * Writes every persistent field: Status as its ordinal, positions as packed longs, and Root
     * only when it is set.
     */
    @Override
    protected void m_183515_(CompoundTag tag)
    {
        super.m_183515_(tag);
        tag.m_128405_("TreeGrowth", treeGrowth);
        tag.m_128365_("TreeLog", treeLog.m_41739_(new CompoundTag()));
        tag.m_128365_("Items", items.serializeNBT());
        tag.m_128379_("Enabled", enabled);
        tag.m_128379_("Eject", ejectToBelt);
        tag.m_128405_("Anim", animTicks);
        tag.m_128405_("Water", waterTicks);
        tag.m_128405_("Status", status.ordinal());
        tag.m_128405_("CropCursor", cropCursor);
        tag.m_128356_("NextEgg", nextEggTime);
        tag.m_128365_("Chicken", chicken.m_6426_());
        tag.m_128365_("AnimationItem", animationItem.m_41739_(new CompoundTag()));
        if(root != null) tag.m_128356_("Root", root.m_121878_());
        tag.m_128388_("TreeQueue", treeQueue.stream().mapToLong(BlockPos::m_121878_).toArray());
    }

    /**
     * Clamps what it reads so a damaged tag cannot break the machine. Growth is kept in 0 to 600,
     * animation in 0 to CYCLE and status in the valid ordinals. The cursor is wrapped by floorMod,
     * so -1 becomes 24.
     */
    @Override
    public void m_142466_(CompoundTag tag)
    {
        super.m_142466_(tag);
        treeGrowth = Math.max(0, Math.min(TREE_GROWTH, tag.m_128451_("TreeGrowth")));
        treeLog = ItemStack.m_41712_(tag.m_128469_("TreeLog"));
        if(treeLog.m_41619_()) treeLog = new ItemStack(Items.f_41837_);
        items.deserializeNBT(tag.m_128469_("Items"));
        enabled = tag.m_128471_("Enabled");
        // A missing key yields true and a present key is used as stored, matching the field's
        // default.
        ejectToBelt = !tag.m_128441_("Eject") || tag.m_128471_("Eject");
        animTicks = Math.max(0, Math.min(CYCLE, tag.m_128451_("Anim")));
        waterTicks = Math.max(0, tag.m_128451_("Water"));
        status = Status.values()[Math.max(0, Math.min(Status.values().length - 1, tag.m_128451_("Status")))];
        cropCursor = Math.floorMod(tag.m_128451_("CropCursor"), 25);
        nextEggTime = tag.m_128454_("NextEgg");
        chicken = tag.m_128469_("Chicken").m_6426_();
        animationItem = ItemStack.m_41712_(tag.m_128469_("AnimationItem"));
        root = tag.m_128441_("Root") ? BlockPos.m_122022_(tag.m_128454_("Root")) : null;
        treeQueue.clear();
        // Only the first 64 stored positions are kept.
        for(long p : tag.m_128467_("TreeQueue"))
            if(treeQueue.size() < 64) treeQueue.add(BlockPos.m_122022_(p));
    }

    /**
     * The update tag is the full save data, so clients see status, animation item, growth and the
     * chicken.
     */
    @Override public CompoundTag m_5995_() { return m_187482_(); }
    public ClientboundBlockEntityDataPacket getUpdatePacket() { return ClientboundBlockEntityDataPacket.m_195640_(this); }

    /**
     * Extends the render box 0.8 sideways and 1 vertically so the animation drawn beyond the block
     * is not culled.
     */
    @Override public AABB getRenderBoundingBox() { return new AABB(f_58858_).m_82377_(.8, 1, .8); }

    @Override
    public Component m_5446_()
    {
        return m_58900_().m_60734_().m_49954_();
    }

    @Override public AbstractContainerMenu m_7208_(int id, Inventory inv, Player player)
    { return new FarmMenu(id, inv, this); }

    /**
     * Marks the entity changed and, on the server, sends a block update with flag 2 and an
     * unchanged state, which makes clients receive the new data.
     */
    public void sync()
    {
        m_6596_();
        if(f_58857_ != null && !f_58857_.f_46443_)
            f_58857_.m_7260_(f_58858_, m_58900_(), m_58900_(), 2);
    }

    /**
     * Clears the tree work area and restarts the crop scan at plot 0.
     */
    public void resetWorkArea()
    {
        root = null;
        treeQueue.clear();
        cropCursor = 0;
        m_6596_();
    }

    /**
     * Records why the machine is idle and returns false, so callers can write return fail(reason).
     */
    private boolean fail(Status why)
    {
        status = why;
        return false;
    }

    /**
     * Pours the stack into output slots 2 to 8 in order, each slot taking what it can. Returns
     * true only if nothing is left. With sim true no slot changes, which is why callers check once
     * with sim and then repeat with sim false.
     */
    public boolean produce(ItemStack stack, boolean sim)
    {
        ItemStack rest = stack.m_41777_();
        for(int i = 2; i < 9 && !rest.m_41619_(); i++) rest = items.insertItem(i, rest, sim);
        return rest.m_41619_();
    }

    // Checks on a copy of the inventory whether all drops fit at once
    public boolean batchFits(List<ItemStack> drops)
    {
        ItemStackHandler trial = new ItemStackHandler(9);
        trial.deserializeNBT(items.serializeNBT());
        for(ItemStack drop : drops)
        {
            ItemStack rest = drop.m_41777_();
            for(int i = 2; i < 9 && !rest.m_41619_(); i++) rest = trial.insertItem(i, rest, false);
            if(!rest.m_41619_()) return false;
        }
        return true;
    }

    /**
     * Damages the slot-0 tool by one point; when the damage call reports the tool broke, shrink
     * removes it.
     */
    private void wear(ServerLevel level)
    {
        ItemStack tool = items.getStackInSlot(0);
        if(tool.m_220157_(1, level.f_46441_, null)) tool.m_41774_(1);
        m_6596_();
    }

    /**
     * Starts a CYCLE-tick animation, sets status to RUNNING, switches on the block-state flag that
     * tick clears when the animation ends, and plays a kind-specific sound at low volume.
     */
    private void startAnimation(ServerLevel level)
    {
        animTicks = CYCLE;
        status = Status.RUNNING;
        f_58857_.m_7731_(f_58858_, m_58900_().m_61124_(BlockStateProperties.f_61443_, true), 3);
        sync();
        SoundEvent sound = switch(kind())
        {
            case HENHOUSE -> SoundEvents.f_11752_;
            case SHEARER -> SoundEvents.f_12344_;
            case MILKER -> SoundEvents.f_11833_;
            case SAWMILL, CUTTER -> SoundEvents.f_12630_;
            case CROP_FARM -> SoundEvents.f_11955_;
            case IRRIGATOR -> SoundEvents.f_12540_;
            default -> SoundEvents.f_12312_;
        };
        level.m_5594_(null, f_58858_, sound, SoundSource.BLOCKS, .35f, 1.05f);
    }

    /**
     * Shearers and milkers try work every 5 ticks. Other kinds work when game time mod 40 equals
     * the packed position mod 40; for example, a block whose packed position mod 40 is 7 works at
     * times 7, 47, 87 and so on. Work is only attempted while the animation is idle, and
     * collectors are handled separately every 5 ticks.
     */
    public static void tick(Level level, BlockPos pos, BlockState state, MachineEntity e)
    {
        // Clients only count the animation down for rendering; all game logic runs on the server.
        if(level.f_46443_)
        {
            if(e.animTicks > 0) e.animTicks--;
            return;
        }
        ServerLevel sl = (ServerLevel) level;
        // A redstone signal halts the machine. The animation and block-state flag are cleared only
        // when set, so a held signal does not cause block updates every tick.
        if(level.m_276867_(pos))
        {
            e.status = Status.REDSTONE;
            if(e.animTicks != 0 || state.m_61143_(BlockStateProperties.f_61443_))
            {
                e.animTicks = 0;
                level.m_7731_(pos, state.m_61124_(BlockStateProperties.f_61443_, false), 3);
                e.sync();
            }
            return;
        }
        if(e.animTicks > 0)
        {
            e.animTicks--;
            // A henhouse ejects at mid-animation, and the periodic eject below skips it while it
            // animates, so one egg leaves per cycle.
            if(e.animTicks == CYCLE / 2 && e.kind() == WelleTo.Kind.HENHOUSE && e.ejectToBelt)
                e.eject(sl);
            if(e.animTicks == 0)
            {
                level.m_7731_(pos, e.m_58900_().m_61124_(
                        BlockStateProperties.f_61443_, false), 3);
                e.sync();
            }
        }
        // Growth advances only while idle, below TREE_GROWTH, and with a sapling in either input
        // slot. A sync every 20 ticks keeps clients current without sending a packet every tick.
        if(e.kind() == WelleTo.Kind.CUTTER && e.animTicks == 0 &&
                e.treeGrowth < TREE_GROWTH && (!woodForSapling(e.items.getStackInSlot(0)).m_41619_() ||
                !woodForSapling(e.items.getStackInSlot(1)).m_41619_()))
        {
            e.treeGrowth++;
            if(e.treeGrowth % 20 == 0) e.sync();
        }
        // Water time runs down for any kind; the entity is marked changed once every 20 game ticks
        // rather than every tick.
        if(e.waterTicks > 0)
        {
            e.waterTicks--;
            if(level.m_46467_() % 20 == 0) e.m_6596_();
        }
        // The collector gathers from the front area inflated by 0.25 every 5 ticks and only starts
        // an animation when none is running.
        if(e.kind() == WelleTo.Kind.COLLECTOR && level.m_46467_() % 5 == 0 &&
                e.collect(sl, e.frontArea().m_82400_(.25)) && e.animTicks == 0) e.startAnimation(sl);
        // Every 10 ticks one output item is moved to the belt, if a belt is present.
        if(level.m_46467_() % 10 == 0 && e.kind() != WelleTo.Kind.COLLECTOR && e.ejectToBelt &&
                (e.kind() != WelleTo.Kind.HENHOUSE || e.animTicks == 0)) e.eject(sl);
        // Shearers and milkers poll often; other machines work once per 40 ticks, staggered by position
        if((e.kind() == WelleTo.Kind.SHEARER || e.kind() == WelleTo.Kind.MILKER ?
                level.m_46467_() % 5 == 0 :
                level.m_46467_() % 40 == Math.floorMod(pos.m_121878_(), 40)) &&
                e.animTicks == 0 && e.kind() != WelleTo.Kind.COLLECTOR && e.work(sl))
            e.startAnimation(sl);
    }

    /**
     * The block in front of the machine, widened 0.12 sideways and 1.4 vertically to reach mobs
     * standing slightly higher or lower.
     */
    public AABB frontArea()
    {
        BlockPos p = f_58858_.m_121945_(facing());
        return new AABB(p).m_82377_(.12, 1.4, .12);
    }

    /**
     * Prefers a belt directly in front, then one a block lower; null without a level or a belt.
     */
    public BlockPos outletBelt()
    {
        if(f_58857_ == null) return null;
        BlockPos p = f_58858_.m_121945_(facing());
        if(f_58857_.m_8055_(p).m_60734_() instanceof Conveyor) return p;
        if(f_58857_.m_8055_(p.m_7495_()).m_60734_() instanceof Conveyor) return p.m_7495_();
        return null;
    }

    // Puts a single item from the first non-empty output slot onto the belt
    public boolean eject(ServerLevel level)
    {
        BlockPos p = outletBelt();
        if(p == null) return false;
        BlockState state = level.m_8055_(p);
        // A powered belt stops ejection without changing status.
        if(state.m_61143_(Conveyor.POWERED)) return false;
        // Sixteen or more item entities around the belt count as a jam and set BELT_BLOCKED.
        if(level.m_45976_(ItemEntity.class, new AABB(p).m_82377_(.2, 1, .2)).size() >= 16)
        {
            status = Status.BELT_BLOCKED;
            return false;
        }
        // Spawn point above the belt's surface; henhouse items start higher than those of other
        // kinds.
        Vec3 at = new Vec3(p.m_123341_() + .5, p.m_123342_() + Conveyor.HEIGHT + (kind() == WelleTo.Kind.HENHOUSE ? .9 : .22), p.m_123343_() + .5);
        for(int slot = 2; slot < 9; slot++)
        {
            ItemStack stored = items.getStackInSlot(slot);
            if(stored.m_41619_()) continue;
            ItemStack one = stored.m_41777_();
            one.m_41764_(1);
            ItemEntity e = new ItemEntity(level, at.f_82479_, at.f_82480_, at.f_82481_, one);
            e.m_20334_(0, -.025, 0);
            e.m_32010_(20);
            e.m_32064_();
            // The item is taken from the slot only after the entity was added, so a failed spawn
            // loses nothing.
            if(!level.m_45756_(e, e.m_20191_()) || !level.m_7967_(e)) return false;
            items.extractItem(slot, 1, false);
            return true;
        }
        return false;
    }

    /**
     * Absorbs living item entities in the area into the output slots, leaving any remainder on the
     * entity. Status becomes READY if anything moved, OUTPUT_FULL if items remain but none fit,
     * and WAITING if the area is empty.
     */
    public boolean collect(ServerLevel level, AABB area)
    {
        boolean changed = false;
        for(ItemEntity e : level.m_6443_(ItemEntity.class, area, Entity::m_6084_))
        {
            ItemStack left = e.m_32055_().m_41777_();
            int before = left.m_41613_();
            for(int i = 2; i < 9 && !left.m_41619_(); i++) left = items.insertItem(i, left, false);
            // Nothing fit into any output slot, so the entity is left untouched.
            if(left.m_41613_() == before) continue;
            changed = true;
            if(left.m_41619_()) e.m_146870_();
            else e.m_32045_(left);
            animationItem = new ItemStack(Items.f_42155_);
        }
        if(changed) status = Status.READY;
        else if(!level.m_45976_(ItemEntity.class, area).isEmpty()) status = Status.OUTPUT_FULL;
        else status = Status.WAITING;
        return changed;
    }

    /**
     * Takes the first adult, living chicken within 6 blocks that is leashed to this player; false
     * if a chicken is already stored or the level is not a server level.
     */
    public boolean captureChicken(Player player)
    {
        if(hasChicken() || !(f_58857_ instanceof ServerLevel sl)) return false;
        List<Chicken> birds = sl.m_6443_(Chicken.class, new AABB(f_58858_).m_82400_(6),
                c -> !c.m_6162_() && c.m_21524_() == player && c.m_6084_());
        if(birds.isEmpty()) return false;
        return capture(birds.get(0));
    }

    /**
     * Stores the bird as saved data, drops its leash, and strips the Leash entry so a released
     * bird comes back unleashed. The first egg is due at least 100 ticks later, or later still if
     * the bird carries a pending egg time from an earlier stay.
     */
    boolean capture(Chicken bird)
    {
        if(hasChicken() || bird.m_6162_() || !bird.m_6084_()) return false;
        CompoundTag tag = new CompoundTag();
        // If saving fails, the bird is left as it was and nothing is stored.
        if(!bird.m_20223_(tag)) return false;
        bird.m_21455_(true, true);
        tag.m_128473_("Leash");
        chicken = tag;
        bird.m_146870_();
        nextEggTime = Math.max(f_58857_.m_46467_() + 100, bird.getPersistentData()
                .m_128454_("WelleToNestEgg"));
        sync();
        return true;
    }

    /**
     * Recreates the chicken from a copy of the stored data, at the player or above the block, with
     * a second try two blocks above the machine if that spot is blocked. The egg time goes into
     * the bird's persistent data for a later capture. Stored state is cleared only after the spawn
     * succeeded.
     */
    public boolean releaseChicken(Player player)
    {
        if(!hasChicken() || !(f_58857_ instanceof ServerLevel sl)) return false;
        Entity bird = EntityType.m_20645_(chicken.m_6426_(), sl, e -> e);
        if(!(bird instanceof Chicken)) return false;
        Vec3 pos = player != null ? player.m_20182_() : Vec3.m_82539_(f_58858_.m_7494_());
        bird.m_7678_(pos.f_82479_, pos.f_82480_, pos.f_82481_, bird.m_146908_(), 0);
        if(!sl.m_45756_(bird, bird.m_20191_()))
        {
            bird.m_7678_(f_58858_.m_123341_() + .5, f_58858_.m_123342_() + 2, f_58858_.m_123343_() + .5, 0, 0);
            if(!sl.m_45756_(bird, bird.m_20191_())) return false;
        }
        bird.getPersistentData().m_128356_("WelleToNestEgg", nextEggTime);
        if(!sl.m_7967_(bird)) return false;
        chicken = new CompoundTag();
        nextEggTime = 0;
        sync();
        return true;
    }

    /**
     * Puts the stored chicken into a carrier item and drops it above the block. The egg time is
     * written into the copy's ForgeData compound, where Forge keeps entity persistent data, so
     * capture reads it back after release.
     */
    public void dropChickenCarrier()
    {
        if(!hasChicken() || f_58857_ == null || f_58857_.f_46443_) return;
        CompoundTag data = chicken.m_6426_();
        CompoundTag forge = data.m_128469_("ForgeData");
        forge.m_128356_("WelleToNestEgg", nextEggTime);
        data.m_128365_("ForgeData", forge);
        ItemStack carrier = new ItemStack(WelleTo.CARRIER.get());
        carrier.m_41784_().m_128365_("Chicken", data);
        Containers.m_18992_(f_58857_, f_58858_.m_123341_() + .5, f_58858_.m_123342_() + 1,
                f_58858_.m_123343_() + .5, carrier);
        chicken = new CompoundTag();
        m_6596_();
    }

    /**
     * Derives planks from the registry name. For example, minecraft:stripped_oak_log loses the
     * prefix and the _log suffix to give oak, so the result is 4 minecraft:oak_planks. Items
     * outside the minecraft namespace, names without one of the four suffixes, and names whose
     * planks item does not exist give an empty stack.
     */
    public static ItemStack planks(ItemStack input)
    {
        ResourceLocation key = ForgeRegistries.ITEMS.getKey(input.m_41720_());
        if(key == null || !key.m_135827_().equals("minecraft")) return ItemStack.f_41583_;
        String path = key.m_135815_().replaceFirst("^stripped_", "");
        String wood = path.replaceFirst("_(log|wood|stem|hyphae)$", "");
        if(wood.equals(path)) return ItemStack.f_41583_;
        Item planks = ForgeRegistries.ITEMS.getValue(new ResourceLocation("minecraft", wood + "_planks"));
        return planks == null || planks == Items.f_41852_ ? ItemStack.f_41583_ : new ItemStack(planks, 4);
    }

    /**
     * Maps four plantable items to their crop blocks and returns null for anything else;
     * validInput and farm rely on the null.
     */
    public static CropBlock crop(ItemStack s)
    {
        if(s.m_150930_(Items.f_42620_)) return (CropBlock) Blocks.f_50250_;
        if(s.m_150930_(Items.f_42619_)) return (CropBlock) Blocks.f_50249_;
        if(s.m_150930_(Items.f_42404_)) return (CropBlock) Blocks.f_50092_;
        if(s.m_150930_(Items.f_42733_)) return (CropBlock) Blocks.f_50444_;
        return null;
    }

    /**
     * Runs one job for this machine's kind. Each branch checks input, then target, then output
     * space with a simulated produce before committing, so a failed check leaves inventory and
     * world unchanged.
     */
    public boolean work(ServerLevel level)
    {
        ItemStack input = items.getStackInSlot(0);
        long now = level.m_46467_();
        switch(kind())
        {
            case HENHOUSE:
            {
                // The order of checks decides which status is reported when several things are
                // missing.
                if(!hasChicken()) return fail(Status.NEEDS_CHICKEN);
                if(!validInput(0, input)) return fail(Status.NO_INPUT);
                if(nextEggTime > now) return fail(Status.WAITING);
                ItemStack egg = new ItemStack(Items.f_42521_);
                if(!produce(egg, true)) return fail(Status.OUTPUT_FULL);
                produce(egg, false);
                items.extractItem(0, 1, false);
                // One egg per 600 ticks, each consuming one feed item from slot 0.
                nextEggTime = now + 600;
                animationItem = egg.m_41777_();
                m_6596_();
                return true;
            }
            case SHEARER:
                if(!(input.m_41720_() instanceof ShearsItem)) return fail(Status.NO_INPUT);
                // Shears the first shearable sheep in front of the machine. The wool item is
                // looked up by the sheep's colour name and its count is 1 to 3. The wool-ready
                // time 600 ticks later is what the feeder checks before regrowing wool.
                for(Sheep sheep : level.m_6443_(Sheep.class, frontArea(), Sheep::m_6220_))
                {
                    Item wool = ForgeRegistries.ITEMS.getValue(new ResourceLocation("minecraft",
                            sheep.m_29874_().m_41065_() + "_wool"));
                    ItemStack result = new ItemStack(wool, 1 + level.f_46441_.m_188503_(3));
                    if(!produce(result, true)) return fail(Status.OUTPUT_FULL);
                    produce(result, false);
                    sheep.m_29878_(true);
                    sheep.getPersistentData().m_128356_("WelleToWoolReady", now + 600);
                    wear(level);
                    animationItem = result.m_41777_();
                    level.m_8767_(ParticleTypes.f_123796_, sheep.m_20185_(), sheep.m_20186_() + .5,
                            sheep.m_20189_(), 5, .2, .2, .2, .01);
                    return true;
                }
                return fail(Status.NO_ANIMAL);
            case MILKER:
                if(!input.m_150930_(Items.f_42446_)) return fail(Status.NO_INPUT);
                for(Cow cow : level.m_6443_(Cow.class, frontArea(),
                        c -> !c.m_6162_() && c.m_6084_()))
                {
                    // A per-cow cooldown of 400 ticks, stored in the cow's persistent data, skips
                    // cows milked recently.
                    if(cow.getPersistentData().m_128454_("WelleToMilk") > now) continue;
                    ItemStack result = new ItemStack(Items.f_42455_);
                    if(!produce(result, true)) return fail(Status.OUTPUT_FULL);
                    produce(result, false);
                    items.extractItem(0, 1, false);
                    cow.getPersistentData().m_128356_("WelleToMilk", now + 400);
                    animationItem = result.m_41777_();
                    return true;
                }
                return fail(Status.NO_ANIMAL);
            case SAWMILL:
            {
                // One log from slot 0 becomes 4 planks.
                ItemStack result = planks(input);
                if(result.m_41619_()) return fail(Status.NO_INPUT);
                if(!produce(result, true)) return fail(Status.OUTPUT_FULL);
                produce(result, false);
                items.extractItem(0, 1, false);
                animationItem = result.m_41777_();
                return true;
            }
            case CUTTER:
                return cut(level);
            case SLAUGHTER:
                return slaughter(level);
            case CROP_FARM:
                return farm(level);
            case IRRIGATOR:
                return irrigate(level);
            case COLLECTOR:
                return collect(level, frontArea().m_82400_(.25));
            case FEEDER:
            {
                // Consumes one item from slot 0 per job; the sheep branch runs only for its one
                // item and falls through to breeding when no sheep qualifies.
                if(!validInput(0, input)) return fail(Status.NO_INPUT);
                // Feeding a sheared sheep lets its wool grow back once the cooldown is over
                if(input.m_150930_(Items.f_42405_))
                    for(Sheep sheep : level.m_6443_(Sheep.class,
                            new AABB(f_58858_).m_82400_(4), s -> s.m_6084_() && !s.m_6162_() &&
                                    s.m_29875_()))
                    {
                        if(sheep.getPersistentData().m_128454_("WelleToWoolReady") > now) continue;
                        sheep.m_29878_(false);
                        level.m_7605_(sheep, (byte) 10);
                        animationItem = new ItemStack(Items.f_42405_);
                        items.extractItem(0, 1, false);
                        level.m_8767_(ParticleTypes.f_123748_, sheep.m_20185_(), sheep.m_20186_() + .8,
                                sheep.m_20189_(), 5, .2, .2, .2, 0);
                        return true;
                    }
                // Puts into love the first adult animal within 4 blocks that can breed and accepts
                // the input as food.
                for(Animal animal : level.m_6443_(Animal.class, new AABB(f_58858_).m_82400_(4),
                        a -> a.m_6084_() && !a.m_6162_() && a.m_5957_()))
                {
                    if(!animal.m_6898_(input)) continue;
                    animal.m_27595_(null);
                    animationItem = input.m_41777_();
                    animationItem.m_41764_(1);
                    items.extractItem(0, 1, false);
                    level.m_8767_(ParticleTypes.f_123750_, animal.m_20185_(), animal.m_20186_() + 1,
                            animal.m_20189_(), 3, .2, .2, .2, 0);
                    return true;
                }
                return fail(Status.NO_ANIMAL);
            }
        }
        return false;
    }

    /**
     * Targets only living, adult animals that have no custom name, are not leashed or in love, and
     * are not flagged WelleToProtected, and only the five listed entity types.
     */
    public static boolean slaughterable(Animal a)
    {
        EntityType<?> t = a.m_6095_();
        return a.m_6084_() && !a.m_6162_() && !a.m_8077_() && !a.m_21523_() && !a.m_27593_() &&
                !a.getPersistentData().m_128471_("WelleToProtected") &&
                (t == EntityType.f_20557_ || t == EntityType.f_20510_ ||
                        t == EntityType.f_20555_ || t == EntityType.f_20520_ || t == EntityType.f_20517_);
    }

    /**
     * Needs the machine enabled, a sword in slot 0 and at least 4 of the 7 output slots empty so
     * drops have room. It kills one animal, then gathers its drops from the front area inflated by
     * 0.5.
     */
    private boolean slaughter(ServerLevel level)
    {
        if(!enabled) return fail(Status.DISABLED);
        if(!(items.getStackInSlot(0).m_41720_() instanceof SwordItem)) return fail(Status.NO_INPUT);
        int empty = 0;
        for(int slot = 2; slot < 9; slot++) if(items.getStackInSlot(slot).m_41619_()) empty++;
        if(empty < 4) return fail(Status.OUTPUT_FULL);
        for(Animal animal : level.m_6443_(Animal.class, frontArea(), MachineEntity::slaughterable))
        {
            // 10000 damage kills in one hit; if the hit is refused or the animal survives, the
            // next candidate is tried.
            boolean hurt = animal.m_6469_(level.m_269111_().m_269264_(), 10000);
            if(!hurt || animal.m_6084_()) continue;
            wear(level);
            collect(level, frontArea().m_82400_(.5));
            animationItem = new ItemStack(Items.f_42579_);
            level.m_8767_(ParticleTypes.f_123796_, animal.m_20185_(), animal.m_20186_() + .5,
                    animal.m_20189_(), 8, .3, .25, .3, .02);
            return true;
        }
        return fail(Status.NO_ANIMAL);
    }

    // Visits the 5x5 field in front of the machine, one plot per step, resuming at cropCursor
    private boolean farm(ServerLevel level)
    {
        if(!(items.getStackInSlot(0).m_41720_() instanceof HoeItem)) return fail(Status.NO_INPUT);
        Direction dir = facing();
        Direction side = dir.m_122427_();
        boolean dark = false;
        for(int step = 0; step < 25; step++)
        {
            int index = cropCursor;
            cropCursor = (cropCursor + 1) % 25;
            // Row 1 + index / 5 ahead and column index % 5 - 2 sideways. For example, index 0 is
            // one block ahead and two to one side, and index 7 is two blocks ahead in the centre
            // column. The cursor advances before the plot is handled, so the next call resumes
            // past it.
            BlockPos target = f_58858_.m_5484_(dir, 1 + index / 5).m_5484_(side, index % 5 - 2);
            // Unloaded plots are skipped rather than loaded.
            if(!level.m_46805_(target)) continue;
            BlockState state = level.m_8055_(target);
            if(state.m_60734_() instanceof CropBlock block && block.m_52307_(state))
            {
                List<ItemStack> drops = new ArrayList<>();
                // Drops are computed with the slot-0 tool, then copied so the reserve step can
                // shrink them.
                for(ItemStack drop : Block.m_49874_(state, level, target, null, null,
                        items.getStackInSlot(0))) drops.add(drop.m_41777_());
                ItemStack planting = new ItemStack(block.m_5456_());
                // Keep one seed from the drops for replanting, otherwise take it from slot 1
                boolean reserve = false;
                for(ItemStack drop : drops) if(ItemStack.m_150942_(drop, planting) && !drop.m_41619_())
                {
                    drop.m_41774_(1);
                    reserve = true;
                    break;
                }
                boolean useInventory = !reserve && ItemStack.m_150942_(items.getStackInSlot(1), planting) &&
                        !items.getStackInSlot(1).m_41619_();
                // With no seed in the drops or slot 1, the mature crop is left standing.
                if(!reserve && !useInventory) continue;
                // Checked before any change, so a harvest either stores all drops and replants or
                // does nothing.
                if(!batchFits(drops)) return fail(Status.OUTPUT_FULL);
                for(ItemStack drop : drops) if(!drop.m_41619_()) produce(drop, false);
                if(useInventory) items.extractItem(1, 1, false);
                // Replants the same crop at age 0.
                level.m_7731_(target, block.m_52289_(0), 3);
                wear(level);
                animationItem = new ItemStack(block.m_5456_());
                level.m_8767_(new BlockParticleOption(ParticleTypes.f_123794_, state),
                        target.m_123341_() + .5, target.m_123342_() + .3, target.m_123343_() + .5, 8, .2, .2, .2, .02);
                m_6596_();
                return true;
            }
            ItemStack planting = items.getStackInSlot(1);
            CropBlock seedCrop = crop(planting);
            if(seedCrop == null || !state.m_60795_()) continue;
            // Planting needs open sky or a light level of at least 8; otherwise the plot counts as
            // dark.
            if(!level.m_45527_(target) && level.m_45524_(target, 0) < 8)
            {
                dark = true;
                continue;
            }
            BlockPos soil = target.m_7495_();
            BlockState soilState = level.m_8055_(soil);
            // Dirt or grass is tilled into farmland only when farmland could survive there.
            if(soilState.m_60713_(Blocks.f_50493_) || soilState.m_60713_(Blocks.f_50440_))
            {
                if(!Blocks.f_50093_.m_49966_().m_60710_(level, soil)) continue;
                level.m_7731_(soil, Blocks.f_50093_.m_49966_(), 3);
            }
            else if(!soilState.m_60713_(Blocks.f_50093_)) continue;
            BlockState plant = seedCrop.m_52289_(0);
            // A seedling that cannot survive on the plot is also reported as a lack of light.
            if(!plant.m_60710_(level, target))
            {
                dark = true;
                continue;
            }
            level.m_7731_(target, plant, 3);
            animationItem = planting.m_41777_();
            animationItem.m_41764_(1);
            items.extractItem(1, 1, false);
            wear(level);
            level.m_8767_(ParticleTypes.f_123748_, target.m_123341_() + .5, target.m_123342_() + .2,
                    target.m_123343_() + .5, 3, .1, .1, .1, 0);
            m_6596_();
            return true;
        }
        // After a full pass without work: darkness is reported first, then missing seed, otherwise
        // WAITING.
        return fail(dark ? Status.NEEDS_LIGHT : crop(items.getStackInSlot(1)) == null ? Status.NO_INPUT : Status.WAITING);
    }

    /**
     * When water time is out, one slot-0 item is exchanged for one output item and water time is
     * set to 12000 ticks. Then every farmland block in the 9x9 area one level below the machine is
     * raised to full moisture 7 with flag 2. Without any farmland the result is NEEDS_FIELD.
     */
    private boolean irrigate(ServerLevel level)
    {
        if(waterTicks <= 0)
        {
            if(!items.getStackInSlot(0).m_150930_(Items.f_42447_)) return fail(Status.NEEDS_WATER);
            ItemStack bucket = new ItemStack(Items.f_42446_);
            if(!produce(bucket, true)) return fail(Status.OUTPUT_FULL);
            produce(bucket, false);
            items.extractItem(0, 1, false);
            waterTicks = 12000;
            m_6596_();
        }
        boolean found = false;
        for(int x = -4; x <= 4; x++)
            for(int z = -4; z <= 4; z++)
            {
                BlockPos target = f_58858_.m_7918_(x, -1, z);
                if(!level.m_46805_(target)) continue;
                BlockState state = level.m_8055_(target);
                if(!state.m_60713_(Blocks.f_50093_)) continue;
                found = true;
                if(state.m_61143_(FarmBlock.f_53243_) < 7)
                    level.m_7731_(target, state.m_61124_(FarmBlock.f_53243_, 7), 2);
            }
        animationItem = new ItemStack(Items.f_42447_);
        if(found)
        {
            level.m_8767_(ParticleTypes.f_123769_, f_58858_.m_123341_() + .5,
                    f_58858_.m_123342_() + 1.2, f_58858_.m_123343_() + .5, 12, 1.5, .3, 1.5, .025);
            return true;
        }
        return fail(Status.NEEDS_FIELD);
    }

    /**
     * Parallel arrays: the sapling at index i yields the log at index i; anything else gives an
     * empty stack.
     */
    public static ItemStack woodForSapling(ItemStack s)
    {
        Item[] saplings = {Items.f_42799_, Items.f_42800_, Items.f_42801_,
                Items.f_41826_, Items.f_41827_, Items.f_41828_,
                Items.f_271375_, Items.f_220175_};
        Item[] logs = {Items.f_41837_, Items.f_41838_, Items.f_41839_,
                Items.f_41840_, Items.f_41841_, Items.f_41842_,
                Items.f_271090_, Items.f_220179_};
        for(int i = 0; i < saplings.length; i++) if(s.m_150930_(saplings[i]))
            return new ItemStack(logs[i]);
        return ItemStack.f_41583_;
    }

    /**
     * Prefers a sapling in slot 0, then slot 1, and consumes from the slot it chose. A full growth
     * of 600 ticks yields 6 logs of the current type.
     */
    private boolean cut(ServerLevel level)
    {
        int seedSlot = 0;
        ItemStack chosen = woodForSapling(items.getStackInSlot(0));
        if(chosen.m_41619_())
        {
            seedSlot = 1;
            chosen = woodForSapling(items.getStackInSlot(1));
        }
        if(chosen.m_41619_()) return fail(Status.NO_INPUT);
        // Switching to another wood type restarts the growth timer
        if(!ItemStack.m_150942_(chosen, treeLog))
        {
            treeLog = chosen;
            treeGrowth = 0;
            sync();
        }
        if(treeGrowth < TREE_GROWTH) return fail(Status.WAITING);
        ItemStack harvest = treeLog.m_41777_();
        harvest.m_41764_(6);
        if(!batchFits(List.of(harvest))) return fail(Status.OUTPUT_FULL);
        produce(harvest, false);
        items.extractItem(seedSlot, 1, false);
        animationItem = treeLog.m_41777_();
        treeGrowth = 0;
        m_6596_();
        return true;
    }

    /**
     * Hands clients the block entity data packet whose contents come from the update tag.
     */
    @Override
    public Packet<net.minecraft.network.protocol.game.ClientGamePacketListener> m_58483_()
    {
        return getUpdatePacket();
    }
}
