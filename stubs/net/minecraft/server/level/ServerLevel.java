// Stand-in for Minecraft's ServerLevel.
package net.minecraft.server.level;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class ServerLevel extends Level {
    /** The client's copy of this level, once a client has joined. */
    public ClientLevel client;

    public ServerLevel() { super(false); }

    @Override public void m_7260_(BlockPos pos, BlockState old, BlockState state, int flags) {
        if (client == null) return;
        client.m_7731_(pos, state, 0);
        BlockEntity entity = m_7702_(pos);
        BlockEntity copy = client.m_7702_(pos);
        if (entity != null && copy != null && entity.m_58483_() instanceof ClientboundBlockEntityDataPacket packet)
            copy.onDataPacket(packet);
    }

    /** Particles are drawn by clients, and the stand-in draws none: no player receives them. */
    public <T extends ParticleOptions> int m_8767_(T type, double x, double y, double z, int count,
            double dx, double dy, double dz, double speed) {
        return 0;
    }
}
