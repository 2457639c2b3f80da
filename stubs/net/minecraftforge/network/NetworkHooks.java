// Stand-in for Forge's NetworkHooks.
package net.minecraftforge.network;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.inventory.AbstractContainerMenu;

public final class NetworkHooks {
    public static void openScreen(ServerPlayer player, MenuProvider provider, BlockPos pos) {
        // Builds both menus in one process, where Forge sends the client an open-screen packet.
        AbstractContainerMenu menu = provider.m_7208_(++player.containerCounter, player.inventory, player);
        player.containerMenu = menu;
        Minecraft client = Minecraft.m_91087_();
        if (client.player == null) return;
        FriendlyByteBuf data = new FriendlyByteBuf();
        data.writeBlockPos(pos);
        menu.remote = menu.getType().create(menu.f_38840_, client.player.inventory, data);
        menu.m_38946_();
        client.setScreen(MenuScreens.create(menu.getType(), menu.remote, client.player.inventory, provider.m_5446_()));
    }
}
