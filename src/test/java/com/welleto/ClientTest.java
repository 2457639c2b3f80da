/*
 * Checks the client side of the machines: the menu and FarmScreen opened by an empty-hand use, the
 * buttons each kind shows, what the screen draws, and the vertices the machine and belt renderers
 * emit. open goes through Farm.use, so the server menu ends up in f.player.containerMenu and the
 * client's in Minecraft's screen, linked by the server menu's remote field. draw and render give
 * each check a fresh canvas or buffer.
 */
package com.welleto;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.ref.WeakReference;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.mojang.blaze3d.vertex.PoseStack;
import com.welleto.client.FarmScreen;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.*;
import net.minecraft.core.*;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Chicken;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;

class ClientTest {
    final Farm f = new Farm();
    /**
     * Pixel value the progress bar is checked against; the screen test finds the bar's right end
     * by where this value stops.
     */
    static final int BAR = 0xFF5CAA72;

    BlockPos at(int x) { return new BlockPos(x, 64, 4); }

    FarmScreen open(BlockPos p) {
        f.use(ItemStack.f_41583_, p, Direction.UP);
        return (FarmScreen) Minecraft.m_91087_().screen;
    }

    GuiGraphics draw(BlockPos p) {
        GuiGraphics g = new GuiGraphics(Minecraft.GUI_WIDTH, Minecraft.GUI_HEIGHT);
        open(p).m_88315_(g, 0, 0, 0);
        return g;
    }

    <T extends BlockEntity> List<MultiBufferSource.Vertex> render(BlockEntityRenderer<T> r, T e) {
        var b = new MultiBufferSource.BufferSource();
        r.m_6922_(e, 0, new PoseStack(), b, 15, 0);
        return b.vertices;
    }

    /** Renders a henhouse holding a chicken in a world of its own, then joins this test's world again. */
    WeakReference<MachineEntity> leftHenhouse(BlockEntityRenderer<MachineEntity> r) {
        // Kept in its own method so no local in renderers() refers to h or its Farm, which lets
        // the collection loop there show that rendering left nothing holding on to it.
        Farm other = new Farm();
        MachineEntity h = other.machine(WelleTo.HENHOUSE.get(), at(0));
        h.capture(other.spawn(EntityType.f_20555_, 3, 64, 0));
        render(r, h);
        // Rejoins so that later opens and renders use this test's world and player.
        Minecraft.m_91087_().join(f.level, f.player);
        return new WeakReference<>(h);
    }

    List<Boolean> shown(FarmScreen s) { return s.widgets.stream().map(b -> b.f_93624_).toList(); }

    /** Use opens menu and screen; slots, inputs, shift-click, validity. */
    @Test
    void menu() {
        MachineEntity m = f.machine(WelleTo.CROP_FARM.get(), at(0));
        FarmMenu cm = open(at(0)).m_6262_(), sm = (FarmMenu) f.player.containerMenu;
        assertSame(cm, sm.remote);
        // Each row is menu slot, x, y; packing x * 1000 + y checks both in one assertion, e.g.
        // slot 44 at (168, 248) gives 168248.
        for (int[] s : new int[][] {{1, 24, 70}, {5, 158, 42}, {6, 104, 60}, {9, 24, 190}, {44, 168, 248}})
            assertEquals(s[1] * 1000 + s[2], cm.f_38839_.get(s[0]).f_40220_ * 1000 + cm.f_38839_.get(s[0]).f_40221_);
        ItemStack hoe = new ItemStack(Items.f_42387_), seeds = new ItemStack(Items.f_42404_);
        for (FarmMenu menu : List.of(sm, cm)) {
            // On both the server and the client menu, slot 0 takes the hoe but not seeds, slot 1
            // takes seeds and slot 2 refuses the hoe.
            assertTrue(menu.f_38839_.get(0).m_5857_(hoe) && menu.f_38839_.get(1).m_5857_(seeds));
            assertFalse(menu.f_38839_.get(0).m_5857_(seeds) || menu.f_38839_.get(2).m_5857_(hoe));
        }
        m.items.setStackInSlot(2, new ItemStack(Items.f_42405_, 5));
        // m_7648_ on slot 2 hands back the 5 outputs, which land in player inventory slot 8 (menu
        // slot 44); the 10 seeds from menu slot 9 go to input slot 1.
        assertEquals(5, sm.m_7648_(f.player, 2).m_41613_());
        f.player.inventory.m_6836_(9, new ItemStack(Items.f_42404_, 10));
        sm.m_7648_(f.player, 9);
        assertEquals(10, m.items.getStackInSlot(1).m_41613_());
        // No machine slot takes those outputs back, so m_7648_ on slot 44 returns an empty stack
        // and they stay where they are.
        assertTrue(sm.m_7648_(f.player, 44).m_41619_());
        assertEquals(5, f.player.inventory.getItem(8).m_41613_());
        // Valid with the player 4 blocks along z from the block's centre, invalid at 8.5 blocks,
        // and invalid once the block is gone even back at 4.
        assertTrue(sm.m_6875_(f.player));
        f.player.m_6034_(0.5, 64, 13);
        assertFalse(sm.m_6875_(f.player));
        f.player.m_6034_(0.5, 64, 8.5);
        f.level.m_46597_(at(0), Blocks.f_50016_.m_49966_());
        assertFalse(sm.m_6875_(f.player));
    }

