// Stand-in for Minecraft's Items.
package net.minecraft.world.item;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.registries.ForgeRegistries;

public final class Items {
    public static final Item f_41852_ = item("air");
    /**
     * Logs and saplings are plain Items here, not block items as in Minecraft.
     */
    public static final Item f_41837_ = item("oak_log");
    public static final Item f_41838_ = item("spruce_log");
    public static final Item f_41839_ = item("birch_log");
    public static final Item f_41840_ = item("jungle_log");
    public static final Item f_41841_ = item("acacia_log");
    public static final Item f_41842_ = item("dark_oak_log");
    public static final Item f_220179_ = item("mangrove_log");
    public static final Item f_271090_ = item("cherry_log");
    public static final Item f_42799_ = item("oak_sapling");
    public static final Item f_42800_ = item("spruce_sapling");
    public static final Item f_42801_ = item("birch_sapling");
    public static final Item f_41826_ = item("jungle_sapling");
    public static final Item f_41827_ = item("acacia_sapling");
    public static final Item f_41828_ = item("dark_oak_sapling");
    public static final Item f_220175_ = item("mangrove_propagule");
    public static final Item f_271375_ = item("cherry_sapling");
    /**
     * A plain Item here, not a block item for the hopper as in Minecraft.
     */
    public static final Item f_42155_ = item("hopper");
    public static final Item f_42383_ = register("iron_sword", new SwordItem(new Item.Properties().durability(250)));
    public static final Item f_42387_ = register("iron_hoe", new HoeItem(new Item.Properties().durability(250)));
    public static final Item f_42574_ = register("shears", new ShearsItem(new Item.Properties().durability(238)));
    public static final Item f_42404_ = register("wheat_seeds", new BlockItem(Blocks.f_50092_, new Item.Properties()));
    public static final Item f_42733_ = register("beetroot_seeds", new BlockItem(Blocks.f_50444_, new Item.Properties()));
    public static final Item f_42619_ = register("carrot", new BlockItem(Blocks.f_50249_, new Item.Properties()));
    public static final Item f_42620_ = register("potato", new BlockItem(Blocks.f_50250_, new Item.Properties()));
    /**
     * Melon and pumpkin seeds are plain Items here, not Minecraft's block items for their stems.
     */
    public static final Item f_42578_ = item("melon_seeds");
    public static final Item f_42577_ = item("pumpkin_seeds");
    public static final Item f_42405_ = item("wheat");
    public static final Item BEETROOT = item("beetroot");
    public static final Item f_42446_ = register("bucket", new Item(new Item.Properties().m_41487_(16)));
    /**
     * Set with no crafting remainder here, while Minecraft's water and milk buckets leave an empty
     * bucket.
     */
    public static final Item f_42447_ = register("water_bucket", new Item(new Item.Properties().m_41487_(1)));
    public static final Item f_42455_ = register("milk_bucket", new Item(new Item.Properties().m_41487_(1)));
    public static final Item f_42521_ = register("egg", new Item(new Item.Properties().m_41487_(16)));
    public static final Item f_42655_ = item("lead");
    /**
     * Raw meats here carry no food properties, unlike Minecraft's.
     */
    public static final Item f_42579_ = item("beef");
    public static final Item PORKCHOP = item("porkchop");
    public static final Item MUTTON = item("mutton");
    public static final Item CHICKEN = item("chicken");
    public static final Item RABBIT = item("rabbit");

    static {
        for (String wood : List.of("oak", "spruce", "birch", "jungle", "acacia", "dark_oak", "mangrove", "cherry",
                "crimson", "warped")) {
            boolean fungus = wood.equals("crimson") || wood.equals("warped");
            item(wood + "_planks");
            if (fungus) item(wood + "_stem");
            String wood2 = fungus ? "_hyphae" : "_wood";
            item(wood + wood2);
            item("stripped_" + wood + (fungus ? "_stem" : "_log"));
            item("stripped_" + wood + wood2);
        }
        for (DyeColor colour : DyeColor.values()) item(colour.m_41065_() + "_wool");
    }

    private static Item item(String id) { return register(id, new Item(new Item.Properties())); }

    private static Item register(String id, Item item) {
        ForgeRegistries.ITEMS.register(new ResourceLocation(id), item);
        return item;
    }
}
