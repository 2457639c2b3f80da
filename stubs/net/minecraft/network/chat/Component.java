// Stand-in for Minecraft's Component.
package net.minecraft.network.chat;

import java.util.Arrays;

import net.minecraft.locale.Language;

public class Component {
    private final String key;
    private final String literal;
    private final Object[] args;

    private Component(String key, String literal, Object[] args) {
        this.key = key;
        this.literal = literal;
        this.args = args;
    }

    public static Component m_237115_(String key) { return new Component(key, null, new Object[0]); }

    public static Component m_237110_(String key, Object... args) { return new Component(key, null, args); }

    public static Component m_237119_() { return literal(""); }

    public static Component literal(String text) { return new Component(null, text, null); }

    public String getString() {
        if (key == null) return literal;
        Object[] shown = Arrays.stream(args).map(a -> a instanceof Component c ? c.getString() : a).toArray();
        // String.format fills the text here; Minecraft's own parser accepts only %s and %n$s.
        return String.format(Language.getOrDefault(key), shown);
    }

    @Override public String toString() { return getString(); }
}
