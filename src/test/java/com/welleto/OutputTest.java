/*
 * Tests how machines hand on their output and respond to their surroundings: ejecting one item at
 * a time onto a belt, halting on redstone, taking from hoppers only into inputs and out of
 * outputs, clamping saved values, mirroring state to the client level and holding output when the
 * belt is crowded. The helpers build the scene: machine places a block and inserts 3 of an item
 * into one slot, hen adds a henhouse with a leashed chicken handed over, and until ticks until a
 * machine starts its animation.
 */
package com.welleto;

import static com.welleto.MachineEntity.Status.*;
import static com.welleto.WelleTo.*;
import static net.minecraft.world.item.Items.*;
import static net.minecraft.world.level.block.Blocks.*;
import static net.minecraft.world.level.block.state.properties.BlockStateProperties.f_61443_;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.core.*;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.items.ItemStackHandler;
import net.minecraftforge.registries.RegistryObject;

class OutputTest {
    Farm farm = new Farm();
    /**
     * b is the neighbour of p that the belt tests use as the output spot in front of the machine.
     */
    BlockPos p = new BlockPos(0, 64, 0), b = p.m_122019_();

    /**
     * Item entities inside the block's box, widened by 1 on every side.
     */
    List<ItemEntity> drops(BlockPos a) { return farm.level.m_45976_(ItemEntity.class, new AABB(a).m_82400_(1)); }

    /**
     * Stops on the first tick that animTicks turns nonzero, giving up after 200 ticks.
     */
    void until(MachineEntity m) { for (int i = 0; i < 200 && m.animTicks == 0; i++) farm.tick(1); }

    int n(MachineEntity m, int s) { return m.items.getStackInSlot(s).m_41613_(); }

    MachineEntity machine(RegistryObject<Block> block, BlockPos a, int slot, Item item) {
        MachineEntity m = farm.machine(block.get(), a);
        // A real insert, not a simulation, of 3 items.
        m.items.insertItem(slot, new ItemStack(item, 3), false);
        return m;
    }

    MachineEntity hen(BlockPos a) {
        farm.spawn(EntityType.f_20555_, -3, 64, 0).setLeashedTo(farm.player, true);
        MachineEntity m = machine(HENHOUSE, a, 0, f_42404_);
        farm.use(new ItemStack(f_42655_), a, Direction.UP);
        return m;
    }

    @Test
    void ejectsOntoOutletBelt() {
        BlockPos h = new BlockPos(-6, 65, 0);
        farm.level.m_46597_(h.m_7495_(), f_50069_.m_49966_());
        MachineEntity m = machine(SAWMILL, p, 4, f_42405_);
        for (int x : new int[] {0, -6}) farm.place(BELT.get(), new BlockPos(x, 64, 1), 0);
        farm.tick(10);
        ItemEntity e = drops(b).get(0);
        // Each ejection drops one item: 3 becomes 1 dropped plus 2 left in slot 4.
        assertEquals(1, e.m_32055_().m_41613_());
        assertEquals(2, n(m, 4));
        farm.tick(9);
        // Nine ticks on the belt carry the item beyond z = 1.8.
        assertTrue(e.m_20189_() > 1.8);
        // With ejection turned off, slot 4 keeps its 2 items for the next 20 ticks.
        m.ejectToBelt = false;
        farm.tick(20);
        assertEquals(2, n(m, 4));
        until(hen(h));
        farm.tick(15);
        // Once the henhouse starts its animation, nothing is ejected for 15 ticks and one item
        // appears on the 16th.
        assertTrue(drops(h.m_122019_()).isEmpty());
        farm.tick(1);
        assertEquals(1, drops(h.m_122019_()).size());
    }

    @Test
    void redstoneHaltsMachine() {
        MachineEntity m = machine(SAWMILL, p, 0, f_41837_);
        until(m);
        farm.level.m_46597_(p.m_7918_(1, 0, 0), REDSTONE_BLOCK.m_49966_());
        farm.tick(1);
        assertEquals(REDSTONE, m.status);
        assertEquals(0, m.animTicks);
        // A halt also resets animTicks and clears the f_61443_ state property.
        assertFalse(farm.level.m_8055_(p).m_61143_(f_61443_));
        farm.tick(41);
        // One log was used before the halt and the other 2 stay for 41 halted ticks.
        assertEquals(2, n(m, 0));
    }

