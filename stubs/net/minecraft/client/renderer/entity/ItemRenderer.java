// Stand-in for Minecraft's ItemRenderer.
package net.minecraft.client.renderer.entity;

import java.util.*;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import org.joml.Vector3f;

public class ItemRenderer {
    public record Drawn(ItemStack stack, Vector3f at) {
    }

    public final List<Drawn> drawn = new ArrayList<>();

    public void m_269128_(ItemStack stack, ItemDisplayContext context, int light, int overlay, PoseStack pose,
            MultiBufferSource source, Level level, int seed) {
        // Records a copy of the stack and its position; nothing is drawn.
        drawn.add(new Drawn(stack.m_41777_(), pose.m_85850_().m_252922_().transformPosition(new Vector3f())));
    }
}
