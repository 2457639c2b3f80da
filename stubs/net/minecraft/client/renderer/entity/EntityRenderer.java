// Stand-in for Minecraft's EntityRenderer.
package net.minecraft.client.renderer.entity;

import java.util.*;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.Entity;

public class EntityRenderer<T extends Entity> {
    public final List<T> drawn = new ArrayList<>();

    /**
     * Records the entity and draws nothing.
     */
    public void m_7392_(T entity, float yaw, float partialTick, PoseStack pose, MultiBufferSource source, int light) {
        drawn.add(entity);
    }
}
