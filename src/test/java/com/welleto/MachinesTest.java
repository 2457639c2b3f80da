/*
 * Tests each machine block by placing it in a Farm at (0, 64, 0), loading its item slots, then
 * either ticking the world or calling work once, and checking output slots, status and the world.
 * The helpers hide the setup: m places the machine and fills slots from 0 in argument order, fails
 * checks that a single work call refuses with a given status, and fill packs slots with 64-item
 * stacks to force a full output. In every test slots 0 and 1 take inputs and results land in slots
 * from 2 upward.
 */
package com.welleto;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import com.welleto.MachineEntity.Status;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.*;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.*;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

class MachinesTest {
    final Farm f = new Farm();
    /**
     * The machine's own position; front spawns entities at (.5, 64, 1.5), one block south of it,
     * which is the side a freshly placed machine faces (see the facing test).
     */
    final BlockPos at = new BlockPos(0, 64, 0);

    /**
     * Stacks go into consecutive slots from 0, so m(b, x, y) puts x in slot 0 and y in slot 1.
     */
    MachineEntity m(RegistryObject<Block> b, ItemStack... in) {
        MachineEntity m = f.machine(b.get(), at);
        for (int i = 0; i < in.length; i++) m.items.setStackInSlot(i, in[i]);
        return m;
    }

    static ItemStack s(Item i, int n) { return new ItemStack(i, n); }

    /**
     * Gives the stack's text form "count id", such as "1 minecraft:egg", and "0 minecraft:air" for
     * an empty slot.
     */
    static String in(MachineEntity m, int slot) { return m.items.getStackInSlot(slot).toString(); }

    <T extends Entity> T front(EntityType<T> t) { return f.spawn(t, .5, 64, 1.5); }

    void set(int x, int y, int z, Block b) { f.level.m_46597_(new BlockPos(x, y, z), b.m_49966_()); }

    /**
     * Calls work directly, outside the tick loop, so the status seen is the one from this single
     * attempt.
     */
    void fails(MachineEntity m, Status s) {
        assertFalse(m.work(f.level));
        assertEquals(s, m.status);
    }

    /**
     * Fills the half-open range [from, to) with 64 wheat each, leaving no room for more output.
     */
    void fill(MachineEntity m, int from, int to) {
        for (int i = from; i < to; i++) m.items.setStackInSlot(i, s(Items.f_42405_, 64));
    }

    @Test
    void henhouseLaysAnEggEach600TicksFromSeeds() {
        MachineEntity m = m(WelleTo.HENHOUSE);
        fails(m, Status.NEEDS_CHICKEN);
        Chicken c = f.spawn(EntityType.f_20555_, 1.5, 64, 1.5);
        c.setLeashedTo(f.player, true);
        f.use(s(Items.f_42655_, 1), at, Direction.UP);
        // Using the item on the machine hands over the chicken leashed to the player; the chicken
        // entity is removed once it is inside.
        assertTrue(m.hasChicken() && c.isRemoved());
        fails(m, Status.NO_INPUT);
        m.items.setStackInSlot(0, s(Items.f_42404_, 2));
        f.tick(40);
        assertEquals(Status.WAITING, m.status);
        // By tick 140 one egg is made and one of the two seeds is used.
        f.tick(100);
        assertEquals("1 minecraft:egg", in(m, 2));
        assertEquals("1 minecraft:wheat_seeds", in(m, 0));
        f.tick(559);
        assertEquals("1 minecraft:egg", in(m, 2));
        // The 559 and 40 ticks put the second egg between tick 699 and tick 739, after the
        // 600-tick wait that follows the first.
        f.tick(40);
        assertEquals("2 minecraft:egg", in(m, 2));
        m.items.setStackInSlot(0, s(Items.f_42404_, 1));
        fill(m, 2, 9);
        f.tick(600);
        assertEquals(Status.OUTPUT_FULL, m.status);
        // When the egg cannot be stored, the seed is kept rather than used.
        assertEquals("1 minecraft:wheat_seeds", in(m, 0));
    }

