// Stand-in for Minecraft's Blocks.
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraftforge.registries.ForgeRegistries;

public final class Blocks {
    public static final Block f_50016_ = register("air", new Block(Properties.m_284310_().air()));
    public static final Block f_50069_ = register("stone", new Block(Properties.m_284310_()));
    public static final Block f_50493_ = register("dirt", new Block(Properties.m_284310_()));
    public static final Block f_50440_ = register("grass_block", new Block(Properties.m_284310_()));
    public static final Block f_50093_ = register("farmland", new FarmBlock());
    public static final Block f_50741_ = register("spruce_planks", new Block(Properties.m_284310_()));
    public static final Block f_50087_ = register("chest", new ChestBlock());
    public static final Block f_50332_ = register("hopper", new HopperBlock());
    /**
     * A plain full cube here; Minecraft's fence connects to neighbours and has a taller collision
     * box.
     */
    public static final Block f_50132_ = register("oak_fence", new Block(Properties.m_284310_()));
    /**
     * Gives no light here; Minecraft's glowstone has light level 15.
     */
    public static final Block f_50141_ = register("glowstone", new Block(Properties.m_284310_()));
    /** Gives a neighbour signal to each block beside it. */
    public static final Block REDSTONE_BLOCK = register("redstone_block", new Block(Properties.m_284310_()));
    public static final Block f_50092_ = register("wheat", new CropBlock(() -> Items.f_42405_));
    public static final Block f_50249_ = register("carrots", new CropBlock(() -> Items.f_42619_));
    public static final Block f_50250_ = register("potatoes", new CropBlock(() -> Items.f_42620_));
    public static final Block f_50444_ = register("beetroots", new BeetrootBlock(() -> Items.BEETROOT));

    private static Block register(String id, Block block) {
        ForgeRegistries.BLOCKS.register(new ResourceLocation(id), block);
        return block;
    }
}
