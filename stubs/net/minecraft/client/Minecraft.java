// Stand-in for Minecraft's client.
package net.minecraft.client;

import java.util.*;
import java.util.function.Function;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.*;
import net.minecraft.client.renderer.entity.*;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.player.Player;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    /** The GUI's size in scaled pixels. */
    public static final int GUI_WIDTH = 240, GUI_HEIGHT = 280;
    public ClientLevel f_91073_;
    public Player player;
    public MultiPlayerGameMode f_91072_;
    public Screen screen;
    private final ItemRenderer itemRenderer = new ItemRenderer();
    private final EntityRenderDispatcher entityRenderDispatcher = new EntityRenderDispatcher();
    private final Map<ResourceLocation, TextureAtlasSprite> sprites = new HashMap<>();

    public static Minecraft m_91087_() { return INSTANCE; }

    /** Joins the server as its player: a client level that mirrors the server's blocks from now on. */
    public void join(ServerLevel level, ServerPlayer server) {
        f_91073_ = new ClientLevel();
        level.client = f_91073_;
        player = new Player(f_91073_);
        f_91072_ = new MultiPlayerGameMode(server);
        screen = null;
    }

    public void setScreen(Screen screen) {
        this.screen = screen;
        if (screen != null) screen.init(this, GUI_WIDTH, GUI_HEIGHT);
    }

    public ItemRenderer m_91291_() { return itemRenderer; }

    public EntityRenderDispatcher m_91290_() { return entityRenderDispatcher; }

    /** Sprites of the one atlas, each a 1/32 cell, placed as they are first asked for. */
    public Function<ResourceLocation, TextureAtlasSprite> m_91258_(ResourceLocation atlas) {
        return name -> sprites.computeIfAbsent(name, n -> new TextureAtlasSprite(n, sprites.size() % 32 / 32F, sprites.size() / 32 / 32F, 1 / 32F));
    }
}
