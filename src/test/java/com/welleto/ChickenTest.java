/*
 * Tests how a henhouse takes in, keeps and lets out one chicken: capture with a lead, release
 * through the menu button, what breaking the block does with the chicken and the stored items, and
 * the carrier item that holds a chicken's tag. Each test starts from a fresh Farm, and the helpers
 * act through its player's item use and menu.
 */
package com.welleto;

import static com.welleto.WelleTo.*;
import static net.minecraft.world.item.Items.*;
import static net.minecraft.world.level.block.Blocks.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.core.*;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.animal.Chicken;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.*;
import net.minecraft.world.phys.AABB;

class ChickenTest {
    Farm farm = new Farm();
    /**
     * spot, four blocks south of p, is where a menu release sets the chicken down; with spot
     * blocked, the chicken goes two blocks above p instead.
     */
    BlockPos p = new BlockPos(0, 64, 4), q = new BlockPos(5, 64, 4), spot = new BlockPos(0, 64, 8);

    void lead(BlockPos a) { farm.use(new ItemStack(f_42655_), a, Direction.UP); }

    <T extends Entity> List<T> at(Class<T> type, BlockPos a) { return farm.level.m_45976_(type, new AABB(a)); }

    /**
     * Places a henhouse at a, leashes a chicken two blocks east of it with WelleToNestEgg set to
     * egg, then captures it with a lead; the tests below get 100 back for an egg of 0 and keep 500
     * as it is.
     */
    MachineEntity hen(BlockPos a, long egg) {
        MachineEntity m = farm.machine(HENHOUSE.get(), a);
        Chicken c = farm.spawn(EntityType.f_20555_, a.m_123341_() + 2, 64, 2);
        c.setLeashedTo(farm.player, true);
        c.getPersistentData().m_128356_("WelleToNestEgg", egg);
        lead(a);
        return m;
    }

    long egg(MachineEntity m) { return m.m_187482_().m_128454_("NextEgg"); }

    void stone(BlockPos a) { farm.level.m_46597_(a, f_50069_.m_49966_()); }

    /**
     * Opens the menu with an empty hand and sends button id 2; the result is true when the chicken
     * got out.
     */
    boolean release() {
        farm.use(ItemStack.f_41583_, p, Direction.UP);
        return farm.player.containerMenu.m_6366_(farm.player, 2);
    }

    @Test
    void leadCapturesChicken() {
        MachineEntity m = farm.machine(HENHOUSE.get(), p);
        Chicken c = farm.spawn(EntityType.f_20555_, 2, 64, 2);
        lead(p);
        assertTrue(farm.player.messages.get(0).getString().startsWith("No chicken on your"));
        assertFalse(m.hasChicken() || c.isRemoved());
        c.setLeashedTo(farm.player, true);
        lead(p);
        assertTrue(m.hasChicken() && c.isRemoved());
        // The stored tag has no leash, and the lead falls as one item where the chicken stood;
        // NextEgg starts at 100 for a chicken without WelleToNestEgg.
        assertFalse(m.chicken.m_128441_("Leash"));
        assertEquals(1, at(ItemEntity.class, c.m_20183_()).size());
        assertEquals(100, egg(m));
        assertEquals(500, egg(hen(q, 500)));
    }

    @Test
    void menuButtonReleasesChicken() {
        MachineEntity m = hen(p, 0);
        assertTrue(release());
        Chicken c = at(Chicken.class, spot).get(0);
        assertEquals(100, c.getPersistentData().m_128454_("WelleToNestEgg"));
        assertFalse(m.hasChicken());
        c.setLeashedTo(farm.player, true);
        lead(p);
        stone(spot);
        assertTrue(release());
        assertEquals(1, at(Chicken.class, p.m_7918_(0, 2, 0)).size());
    }

    @Test
    void breakingReleasesChickenOrDropsCarrier() {
        MachineEntity m = hen(p, 0);
        hen(q, 0);
        // One item in each of slots 0 to 8 makes the break drop nine item entities.
        for (int s = 0; s < 9; s++) m.items.insertItem(s, new ItemStack(f_42405_), false);
        farm.level.m_46597_(p, f_50016_.m_49966_());
        assertEquals(1, at(Chicken.class, p.m_7494_()).size());
        assertEquals(9, at(ItemEntity.class, p).size());
        // With both blocks above q filled there is no room to let the chicken out, so the break
        // drops a carrier whose Chicken tag keeps WelleToNestEgg under ForgeData.
        stone(q.m_7494_());
        stone(q.m_7918_(0, 2, 0));
        farm.level.m_46597_(q, f_50016_.m_49966_());
        ItemStack carrier = at(ItemEntity.class, q.m_7494_()).get(0).m_32055_();
        assertTrue(carrier.m_150930_(CARRIER.get()));
        assertEquals(100, carrier.m_41783_().m_128469_("Chicken").m_128469_("ForgeData").m_128454_("WelleToNestEgg"));
    }

    @Test
    void carrierLetsChickenOutBesideFace() {
        ItemStack carrier = new ItemStack(CARRIER.get());
        EntityType.f_20555_.m_20615_(farm.level).m_20223_(carrier.m_41784_().m_128365_("Chicken", new CompoundTag()));
        stone(q);
        // Used on the west face of q, the carrier is used up and the chicken appears one block
        // west.
        farm.use(carrier, q, Direction.WEST);
        assertEquals(0, carrier.m_41613_());
        assertEquals(1, at(Chicken.class, q.m_7918_(-1, 0, 0)).size());
        List<Component> tip = new ArrayList<>();
        CARRIER.get().m_7373_(carrier, null, tip, TooltipFlag.NORMAL);
        assertTrue(tip.get(0).getString().startsWith("Holds one chicken"));
    }

    @Test
    void refusals() {
        MachineEntity m = hen(p, 0);
        stone(spot);
        stone(p.m_7918_(0, 2, 0));
        // With both release spots blocked, the button is refused and the chicken stays.
        assertFalse(release());
        assertTrue(m.hasChicken());
        ItemStack empty = new ItemStack(CARRIER.get());
        // A carrier without a Chicken tag is not used up.
        farm.use(empty, q, Direction.UP);
        assertEquals(1, empty.m_41613_());
    }
}
