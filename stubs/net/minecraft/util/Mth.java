// Stand-in for Minecraft's Mth.
package net.minecraft.util;

public final class Mth {
    public static double m_14008_(double value, double min, double max) { return value < min ? min : Math.min(value, max); }

    public static int m_14107_(double value) { return (int) Math.floor(value); }

    /** Turns from toward to by delta of the shorter way round. */
    public static float m_14189_(float delta, float from, float to) {
        float turn = (to - from) % 360.0F;
        if (turn >= 180.0F) turn -= 360.0F;
        if (turn < -180.0F) turn += 360.0F;
        return from + delta * turn;
    }
}
