// Stand-in for Minecraft's TagKey.
package net.minecraft.tags;

import java.util.Set;

public class TagKey<T> {
    private final Set<T> members;

    public TagKey(Set<T> members) { this.members = members; }

    public boolean contains(T value) { return members.contains(value); }
}
