// Stand-in for Minecraft's MultiBufferSource.
package net.minecraft.client.renderer;

import java.util.*;

import com.mojang.blaze3d.vertex.VertexConsumer;
import org.joml.*;

public interface MultiBufferSource {
    VertexConsumer m_6299_(RenderType type);

    /** One vertex as the renderer would draw it: world-space position, texture, light and normal. */
    record Vertex(RenderType type, Vector3f position, float u, float v, int light, Vector3f normal) {
    }

    /**
     * Records each finished vertex in a list and drops its color, where Minecraft's buffer source
     * writes all of it out for drawing.
     */
    class BufferSource implements MultiBufferSource {
        public final List<Vertex> vertices = new ArrayList<>();

        @Override public VertexConsumer m_6299_(RenderType type) {
            return new VertexConsumer() {
                private Vector3f position, normal;
                private float u, v;
                private int light;

                @Override public VertexConsumer m_252986_(Matrix4f pose, float x, float y, float z) {
                    position = pose.transformPosition(new Vector3f(x, y, z));
                    return this;
                }

                @Override public VertexConsumer m_6122_(int red, int green, int blue, int alpha) { return this; }

                @Override public VertexConsumer m_7421_(float u, float v) {
                    this.u = u;
                    this.v = v;
                    return this;
                }

                @Override public VertexConsumer m_85969_(int light) {
                    this.light = light;
                    return this;
                }

                @Override public VertexConsumer m_252939_(Matrix3f matrix, float x, float y, float z) {
                    normal = matrix.transform(new Vector3f(x, y, z));
                    return this;
                }

                @Override public void m_5752_() { vertices.add(new Vertex(type, position, u, v, light, normal)); }
            };
        }
    }
}
