// Stand-in for Minecraft's CompoundTag.
package net.minecraft.nbt;

import java.util.*;

public class CompoundTag {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public boolean m_128441_(String key) { return values.containsKey(key); }

    public boolean m_128456_() { return values.isEmpty(); }

    public void m_128473_(String key) { values.remove(key); }

    public void m_128405_(String key, int value) { values.put(key, value); }

    public void m_128356_(String key, long value) { values.put(key, value); }

    public void putDouble(String key, double value) { values.put(key, value); }

    public void m_128379_(String key, boolean value) { values.put(key, value); }

    public void putString(String key, String value) { values.put(key, value); }

    public void putUUID(String key, UUID value) { values.put(key, value); }

    /**
     * Stores a copy, so later changes to the caller's array do not show; Minecraft keeps the array
     * itself.
     */
    public void m_128388_(String key, long[] value) { values.put(key, value.clone()); }

    /**
     * Returns the tag just stored, whereas Minecraft's put returns the tag previously at that key,
     * or null.
     */
    public CompoundTag m_128365_(String key, CompoundTag value) {
        values.put(key, value);
        return value;
    }

    public int m_128451_(String key) { return values.get(key) instanceof Number n ? n.intValue() : 0; }

    public long m_128454_(String key) { return values.get(key) instanceof Number n ? n.longValue() : 0; }

    public double getDouble(String key) { return values.get(key) instanceof Number n ? n.doubleValue() : 0; }

    public boolean m_128471_(String key) { return values.get(key) instanceof Boolean b ? b : m_128451_(key) != 0; }

    public String getString(String key) { return values.get(key) instanceof String s ? s : ""; }

    public long[] m_128467_(String key) { return values.get(key) instanceof long[] a ? a : new long[0]; }

    public boolean m_128403_(String key) { return values.get(key) instanceof UUID; }

    public UUID m_128342_(String key) { return (UUID) values.get(key); }

    public CompoundTag m_128469_(String key) { return values.get(key) instanceof CompoundTag t ? t : new CompoundTag(); }

    public CompoundTag m_6426_() {
        CompoundTag copy = new CompoundTag();
        values.forEach((key, value) -> copy.values.put(key, value instanceof CompoundTag t ? t.m_6426_()
                : value instanceof long[] a ? a.clone() : value));
        return copy;
    }

    @Override public boolean equals(Object o) {
        return o instanceof CompoundTag t && t.values.keySet().equals(values.keySet())
                && values.keySet().stream().allMatch(key -> Objects.deepEquals(values.get(key), t.values.get(key)));
    }

    @Override public int hashCode() { return values.keySet().hashCode(); }

    @Override public String toString() { return values.toString(); }
}
