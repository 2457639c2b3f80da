/*
 * Tests the conveyor block: the facing, rails, shape and POWERED state it takes from placement and
 * its neighbours, how it moves entities standing on it, what stops it, and two uses on it: turning
 * it while sneaking, and loading a leashed animal with a lead. line(n) lays n east-facing belts
 * from x 0 along z 0.
 */
package com.welleto;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Sheep;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

class ConveyorTest {
    final Farm farm = new Farm();
    final BlockPos a = new BlockPos(0, 64, 0), b = new BlockPos(1, 64, 0);

    BlockState at(BlockPos pos) { return farm.level.m_8055_(pos); }

    /**
     * Text of the most recent message; throws if there is none.
     */
    String told() { return farm.player.messages.get(farm.player.messages.size() - 1).getString(); }

    void line(int length) {
        for (int x = 0; x < length; x++) farm.place(WelleTo.BELT.get(), new BlockPos(x, 64, 0), 270);
    }

    @Test
    void placingFacesThePlayerAndKeepsRailsAndPowerCurrent() {
        farm.place(WelleTo.BELT.get(), a, 270);
        assertEquals(Direction.EAST, at(a).m_61143_(Conveyor.FACING));
        // A lone belt has rails on all four sides and a shape of 5 boxes.
        for (Direction side : Direction.Plane.HORIZONTAL) assertTrue(at(a).m_61143_(Conveyor.rail(side)));
        assertEquals(5, at(a).getShape(farm.level, a).boxes.size());
        farm.place(WelleTo.BELT.get(), b, 270);
        // A second belt to the east takes away the rails between the two, leaving 4 boxes whose
        // tallest top is 1.875.
        assertFalse(at(a).m_61143_(Conveyor.EAST));
        assertFalse(at(b).m_61143_(Conveyor.WEST));
        assertTrue(at(a).m_61143_(Conveyor.WEST));
        assertEquals(4, at(a).getShape(farm.level, a).boxes.size());
        assertEquals(1.875, at(a).getShape(farm.level, a).boxes.stream().mapToDouble(box -> box.maxY).max().getAsDouble());
        // The redstone block powers only the belt beside it, and removing it clears POWERED again.
        farm.level.m_46597_(a.m_122019_(), Blocks.REDSTONE_BLOCK.m_49966_());
        assertTrue(at(a).m_61143_(Conveyor.POWERED));
        assertFalse(at(b).m_61143_(Conveyor.POWERED));
        farm.level.m_46597_(a.m_122019_(), Blocks.f_50016_.m_49966_());
        assertFalse(at(a).m_61143_(Conveyor.POWERED));
    }

    @Test
    void carriesAnimalsItemsAndPlayersToTheCentreThenAlong() {
        line(4);
        Sheep sheep = farm.spawn(EntityType.f_20520_, 0.3, 64.375, 0.8);
        ItemEntity item = farm.spawn(EntityType.ITEM, 1.5, 64.375, 0.5);
        item.m_32045_(new ItemStack(Items.f_42521_));
        farm.player.m_6034_(2.5, 64.375, 0.5);
        farm.tick(1);
        // In one tick the sheep moves 0.09 straight toward the belt's centre: its offset (0.2,
        // -0.3) has length 0.3606, so x gains 0.0499 and z loses 0.0749. The centred item moves
        // 0.12 and the player 0.09.
        assertEquals(0.3 + 0.2 * 0.09 / Math.hypot(0.2, 0.3), sheep.m_20185_(), 1e-6);
        assertEquals(0.8 - 0.3 * 0.09 / Math.hypot(0.2, 0.3), sheep.m_20189_(), 1e-6);
        assertEquals(1.62, item.m_20185_(), 1e-6);
        assertEquals(2.59, farm.player.m_20185_(), 1e-6);
        farm.tick(20);
        // About 4 of the 21 ticks go to reaching the centre (0.3606 / 0.09); the other 17 carry
        // the sheep along x.
        assertEquals(0.5 + 17 * 0.09, sheep.m_20185_(), 0.01);
        assertEquals(0.5, sheep.m_20189_(), 1e-3);
        farm.tick(40);
        // After 61 ticks the sheep has stopped at x 3.55 on the last belt, and the player has
        // stayed at z 0.5.
        assertEquals(3.55, sheep.m_20185_(), 1e-6);
        assertEquals(0.5, farm.player.m_20189_(), 1e-6);
    }

