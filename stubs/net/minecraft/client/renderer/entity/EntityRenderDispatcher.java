// Stand-in for Minecraft's EntityRenderDispatcher.
package net.minecraft.client.renderer.entity;

import net.minecraft.world.entity.Entity;

public class EntityRenderDispatcher {
    public final EntityRenderer<Entity> renderer = new EntityRenderer<>();

    /**
     * The same renderer serves every entity, not one per type.
     */
    public <E extends Entity> EntityRenderer<? super E> m_114382_(E entity) { return renderer; }
}