    @Test
    void shearerShearsTheSheepInFront() {
        MachineEntity m = m(WelleTo.SHEARER);
        fails(m, Status.NO_INPUT);
        m.items.setStackInSlot(0, s(Items.f_42574_, 1));
        Sheep sheep = front(EntityType.f_20520_);
        sheep.setColor(DyeColor.RED);
        f.tick(5);
        // Between one and three wool, in the sheep's red colour, land in slot 2.
        assertTrue(in(m, 2).matches("[123] minecraft:red_wool"), in(m, 2));
        assertTrue(sheep.m_29875_());
        // Each shearing costs the tool one point of damage.
        assertEquals(1, m.items.getStackInSlot(0).getDamageValue());
        // The only sheep has just been sheared, so nothing in front qualifies.
        fails(m, Status.NO_ANIMAL);
    }

    @Test
    void milkerMilksEachCowEvery400Ticks() {
        MachineEntity m = m(WelleTo.MILKER, s(Items.f_42446_, 2));
        front(EntityType.f_20557_);
        f.tick(5);
        assertEquals("1 minecraft:milk_bucket", in(m, 2));
        // One of the two buckets in slot 0 has been filled and moved out.
        assertEquals("1 minecraft:bucket", in(m, 0));
        f.tick(399);
        // At tick 404 the cow is still not ready to be milked again.
        assertEquals(Status.NO_ANIMAL, m.status);
        f.tick(1);
        // At tick 405 the second milk lands in slot 3, since milk buckets do not stack.
        assertEquals("1 minecraft:milk_bucket", in(m, 3));
        fails(m, Status.NO_INPUT);
    }