    @Test
    void stoppedByPowerOrSneakingButItemsKeepLiving() {
        line(2);
        // The block at (0, 64, 1) powers only the first belt, which holds the sheep and item; the
        // player on the second belt stays because they sneak.
        farm.level.m_46597_(new BlockPos(0, 64, 1), Blocks.REDSTONE_BLOCK.m_49966_());
        Sheep sheep = farm.spawn(EntityType.f_20520_, 0.5, 64.375, 0.5);
        ItemEntity item = farm.spawn(EntityType.ITEM, 0.5, 64.375, 0.5);
        ItemEntity loose = farm.spawn(EntityType.ITEM, 5.5, 64, 5.5);
        farm.player.m_6034_(1.5, 64.375, 0.5);
        farm.player.setShiftKeyDown(true);
        // One tick past an item's lifetime, the loose item is gone but the one on the belt is
        // still alive.
        farm.tick(ItemEntity.LIFETIME + 1);
        assertEquals(0.5, sheep.m_20185_());
        assertEquals(0.5, item.m_20185_());
        assertEquals(1.5, farm.player.m_20185_());
        assertTrue(item.m_6084_());
        assertFalse(loose.m_6084_());
    }

    @Test
    void sneakUseTurnsAndALeadLoadsTheLeashedAnimal() {
        line(1);
        farm.player.setShiftKeyDown(true);
        farm.use(ItemStack.f_41583_, a, Direction.UP);
        assertEquals(Direction.SOUTH, at(a).m_61143_(Conveyor.FACING));
        farm.player.setShiftKeyDown(false);
        Sheep sheep = farm.spawn(EntityType.f_20520_, 3.5, 64, 3.5);
        sheep.setLeashedTo(farm.player, true);
        // The lead puts the leashed sheep at the belt's centre at y 64.375, unleashes it and sends
        // the loaded message.
        farm.use(new ItemStack(Items.f_42655_), a, Direction.UP);
        assertEquals(new net.minecraft.world.phys.Vec3(0.5, 64.375, 0.5).toString(), sheep.m_20182_().toString());
        assertNull(sheep.m_21524_());
        assertEquals(Component.m_237115_("message.welleto.loaded").getString(), told());
    }

    @Test
    void leadUseRefusals() {
        line(1);
        farm.use(new ItemStack(Items.f_42655_), a, Direction.UP);
        assertEquals(Component.m_237115_("message.welleto.lead_needed").getString(), told());
        // A leashed sheep at x 7.6, 7.1 blocks from the belt centre, is refused with a second
        // message.
        Sheep far = farm.spawn(EntityType.f_20520_, 7.6, 64, 0.5);
        far.setLeashedTo(farm.player, true);
        farm.use(new ItemStack(Items.f_42655_), a, Direction.UP);
        assertEquals(2, farm.player.messages.size());
        Sheep sheep = farm.spawn(EntityType.f_20520_, 3.5, 64, 3.5);
        sheep.setLeashedTo(farm.player, true);
        far.m_21455_(false, false);
        // With stone on top of the belt, the near sheep is neither moved nor unleashed; the use
        // returns CONSUME and adds no message.
        farm.level.m_46597_(a.m_7494_(), Blocks.f_50069_.m_49966_());
        assertEquals(InteractionResult.CONSUME, farm.use(new ItemStack(Items.f_42655_), a, Direction.UP));
        assertEquals(3.5, sheep.m_20185_());
        assertSame(farm.player, sheep.m_21524_());
        assertEquals(2, farm.player.messages.size());
    }
}
