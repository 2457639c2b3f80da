/*
 * build first checks every column of the footprint and returns false before changing anything if
 * one fails. It then clears six layers, lays a new floor and places a closed belt loop, the
 * machines, a farm plot, corner posts and two animals. Machines go through put, which sets the
 * block with a facing and returns its block entity so slots can be stocked. The command runs build
 * at an origin offset from the caller and reports the outcome.
 */
package com.welleto;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Chicken;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.entity.animal.Sheep;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.FarmBlock;
import net.minecraft.world.level.block.HopperBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Creative shortcut for commissioning the mod. The command builds a 14x14 cell with livestock,
 * conveyor lines, a hopper, farmland and machines already stocked.
 */
@Mod.EventBusSubscriber(modid = "welleto")
public final class FactoryDemo {

    /**
     * Registers /welleto demo, which needs permission level 2 and builds around the player
     * who ran it.
     */
    @SubscribeEvent
    public static void commands(RegisterCommandsEvent event) {
        event.getDispatcher().register(Commands.m_82127_("welleto")
                .then(Commands.m_82127_("demo")
                        .requires(source -> source.m_6761_(2))
                        .executes(context -> {
                            CommandSourceStack source = context.getSource();
                            // Throws when the source is not a player, which the command system
                            // reports as a failure.
                            ServerPlayer player = source.m_81375_();
                            // The cell spans x from -6 to +7 and z from -18 to -5 relative to the
                            // player, so its nearest row lies five blocks north of them, at their
                            // own height.
                            BlockPos origin = player.m_20183_().m_7918_(-6, 0, -18);
                            // Returns 0 with an error when the area is unsuitable, and 1 on
                            // success.
                            if (!build(source.m_81372_(), origin)) {
                                source.m_81352_(Component.m_237115_("message.welleto.demo_blocked"));
                                return 0;
                            }
                            source.m_288197_(() -> Component.m_237115_("message.welleto.demo_ready"), false);
                            return 1;
                        })));
    }

