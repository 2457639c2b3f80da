// Stand-in for Minecraft's TextureAtlasSprite.
package net.minecraft.client.renderer.texture;

import net.minecraft.resources.ResourceLocation;

public class TextureAtlasSprite {
    public final ResourceLocation name;
    /**
     * One size serves both axes, so every sprite here is square.
     */
    private final float u0, v0, size;

    public TextureAtlasSprite(ResourceLocation name, float u0, float v0, float size) {
        this.name = name;
        this.u0 = u0;
        this.v0 = v0;
        this.size = size;
    }

    public float m_118409_() { return u0; }

    public float m_118410_() { return u0 + size; }

    public float m_118411_() { return v0; }

    public float m_118412_() { return v0 + size; }
}
