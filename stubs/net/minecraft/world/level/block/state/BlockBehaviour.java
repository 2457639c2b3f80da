// Stand-in for Minecraft's BlockBehaviour.
package net.minecraft.world.level.block.state;

public abstract class BlockBehaviour {
    public final Properties properties;

    protected BlockBehaviour(Properties properties) { this.properties = properties; }

    public static class Properties {
        public boolean air;
        public boolean collides = true;
        public boolean replaceable;

        public static Properties m_284310_() { return new Properties(); }

        /** Hardness matters only to mining, which the stand-in does not do. */
        public Properties m_60978_(float strength) { return this; }

        /** Occlusion matters only to the renderer, which the stand-in does not have. */
        public Properties m_60955_() { return this; }

        public Properties noCollission() {
            collides = false;
            return this;
        }

        public Properties air() {
            air = true;
            replaceable = true;
            return noCollission();
        }
    }
}