    public static boolean build(ServerLevel level, BlockPos origin) {
        for (int x = 0; x < 14; x++) {
            for (int z = 0; z < 14; z++) {
                BlockPos floor = origin.m_7918_(x, -1, z);
                // Every floor cell must be loaded and free of block entities, and its block must
                // carry a block tag or be one particular block.
                if (!level.m_46805_(floor) || level.m_7702_(floor) != null) {
                    return false;
                }
                BlockState state = level.m_8055_(floor);
                if (!(state.m_204336_(BlockTags.f_144274_) || state.m_60713_(Blocks.f_50069_))) {
                    return false;
                }
                for (int y = 0; y < 6; y++) {
                    BlockPos space = origin.m_7918_(x, y, z);
                    BlockState replaceable = level.m_8055_(space);
                    // Each of the six cells above must hold no block entity and no fluid and must
                    // be air or replaceable; one failing cell rejects the whole build.
                    if (level.m_7702_(space) != null
                            || !replaceable.m_60819_().m_76178_()
                            || !(replaceable.m_60795_() || replaceable.m_247087_())) {
                        return false;
                    }
                }
            }
        }

        // Runs only once all 196 columns have passed: non-air blocks in the six layers become air
        // and the whole floor layer is replaced.
        for (int x = 0; x < 14; x++) {
            for (int z = 0; z < 14; z++) {
                for (int y = 0; y < 6; y++) {
                    if (!level.m_8055_(origin.m_7918_(x, y, z)).m_60795_()) {
                        level.m_46597_(origin.m_7918_(x, y, z), Blocks.f_50016_.m_49966_());
                    }
                }
                level.m_46597_(origin.m_7918_(x, -1, z), Blocks.f_50741_.m_49966_());
            }
        }
        // The loop runs clockwise seen from above: east along z 4, south down x 10, west along z 7
        // and north up x 2. The corner tiles face the next leg, so the loop closes.
        for (int x = 2; x <= 10; x++) {
            belt(level, origin.m_7918_(x, 0, 4), x == 10 ? Direction.SOUTH : Direction.EAST);
            belt(level, origin.m_7918_(x, 0, 7), x == 2 ? Direction.NORTH : Direction.WEST);
        }
        for (int z = 5; z <= 6; z++) {
            belt(level, origin.m_7918_(2, 0, z), Direction.NORTH);
            belt(level, origin.m_7918_(10, 0, z), Direction.SOUTH);
        }
        // A spur at x 11 faces west into the loop and sits in front of the sawmill at x 12, which
        // also faces west.
        belt(level, origin.m_7918_(11, 0, 4), Direction.WEST);

        // The henhouse at x 1 faces east toward the loop's first tile.
        MachineEntity henhouse = put(level, origin.m_7918_(1, 0, 4), WelleTo.HENHOUSE.get(), Direction.EAST);
        Chicken chicken = EntityType.f_20555_.m_20615_(level);
        // The chicken is never added to the world. Its data is written into the henhouse's chicken
        // field, and sync is called after stocking.
        chicken.m_20223_(henhouse.chicken);
        henhouse.items.setStackInSlot(0, new ItemStack(Items.f_42404_, 32));
        henhouse.sync();

        // These five machines sit inside the loop, between belt rows 4 and 7.
        MachineEntity shearer = put(level, origin.m_7918_(5, 0, 5), WelleTo.SHEARER.get(), Direction.NORTH);
        shearer.items.setStackInSlot(0, new ItemStack(Items.f_42574_));
        MachineEntity milker = put(level, origin.m_7918_(7, 0, 5), WelleTo.MILKER.get(), Direction.NORTH);
        milker.items.setStackInSlot(0, new ItemStack(Items.f_42446_, 16));
        MachineEntity slaughter = put(level, origin.m_7918_(9, 0, 6), WelleTo.SLAUGHTER.get(), Direction.SOUTH);
        slaughter.items.setStackInSlot(0, new ItemStack(Items.f_42383_));
        MachineEntity collector = put(level, origin.m_7918_(7, 0, 6), WelleTo.COLLECTOR.get(), Direction.SOUTH);
        // A south-facing hopper replaces the floor under the collector, and a chest replaces the
        // floor south of that, under belt tile (7, 7).
        level.m_46597_(collector.m_58899_().m_7495_(), Blocks.f_50332_.m_49966_().m_61124_(HopperBlock.f_54021_, Direction.SOUTH));
        level.m_46597_(collector.m_58899_().m_7495_().m_122019_(), Blocks.f_50087_.m_49966_());

        MachineEntity feeder = put(level, origin.m_7918_(4, 0, 6), WelleTo.FEEDER.get(), Direction.NORTH);
        feeder.items.setStackInSlot(0, new ItemStack(Items.f_42405_, 32));
        MachineEntity sawmill = put(level, origin.m_7918_(12, 0, 4), WelleTo.SAWMILL.get(), Direction.WEST);
        sawmill.items.setStackInSlot(0, new ItemStack(Items.f_41837_, 8));

        // The farming plot becomes wet farmland.
        for (int x = 3; x <= 7; x++) {
            for (int z = 8; z <= 12; z++) {
                level.m_46597_(origin.m_7918_(x, -1, z), Blocks.f_50093_.m_49966_().m_61124_(FarmBlock.f_53243_, 7));
            }
        }
        MachineEntity cropFarm = put(level, origin.m_7918_(5, 0, 13), WelleTo.CROP_FARM.get(), Direction.NORTH);
        cropFarm.items.setStackInSlot(0, new ItemStack(Items.f_42387_));
        cropFarm.items.setStackInSlot(1, new ItemStack(Items.f_42620_, 32));
        // The crop farm, irrigator and cutter have ejectToBelt turned off; none of them borders
        // the belt loop.
        cropFarm.ejectToBelt = false;
        MachineEntity irrigator = put(level, origin.m_7918_(5, 0, 10), WelleTo.IRRIGATOR.get(), Direction.NORTH);
        irrigator.items.setStackInSlot(0, new ItemStack(Items.f_42447_));
        irrigator.ejectToBelt = false;

        MachineEntity cutter = put(level, origin.m_7918_(12, 0, 10), WelleTo.CUTTER.get(), Direction.NORTH);
        cutter.items.setStackInSlot(0, new ItemStack(Items.f_42799_));
        cutter.ejectToBelt = false;

        int[][] posts = {{0, 0}, {13, 0}, {0, 13}, {13, 13}};
        for (int[] post : posts) {
            level.m_46597_(origin.m_7918_(post[0], 0, post[1]), Blocks.f_50132_.m_49966_());
            level.m_46597_(origin.m_7918_(post[0], 1, post[1]), Blocks.f_50141_.m_49966_());
        }

        // The sheep and cow are spawned last, at belt surface height on row 4 at x 4.5 and 6.5, so
        // they stand inside belt tiles' rider range at once.
        Sheep sheep = EntityType.f_20520_.m_20615_(level);
        sheep.m_6034_(origin.m_123341_() + 4.5, origin.m_123342_() + Conveyor.HEIGHT, origin.m_123343_() + 4.5);
        level.m_7967_(sheep);
        Cow cow = EntityType.f_20557_.m_20615_(level);
        cow.m_6034_(origin.m_123341_() + 6.5, origin.m_123342_() + Conveyor.HEIGHT, origin.m_123343_() + 4.5);
        level.m_7967_(cow);
        return true;
    }

    /**
     * Belts are set straight from the default state with only the facing changed, so placement
     * logic does not run here.
     */
    private static void belt(ServerLevel level, BlockPos pos, Direction facing) {
        level.m_46597_(pos, WelleTo.BELT.get().m_49966_().m_61124_(Conveyor.FACING, facing));
    }

    /**
     * The block must create a MachineEntity at pos, because the fetched block entity is cast to
     * it.
     */
    private static MachineEntity put(ServerLevel level, BlockPos pos, Block block, Direction facing) {
        level.m_46597_(pos, block.m_49966_().m_61124_(BlockStateProperties.f_61374_, facing));
        return (MachineEntity) level.m_7702_(pos);
    }
}