    /** Buttons per kind change the machine and relabel. */
    @Test
    void buttons() {
        MachineEntity m = f.machine(WelleTo.SLAUGHTER.get(), at(0));
        FarmScreen s = open(at(0));
        var w = s.widgets;
        // A slaughterhouse shows buttons 0 and 1 but not 2; clicks change the machine at once,
        // while the labels follow only after tick.
        assertEquals(List.of(true, true, false), shown(s));
        assertTrue(w.get(1).mouseClicked(30, 170) && w.get(0).mouseClicked(30, 150));
        assertTrue(m.enabled && !m.ejectToBelt);
        s.tick();
        assertEquals("Slaughter: on", w.get(1).getMessage().getString());
        assertEquals("Output: keep inside", w.get(0).getMessage().getString());
        MachineEntity h = f.machine(WelleTo.HENHOUSE.get(), at(-2));
        s = open(at(-2));
        // A henhouse shows buttons 0 and 2, and button 2 stays inactive until it holds a chicken;
        // after the release and a tick, it is inactive again.
        assertEquals(List.of(true, false, true), shown(s));
        assertFalse(s.widgets.get(2).f_93623_);
        h.capture(f.spawn(EntityType.f_20555_, 3, 64, 0));
        s = open(at(-2));
        assertTrue(s.widgets.get(2).mouseClicked(30, 170));
        assertFalse(h.hasChicken());
        s.tick();
        assertFalse(s.widgets.get(2).f_93623_);
        f.machine(WelleTo.COLLECTOR.get(), at(-4));
        assertEquals(List.of(false, false, false), shown(open(at(-4))));
    }

    /** Labels, status, help, water and progress bar. */
    @Test
    void screen() {
        MachineEntity m = f.machine(WelleTo.IRRIGATOR.get(), at(0));
        // 130 ticks show as "Water: 6 s", so the half second of 6.5 s is dropped.
        m.waterTicks = 130;
        m.status = MachineEntity.Status.NEEDS_WATER;
        GuiGraphics g = draw(at(0));
        String all = String.join(" ", g.texts);
        for (String s : List.of("Irrigator", "Inventory", "Inputs", "Outputs", "Needs water", "Water: 6 s",
                "Keeps the 9x9 farmland below moist."))
            assertTrue(all.contains(s), s);
        // No bar pixel here at animTicks 0; at 24 the bar ends at x 131, and a cutter at
        // treeGrowth 300 ends at x 149.
        assertNotEquals(BAR, g.image.getRGB(114, 88));
        m.animTicks = 24;
        g = draw(at(0));
        assertTrue(g.image.getRGB(131, 88) == BAR && g.image.getRGB(132, 88) != BAR);
        f.machine(WelleTo.CUTTER.get(), at(-2)).treeGrowth = 300;
        g = draw(at(-2));
        assertTrue(g.image.getRGB(149, 88) == BAR && g.image.getRGB(150, 88) != BAR);
    }

    /** Parts per kind, chicken (let go with its world), egg early in a pulse, items, tree, rollers. */
    @Test
    void renderers() {
        BlockEntityRenderer<MachineEntity> r = BlockEntityRenderers.create(WelleTo.MACHINE.get());
        // Box counts per machine in MACHINES order; MovingParts writes 6 faces of 4 vertices, so
        // each box adds 24 vertices, e.g. 14 boxes give 336.
        int[] boxes = {1, 5, 3, 4, 14, 2, 6, 2, 1, 1};
        MachineEntity[] e = new MachineEntity[10];
        for (int i = 0; i < 10; i++) {
            e[i] = f.machine(WelleTo.MACHINES.get(i).get(), new BlockPos(2 * i - 9, 64, 0));
            assertEquals(boxes[i] * 24, render(r, e[i]).size());
        }
        WeakReference<MachineEntity> left = leftHenhouse(r);
        var birds = Minecraft.m_91087_().m_91290_().renderer.drawn;
        var items = Minecraft.m_91087_().m_91291_().drawn;
        birds.clear();
        items.clear();
        // Up to nine collections, stopping early once the reference clears, which the next line
        // then requires.
        for (int i = 0; i < 9 && left.get() != null; i++) System.gc();
        assertNull(left.get());
        e[0].capture(f.spawn(EntityType.f_20555_, -9, 64, 3));
        e[0].animTicks = 10;
        render(r, e[0]);
        assertTrue(birds.get(0) instanceof Chicken && items.isEmpty());
        e[0].animTicks = 20;
        render(r, e[0]);
        e[2].animTicks = 10;
        render(r, e[2]);
        // At animTicks 10 the henhouse drew its chicken and no item; the first logged item comes
        // from it at 20 and the second from the third machine at 10.
        assertEquals(List.of(Items.f_42521_, Items.f_42455_), items.stream().map(d -> d.stack().m_41720_()).toList());
        e[3].treeGrowth = 60;
        // Vertex 4 is the first corner of the first box's up face, so it sits at that box's top;
        // raising treeGrowth from 60 to 600 lifts it 0.36.
        float low = render(r, e[3]).get(4).position().y;
        e[3].treeGrowth = 600;
        assertEquals(0.36, render(r, e[3]).get(4).position().y - low, 1e-4);
        BlockEntityRenderer<BeltEntity> belt = BlockEntityRenderers.create(WelleTo.BELT_ENTITY.get());
        f.place(WelleTo.BELT.get(), at(2), 180);
        BeltEntity b = (BeltEntity) f.level.m_7702_(at(2));
        // Unpowered, two renders 3 ticks apart differ; after a redstone block at at(3) powers the
        // belt, they match. Each render has 48 vertices, or two boxes.
        for (int powered = 0; powered < 2; powered++) {
            var before = render(belt, b);
            f.tick(3);
            assertEquals(48, before.size());
            assertEquals(powered == 1, before.equals(render(belt, b)));
            f.level.m_46597_(at(3), Blocks.REDSTONE_BLOCK.m_49966_());
        }
    }
}
