/*
 * Sets up the mod's registries through five deferred registers for blocks, items, block entity
 * types, menus and creative tabs. Static fields only hand them suppliers until the constructor
 * attaches each register to the mod event bus. One conveyor and ten machine blocks are registered,
 * and all the machines share a single MachineEntity type and a single menu type. A static block
 * gives each block a matching BlockItem with a tooltip, and the creative tab lists every block
 * plus the chicken carrier.
 */
package com.welleto;

import java.util.List;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

@Mod("welleto")
public class WelleTo {
    /**
     * Namespace for every register and the prefix inside tooltip keys.
     */
    public static final String ID = "welleto";

    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, ID);
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, ID);
    public static final DeferredRegister<BlockEntityType<?>> ENTITIES = DeferredRegister.create(
            ForgeRegistries.BLOCK_ENTITY_TYPES, ID);
    public static final DeferredRegister<MenuType<?>> MENUS = DeferredRegister.create(Registries.f_256798_, ID);
    public static final DeferredRegister<CreativeModeTab> TABS = DeferredRegister.create(Registries.f_279569_, ID);

    /**
     * FarmMenu sends a kind as its ordinal and maps it back through values(), so both sides rely
     * on this order.
     */
    public enum Kind {
        HENHOUSE, SHEARER, MILKER, CUTTER, SAWMILL, SLAUGHTER, CROP_FARM, IRRIGATOR, COLLECTOR, FEEDER
    }

    public static final RegistryObject<Block> BELT = BLOCKS.register("conveyor", Conveyor::new);
    public static final RegistryObject<Block> HENHOUSE = machine("henhouse", Kind.HENHOUSE);
    public static final RegistryObject<Block> SHEARER = machine("shearer", Kind.SHEARER);
    public static final RegistryObject<Block> MILKER = machine("milker", Kind.MILKER);
    public static final RegistryObject<Block> CUTTER = machine("tree_cutter", Kind.CUTTER);
    public static final RegistryObject<Block> SAWMILL = machine("sawmill", Kind.SAWMILL);
    public static final RegistryObject<Block> SLAUGHTER = machine("slaughterhouse", Kind.SLAUGHTER);
    public static final RegistryObject<Block> CROP_FARM = machine("crop_farm", Kind.CROP_FARM);
    public static final RegistryObject<Block> IRRIGATOR = machine("irrigator", Kind.IRRIGATOR);
    public static final RegistryObject<Block> COLLECTOR = machine("collector", Kind.COLLECTOR);
    public static final RegistryObject<Block> FEEDER = machine("feeder", Kind.FEEDER);
    /**
     * Supplies the valid blocks of the MACHINE entity type, so every FarmMachine must appear here.
     */
    public static final List<RegistryObject<Block>> MACHINES = List.of(HENHOUSE, SHEARER, MILKER, CUTTER,
            SAWMILL, SLAUGHTER, CROP_FARM, IRRIGATOR, COLLECTOR, FEEDER);
    /**
     * MACHINES plus the conveyor, in the order the creative tab lists them and the static block
     * registers their items.
     */
    public static final List<RegistryObject<Block>> ALL = List.of(BELT, HENHOUSE, SHEARER, MILKER, CUTTER,
            SAWMILL, SLAUGHTER, CROP_FARM, IRRIGATOR, COLLECTOR, FEEDER);

    /**
     * The supplier resolves MACHINES only when the register fires, after the blocks themselves
     * exist.
     */
    public static final RegistryObject<BlockEntityType<MachineEntity>> MACHINE = ENTITIES.register("machine",
            () -> BlockEntityType.Builder.m_155273_(MachineEntity::new,
                    MACHINES.stream().map(RegistryObject::get).toArray(Block[]::new)).m_58966_(null));
    public static final RegistryObject<BlockEntityType<BeltEntity>> BELT_ENTITY = ENTITIES.register("conveyor",
            () -> BlockEntityType.Builder.m_155273_(BeltEntity::new, BELT.get()).m_58966_(null));
    public static final RegistryObject<Item> CARRIER = ITEMS.register("chicken_carrier",
            ChickenCarrier::new);
    /**
     * Reads back the position written when FarmMachine opens the screen and builds the client form
     * of FarmMenu.
     */
    public static final RegistryObject<MenuType<FarmMenu>> MENU = MENUS.register("machine",
            () -> IForgeMenuType.create((id, inv, data) -> new FarmMenu(id, inv, data.m_130135_())));

    public static final RegistryObject<CreativeModeTab> FARM_TAB = TABS.register("welleto",
            () -> CreativeModeTab.builder()
                    .m_257941_(Component.m_237115_("itemGroup.welleto"))
                    .m_257737_(() -> new ItemStack(HENHOUSE.get()))
                    .m_257501_((parameters, output) -> {
                        // Entries appear in ALL's order, with the carrier last.
                        ALL.forEach(block -> output.m_246326_(block.get()));
                        output.m_246326_(CARRIER.get());
                    })
                    .m_257652_());

    static {
        // This must stay below ALL's declaration, or ALL would still be null here. Each block gets
        // a BlockItem under the same name, with a tooltip key like "tip.welleto.crop_farm".
        for (RegistryObject<Block> block : ALL) {
            // Each item reuses its block's registry path as its own name.
            ITEMS.register(block.getId().m_135815_(),
                    () -> new BlockItem(block.get(), new Item.Properties()) {
                        public void m_7373_(ItemStack stack, Level level, List<Component> text,
                                TooltipFlag flag) {
                            text.add(Component.m_237115_("tip." + ID + "." + block.getId().m_135815_()));
                        }
                    });
        }
    }

    private static RegistryObject<Block> machine(String id, Kind kind) {
        // The FarmMachine is only built when the supplier runs, each with the kind passed in here.
        return BLOCKS.register(id, () -> new FarmMachine(kind));
    }

    public WelleTo() {
        // Every register must be attached here; one left out would never have its entries
        // registered.
        var bus = FMLJavaModLoadingContext.get().getModEventBus();
        BLOCKS.register(bus);
        ITEMS.register(bus);
        ENTITIES.register(bus);
        MENUS.register(bus);
        TABS.register(bus);
    }
}
