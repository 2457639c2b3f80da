/*
 * Drives one scripted session against the mod and prints what happens. It loads the mod and lists
 * each block, item, block entity type and menu type whose key's m_135827_ part equals the loaded
 * id, plus every creative tab. It then lays a stone floor, adds a player who joins the client and
 * runs /welleto demo at permission 2. Server and client tick together 1200 times, and the machines
 * in the demo's area, any chest beside them and the nearby animals are reported. Last, the player
 * uses the henhouse, and its screen is drawn and written to target/henhouse-screen.png.
 */
package com.welleto.example;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import com.welleto.MachineEntity;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.items.ItemStackHandler;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;

/**
 * Does the host's part of a short session: loads the mod, prints what it registered, lets an
 * operator run /welleto demo on a stone floor, runs the farm for a minute of game time and saves
 * the henhouse's screen as a PNG.
 */
public final class Main {
    public static void main(String[] args) throws Exception {
        // load returns the mod's id, which LoadingTest expects to be "welleto"; every listing
        // below keeps only keys whose m_135827_ part equals it.
        String mod = ModLoader.load();
        print("block", ForgeRegistries.BLOCKS, mod);
        for (Item item : ForgeRegistries.ITEMS.getValues()) {
            if (!ForgeRegistries.ITEMS.getKey(item).m_135827_().equals(mod)) continue;
            List<Component> tooltip = new ArrayList<>();
            // The level argument is null and the list starts empty, so the get(0) below needs
            // every listed item to add at least one line or it throws.
            item.m_7373_(new ItemStack(item), null, tooltip, TooltipFlag.NORMAL);
            System.out.println("item " + ForgeRegistries.ITEMS.getKey(item) + " \"" + Component.m_237115_(item.getDescriptionId())
                    + "\": " + tooltip.get(0).getString());
        }
        print("block entity type", ForgeRegistries.BLOCK_ENTITY_TYPES, mod);
        print("menu type", Registries.f_256798_, mod);
        // Unlike the registries above, tabs are not filtered by the mod's id.
        for (CreativeModeTab tab : Registries.f_279569_.getValues())
            System.out.println("creative tab \"" + tab.getDisplayName() + "\" (icon " + tab.getIconItem().m_41720_() + "): "
                    + tab.getDisplayItems());

        ServerLevel level = new ServerLevel();
        // The floor spans x -8 to 8 and z -20 to 2 at y 63, reaching past the x -6 to 7, z -18 to
        // -5 area scanned after the run.
        for (int x = -8; x <= 8; x++)
            for (int z = -20; z <= 2; z++) level.m_46597_(new BlockPos(x, 63, z), Blocks.f_50069_.m_49966_());
        ServerPlayer player = new ServerPlayer(level);
        player.m_6034_(0.5, 64, 0.5);
        level.m_7967_(player);
        Minecraft.m_91087_().join(level, player);
        // Permission 2 is needed: in DemoTest a source at level 1 gets one message and nothing is
        // built.
        CommandSourceStack operator = new CommandSourceStack(player, level, 2);
        new Commands().performPrefixedCommand(operator, "/welleto demo");
        System.out.println("/welleto demo: " + operator.messages);
        // Each pass ticks the server level and then the client's f_91073_, so 1200 passes are a
        // minute of game time at 20 ticks a second.
        for (int tick = 0; tick < 1200; tick++) {
            level.tick();
            Minecraft.m_91087_().f_91073_.tick();
        }
        System.out.println("after " + level.m_46467_() + " ticks:");
        // Stays null if the scan finds no henhouse, and moving the player beside it then throws a
        // NullPointerException.
        BlockPos henhouse = null;
        for (int x = -6; x <= 7; x++)
            for (int z = -18; z <= -5; z++)
                if (level.m_7702_(new BlockPos(x, 64, z)) instanceof MachineEntity machine) {
                    if (machine.kind() == com.welleto.WelleTo.Kind.HENHOUSE) henhouse = machine.m_58899_();
                    // Outputs start at slot 2; slots 0 and 1 are inputs, such as the hoe and seeds
                    // that ClientTest puts into a crop farm.
                    System.out.println("  " + machine.kind() + " at " + machine.m_58899_() + ": " + machine.status + ", outputs "
                            + stacks(machine.items, 2));
                    // The demo's hopper under the collector fills the chest beside it.
                    if (level.m_7702_(machine.m_58899_().m_7495_().m_122019_()) instanceof ChestBlockEntity chest)
                        System.out.println("  chest at " + chest.m_58899_() + ": " + stacks(chest.items, 0));
                }
        for (Animal animal : level.m_45976_(Animal.class, new AABB(-20, 60, -30, 20, 70, 10)))
            System.out.println("  " + animal.m_6095_().id + " at " + animal.m_20182_());

        // The player walks up to the henhouse and opens it; the client draws its screen.
        player.m_6034_(henhouse.m_123341_() + 0.5, 64, henhouse.m_123343_() + 2.5);
        // Two blocks south of the henhouse it is within reach; hitting its centre on the up face
        // opens its menu and, on the client, its screen.
        player.useItemOn(InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.m_82539_(henhouse), Direction.UP, henhouse, false));
        Minecraft client = Minecraft.m_91087_();
        // Ticked once before drawing so the buttons take the machine's current state; ClientTest
        // shows that labels change only after a tick.
        client.screen.tick();
        GuiGraphics graphics = new GuiGraphics(Minecraft.GUI_WIDTH, Minecraft.GUI_HEIGHT);
        client.screen.m_88315_(graphics, 0, 0, 0);
        File png = new File("target/henhouse-screen.png");
        png.getParentFile().mkdirs();
        ImageIO.write(graphics.image, "png", png);
        System.out.println("saved the henhouse screen to " + png + ": " + graphics.texts);
    }

    /**
     * Gathers the stacks from slot from up to the last slot, in slot order, skipping those for
     * which m_41619_ is true; a from past the end gives an empty list.
     */
    private static List<ItemStack> stacks(ItemStackHandler items, int from) {
        List<ItemStack> stacks = new ArrayList<>();
        for (int slot = from; slot < items.getSlots(); slot++)
            if (!items.getStackInSlot(slot).m_41619_()) stacks.add(items.getStackInSlot(slot));
        return stacks;
    }

    private static <T> void print(String what, ForgeRegistry<T> registry, String mod) {
        for (T value : registry.getValues())
            if (registry.getKey(value).m_135827_().equals(mod)) System.out.println(what + " " + registry.getKey(value));
    }
}
