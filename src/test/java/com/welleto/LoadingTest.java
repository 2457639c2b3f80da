/*
 * Checks what loading the mod registers: the id "welleto", eleven blocks in a fixed order, each
 * with a block item of the same name, the counts of block entity types and menu types, the first
 * creative tab's contents, and one tooltip and display name.
 */
package com.welleto;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;

class LoadingTest {
    @Test
    void registersTheModsContentAndTabInOrder() {
        assertEquals("welleto", ModLoader.load());
        List<String> blocks = ForgeRegistries.BLOCKS.getValues().stream().map(b -> ForgeRegistries.BLOCKS.getKey(b))
                .filter(id -> id.m_135827_().equals("welleto")).map(ResourceLocation::m_135815_).toList();
        // The mod's blocks must come back in exactly this order.
        assertEquals(List.of("conveyor", "henhouse", "shearer", "milker", "tree_cutter", "sawmill", "slaughterhouse",
                "crop_farm", "irrigator", "collector", "feeder"), blocks);
        for (String id : blocks) {
            Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation("welleto", id));
            // Each item under a block's id is a BlockItem for that same block.
            assertEquals(ForgeRegistries.BLOCKS.getValue(new ResourceLocation("welleto", id)), ((BlockItem) item).getBlock());
        }
        // These count whole registries, so two block entity types and one menu type are all that
        // are registered.
        assertEquals(2, ForgeRegistries.BLOCK_ENTITY_TYPES.getValues().size());
        assertEquals(1, Registries.f_256798_.getValues().size());
        // The first tab lists the item of each block in WelleTo.ALL, in order, with the carrier
        // last.
        List<Item> tab = Registries.f_279569_.getValues().iterator().next().getDisplayItems().stream().map(ItemStack::m_41720_).toList();
        List<Item> expected = new ArrayList<>(WelleTo.ALL.stream().map(block -> block.get().m_5456_()).toList());
        expected.add(WelleTo.CARRIER.get());
        assertEquals(expected, tab);
        List<Component> tooltip = new ArrayList<>();
        // The tooltip is asked for with a null level.
        WelleTo.CROP_FARM.get().m_5456_().m_7373_(new ItemStack(WelleTo.CROP_FARM.get()), null, tooltip, TooltipFlag.NORMAL);
        assertEquals("Harvests and replants wheat, beetroots, carrots and potatoes in the 5x5 field in front of it.",
                tooltip.get(0).getString());
        assertEquals("Crop Farm", WelleTo.CROP_FARM.get().m_49954_().getString());
    }
}
