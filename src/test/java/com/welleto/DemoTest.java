/*
 * Runs /welleto demo through a CommandSourceStack on the Farm's player and checks what it builds
 * relative to origin (-6, 64, -10): belts, machines and their contents, farmland, blocks and two
 * animals. The second test checks that a blocked space, a gap in the floor, or permission 1 each
 * leave the world as it was.
 */
package com.welleto;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.FarmBlock;
import net.minecraft.world.phys.AABB;

class DemoTest {
    final Farm farm = new Farm();
    final BlockPos origin = new BlockPos(-6, 64, -10);

    /**
     * Returns the text of every message the command sent to the source, in order.
     */
    List<String> run(int permission) {
        CommandSourceStack source = new CommandSourceStack(farm.player, farm.level, permission);
        new Commands().performPrefixedCommand(source, "/welleto demo");
        return source.messages.stream().map(Component::getString).toList();
    }

    List<Animal> animals() { return farm.level.m_45976_(Animal.class, new AABB(-20, 60, -20, 20, 70, 20)); }

    @Test
    void buildsTheFarmNorthOfThePlayer() {
        // At permission 2 exactly one message comes back: the demo_ready text.
        assertEquals(List.of(Component.m_237115_("message.welleto.demo_ready").getString()), run(2));
        assertEquals(Direction.EAST, farm.level.m_8055_(origin.m_7918_(3, 0, 4)).m_61143_(Conveyor.FACING));
        assertEquals(Direction.SOUTH, farm.level.m_8055_(origin.m_7918_(10, 0, 5)).m_61143_(Conveyor.FACING));
        MachineEntity henhouse = (MachineEntity) farm.level.m_7702_(origin.m_7918_(1, 0, 4));
        assertEquals(WelleTo.Kind.HENHOUSE, henhouse.kind());
        assertTrue(henhouse.hasChicken());
        assertTrue(henhouse.items.getStackInSlot(0).m_150930_(Items.f_42404_));
        assertEquals(WelleTo.Kind.CROP_FARM, ((MachineEntity) farm.level.m_7702_(origin.m_7918_(5, 0, 13))).kind());
        assertEquals(7, farm.level.m_8055_(origin.m_7918_(3, -1, 8)).m_61143_(FarmBlock.f_53243_));
        assertTrue(farm.level.m_8055_(origin.m_7918_(13, 1, 13)).m_60713_(Blocks.f_50141_));
        assertTrue(farm.level.m_8055_(origin.m_7918_(0, -1, 0)).m_60713_(Blocks.f_50741_));
        assertEquals(2, animals().size());
        // Animals stand at y 64.375, the height ConveyorTest gives for a belt's top.
        assertEquals(64.375, animals().get(0).m_20186_());
    }

    @Test
    void aBlockedFloorOrMissingPermissionChangesNothing() {
        String blocked = Component.m_237115_("message.welleto.demo_blocked").getString();
        // A block in the space above the floor, a missing floor block at the far corner, or a belt
        // in its place each give only the demo_blocked message.
        farm.level.m_46597_(origin.m_7918_(5, 2, 5), Blocks.f_50069_.m_49966_());
        assertEquals(List.of(blocked), run(2));
        farm.level.m_46597_(origin.m_7918_(5, 2, 5), Blocks.f_50016_.m_49966_());
        farm.level.m_46597_(origin.m_7918_(13, -1, 13), Blocks.f_50016_.m_49966_());
        assertEquals(List.of(blocked), run(2));
        farm.level.m_46597_(origin.m_7918_(13, -1, 13), WelleTo.BELT.get().m_49966_());
        assertEquals(List.of(blocked), run(2));
        farm.level.m_46597_(origin.m_7918_(13, -1, 13), Blocks.f_50069_.m_49966_());
        // At permission 1 one message comes back and nothing is built: the block under origin is
        // still stone, and there is no henhouse and no animal.
        assertEquals(1, run(1).size());
        assertTrue(farm.level.m_8055_(origin.m_7918_(0, -1, 0)).m_60713_(Blocks.f_50069_));
        assertNull(farm.level.m_7702_(origin.m_7918_(1, 0, 4)));
        assertTrue(animals().isEmpty());
    }
}