    @Test
    void hoppersFeedOnlyInputsAndTakeOnlyOutputs() {
        MachineEntity m = farm.machine(SAWMILL.get(), p);
        // The upper hopper faces down into the machine; the lower one draws from the machine and
        // faces south into the chest.
        farm.level.m_46597_(p.m_7494_(), f_50332_.m_49966_().m_61124_(HopperBlock.f_54021_, Direction.DOWN));
        farm.level.m_46597_(p.m_7495_(), f_50332_.m_49966_().m_61124_(HopperBlock.f_54021_, Direction.SOUTH));
        farm.level.m_46597_(p.m_7495_().m_122019_(), f_50087_.m_49966_());
        ItemStackHandler top = ((HopperBlockEntity) farm.level.m_7702_(p.m_7494_())).items;
        top.setStackInSlot(0, new ItemStack(f_42405_));
        top.setStackInSlot(1, new ItemStack(f_41837_, 2));
        farm.tick(200);
        // The wheat stays in the hopper, because the machine does not accept it as input.
        assertEquals(1, top.getStackInSlot(0).m_41613_());
        assertTrue(top.getStackInSlot(1).m_41619_() && m.items.getStackInSlot(0).m_41619_());
        // Only the 8 planks reach the chest: the logs are never pulled out of the input slot.
        assertEquals(8, ((ChestBlockEntity) farm.level.m_7702_(p.m_7495_().m_122019_())).items.getStackInSlot(0).m_41613_());
    }

    @Test
    void saveAndLoadKeepFieldsAndClamp() {
        MachineEntity m = hen(p), c = new MachineEntity(p, m.m_58900_());
        until(m);
        // Sets enabled to true and ejectToBelt to false in one expression.
        m.ejectToBelt = !(m.enabled = true);
        m.waterTicks = 70;
        CompoundTag tag = m.m_187482_();
        c.m_142466_(tag);
        assertEquals(tag, c.m_187482_());
        for (String k : List.of("Anim", "TreeGrowth", "Status")) tag.m_128405_(k, 999);
        tag.m_128405_("CropCursor", -1);
        c.m_142466_(tag);
        // Out-of-range values come back as Anim 32, TreeGrowth 600, Status NEEDS_LIGHT and
        // CropCursor 24.
        assertEquals(32, c.animTicks);
        assertEquals(600, c.treeGrowth);
        assertEquals(NEEDS_LIGHT, c.status);
        assertEquals(24, c.m_187482_().m_128451_("CropCursor"));
    }

    @Test
    void clientCopyFollowsServer() {
        BlockPos q = new BlockPos(5, 64, 0);
        MachineEntity m = hen(p);
        machine(CUTTER, q, 0, f_42799_);
        var cl = Minecraft.m_91087_().f_91073_;
        MachineEntity c = (MachineEntity) cl.m_7702_(p);
        assertTrue(c.hasChicken());
        until(m);
        farm.tick(4);
        // Four ticks after the server starts the animation, the client copy reads 27.
        assertEquals(27, c.animTicks);
        assertEquals(100, ((MachineEntity) cl.m_7702_(q)).treeGrowth);
    }

    @Test
    void refusals() {
        MachineEntity m = machine(CROP_FARM, p, 2, f_42405_);
        farm.place(BELT.get(), b, 0);
        farm.level.m_46597_(b.m_122019_(), REDSTONE_BLOCK.m_49966_());
        farm.tick(10);
        farm.level.m_46597_(b.m_122019_(), f_50016_.m_49966_());
        for (int i = 0; i < 16; i++) farm.level.m_7967_(new ItemEntity(farm.level, .5, 64.4, 1.5, new ItemStack(f_42521_)));
        farm.tick(10);
        assertEquals(BELT_BLOCKED, m.status);
        // Sixteen items crowd the belt spot, so the 3 wheat stay in slot 2 and the status is
        // BELT_BLOCKED.
        assertEquals(3, n(m, 2));
    }
}
