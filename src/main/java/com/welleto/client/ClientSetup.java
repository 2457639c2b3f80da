/*
 * Registers client-only hooks for the mod id "welleto" on the mod event bus. At client setup it
 * binds the mod's menu type to FarmScreen, and it attaches MachineRenderer and BeltRenderer to
 * their block entity types.
 */
package com.welleto.client;

import com.welleto.WelleTo;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

@Mod.EventBusSubscriber(modid = "welleto", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class ClientSetup {
    @SubscribeEvent
    public static void setup(FMLClientSetupEvent event) {
        // The screen binding is queued with enqueueWork, so it runs on the main thread after
        // parallel setup.
        event.enqueueWork(() -> MenuScreens.m_96206_(WelleTo.MENU.get(),
                (menu, inventory, title) -> new FarmScreen(menu, inventory, title)));
    }

    @SubscribeEvent
    public static void renderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerBlockEntityRenderer(WelleTo.MACHINE.get(), MachineRenderer::new);
        event.registerBlockEntityRenderer(WelleTo.BELT_ENTITY.get(), BeltRenderer::new);
    }
}