    @Test
    void sawmillCutsVanillaWoodIntoFourPlanks() {
        MachineEntity m = m(WelleTo.SAWMILL);
        // Pairs of input item id and plank prefix; i steps by 2, so the results go to slots 2, 3,
        // 4 and 5.
        String[] w = { "oak_log", "oak", "stripped_birch_wood", "birch", "crimson_stem", "crimson",
                "stripped_warped_hyphae", "warped" };
        for (int i = 0; i < 8; i += 2) {
            m.items.setStackInSlot(0, new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation(w[i]))));
            f.tick(40);
            assertEquals("4 minecraft:" + w[i + 1] + "_planks", in(m, 2 + i / 2));
            assertEquals("0 minecraft:air", in(m, 0));
        }
        // An item that is not wood counts as no input.
        m.items.setStackInSlot(0, s(Items.f_42405_, 1));
        fails(m, Status.NO_INPUT);
    }

    @Test
    void treeCutterGrowsASaplingIntoSixLogs() {
        MachineEntity m = m(WelleTo.CUTTER, s(Items.f_42799_, 1), s(Items.f_42800_, 1));
        f.tick(599);
        // Growth rises by one each tick while it waits.
        assertEquals(599, m.treeGrowth);
        assertEquals(Status.WAITING, m.status);
        f.tick(41);
        // At tick 640 the sapling in slot 0 has become six oak logs.
        assertEquals("6 minecraft:oak_log", in(m, 2));
        assertEquals("0 minecraft:air", in(m, 0));
        // With slot 0 empty, a work call takes up the slot-1 sapling: growth restarts at 0 and
        // treeLog is now one spruce log.
        m.treeGrowth = 300;
        fails(m, Status.WAITING);
        assertEquals(0, m.treeGrowth);
        assertEquals("1 minecraft:spruce_log", m.treeLog.toString());
        m.items.setStackInSlot(1, ItemStack.f_41583_);
        fails(m, Status.NO_INPUT);
    }

    @Test
    void slaughterhouseKillsOneEligibleAnimalAndCollectsItsDrops() {
        MachineEntity m = m(WelleTo.SLAUGHTER, s(Items.f_42383_, 1));
        // The first five animals are each set up so that the slaughterhouse must pass them by;
        // once the two plain cows are gone, the machine reports NO_ANIMAL.
        front(EntityType.f_20510_).m_6593_(Component.literal("x"));
        front(EntityType.f_20557_).setLeashedTo(f.player, true);
        front(EntityType.f_20520_).setBaby(true);
        front(EntityType.f_20555_).m_27595_(null);
        front(EntityType.f_20517_).getPersistentData().m_128379_("WelleToProtected", true);
        Cow a = front(EntityType.f_20557_), b = front(EntityType.f_20557_);
        f.tick(40);
        // A new slaughterhouse stays disabled until enabled is set.
        assertEquals(Status.DISABLED, m.status);
        m.enabled = true;
        f.tick(40);
        // Exactly one of the two cows is killed per cycle.
        assertNotEquals(a.m_6084_(), b.m_6084_());
        assertEquals("1 minecraft:beef", in(m, 2));
        assertEquals(1, m.items.getStackInSlot(0).getDamageValue());
        f.tick(40);
        assertEquals("2 minecraft:beef", in(m, 2));
        fails(m, Status.NO_ANIMAL);
        fill(m, 3, 6);
        fails(m, Status.OUTPUT_FULL);
        // Without the tool in slot 0 the machine reports missing input.
        m.items.setStackInSlot(0, ItemStack.f_41583_);
        fails(m, Status.NO_INPUT);
    }

    @Test
    void cropFarmTillsPlantsHarvestsAndReplants() {
        MachineEntity m = m(WelleTo.CROP_FARM, s(Items.f_42387_, 1), s(Items.f_42404_, 2));
        set(1, 63, 1, Blocks.f_50440_);
        set(0, 63, 1, Blocks.f_50493_);
        set(-1, 63, 1, Blocks.f_50093_);
        CropBlock wheat = (CropBlock) Blocks.f_50092_;
        f.level.m_46597_(new BlockPos(-1, 64, 1), wheat.m_52289_(7));
        f.tick(120);
        for (int x = -1; x < 2; x++) {
            // All three ground blocks end up as farmland, each with freshly planted wheat (age 0)
            // on top.
            assertEquals(Blocks.f_50093_, f.level.m_8055_(new BlockPos(x, 63, 1)).m_60734_());
            assertEquals(wheat.m_52289_(0), f.level.m_8055_(new BlockPos(x, 64, 1)));
        }
        assertEquals("1 minecraft:wheat", in(m, 2));
        assertEquals("0 minecraft:air", in(m, 3));
        // The tool has taken three points of damage over the run.
        assertEquals(3, m.items.getStackInSlot(0).getDamageValue());
        fails(m, Status.NO_INPUT);
        m.items.setStackInSlot(1, s(Items.f_42404_, 1));
        set(0, 63, 2, Blocks.f_50493_);
        set(0, 65, 2, Blocks.f_50069_);
        fails(m, Status.NEEDS_LIGHT);
        assertEquals(Blocks.f_50493_, f.level.m_8055_(new BlockPos(0, 63, 2)).m_60734_());
    }

    @Test
    void irrigatorWetsTheFarmlandBelow() {
        // Two farmland blocks 4 blocks away on each axis, and one 5 blocks east as a control.
        BlockPos[] p = { new BlockPos(4, 63, -4), new BlockPos(-4, 63, 4), new BlockPos(5, 63, 0) };
        for (BlockPos q : p) f.level.m_46597_(q, Blocks.f_50093_.m_49966_());
        MachineEntity m = m(WelleTo.IRRIGATOR, s(Items.f_42447_, 1));
        f.tick(40);
        assertEquals("1 minecraft:bucket", in(m, 2));
        assertEquals("0 minecraft:air", in(m, 0));
        // One water bucket gives close to 12000 ticks of water; after 40 ticks more than 11960
        // remain.
        assertTrue(m.waterTicks > 11960);
        int[] wet = new int[3];
        for (int i = 0; i < 3; i++) wet[i] = f.level.m_8055_(p[i]).m_61143_(FarmBlock.f_53243_);
        // The two blocks within reach reach moisture 7, while the one 5 blocks out stays at 0.
        assertArrayEquals(new int[] { 7, 7, 0 }, wet);
        set(4, 63, -4, Blocks.f_50069_);
        set(-4, 63, 4, Blocks.f_50069_);
        // With both reachable farmland blocks replaced, only the out-of-reach one remains, so
        // there is no field to water.
        fails(m, Status.NEEDS_FIELD);
        m.waterTicks = 0;
        fails(m, Status.NEEDS_WATER);
    }

    @Test
    void collectorTakesItemsInFront() {
        MachineEntity m = m(WelleTo.COLLECTOR);
        f.tick(5);
        assertEquals(Status.WAITING, m.status);
        ItemEntity e = front(EntityType.ITEM);
        e.m_32045_(s(Items.f_42405_, 5));
        f.tick(5);
        // The whole 5-wheat item entity goes into slot 2 and the entity is removed.
        assertEquals("5 minecraft:wheat", in(m, 2));
        assertTrue(e.isRemoved());
        fill(m, 2, 9);
        (e = front(EntityType.ITEM)).m_32045_(s(Items.f_42405_, 5));
        f.tick(5);
        assertEquals(Status.OUTPUT_FULL, m.status);
        // With the outputs full the item entity is left in the world.
        assertFalse(e.isRemoved());
    }

    @Test
    void feederBreedsAnimalsAndRegrowsWool() {
        MachineEntity m = m(WelleTo.FEEDER, s(Items.f_42405_, 3));
        Cow cow = f.spawn(EntityType.f_20557_, 2.5, 64, 2.5);
        Sheep sheep = f.spawn(EntityType.f_20520_, -2.5, 64, 2.5);
        sheep.m_29878_(true);
        sheep.getPersistentData().m_128356_("WelleToWoolReady", 1000);
        f.tick(40);
        // After 40 ticks only the cow takes the state checked by m_27593_, at the cost of one
        // wheat; the sheep flagged with m_29878_ is not fed.
        assertTrue(cow.m_27593_() && sheep.m_29875_() && !sheep.m_27593_());
        assertEquals("2 minecraft:wheat", in(m, 0));
        // Setting the timer in its persistent data lets 40 more ticks clear the sheep's m_29875_
        // flag, using a second wheat.
        sheep.getPersistentData().m_128356_("WelleToWoolReady", 40);
        f.tick(40);
        assertFalse(sheep.m_29875_());
        assertEquals("1 minecraft:wheat", in(m, 0));
        m.items.setStackInSlot(0, s(Items.f_42620_, 1));
        // With some other item in slot 0, no animal is found to take it.
        fails(m, Status.NO_ANIMAL);
    }

    @Test
    void machinesFaceThePlayerAndSneakUseTurnsThemUnlessBusy() {
        MachineEntity m = m(WelleTo.CROP_FARM);
        assertEquals(Direction.SOUTH, m.facing());
        BlockPos east = new BlockPos(3, 64, 0);
        // A placement yaw of 270 makes the feeder face WEST.
        f.place(WelleTo.FEEDER.get(), east, 270);
        assertEquals(Direction.WEST, ((MachineEntity) f.level.m_7702_(east)).facing());
        CompoundTag t = m.m_187482_();
        // The cursor is set to 7 through a save and load, so the turn below can be shown to reset
        // it.
        t.m_128405_("CropCursor", 7);
        m.m_142466_(t);
        f.player.setShiftKeyDown(true);
        m.animTicks = 5;
        f.use(ItemStack.f_41583_, at, Direction.UP);
        // While animTicks is above 0, a sneak-use is refused with a chat message and the machine
        // does not turn.
        assertEquals("The machine is busy. Try again when it stops.", f.player.messages.get(0).getString());
        assertEquals(Direction.SOUTH, m.facing());
        m.animTicks = 0;
        f.use(ItemStack.f_41583_, at, Direction.UP);
        // A sneak-use while idle turns the machine from SOUTH to WEST and puts the crop cursor
        // back to 0.
        assertEquals(Direction.WEST, m.facing());
        assertEquals(0, m.m_187482_().m_128451_("CropCursor"));
    }
}
