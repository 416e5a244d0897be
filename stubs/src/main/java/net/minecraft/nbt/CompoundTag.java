// Stand-in for Minecraft's CompoundTag: tags by key.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class CompoundTag implements Tag {
    private final Map<String, Tag> tags = new HashMap<>();

    public byte m_7060_() {
        return 10;
    }

    public boolean m_128441_(String key) {
        return tags.containsKey(key);
    }

    /**
     * Only an exact type id matches here, while Minecraft's check also treats type 99 as any
     * numeric tag.
     */
    public boolean m_128425_(String key, int type) {
        Tag tag = tags.get(key);
        return tag != null && tag.m_7060_() == type;
    }

    public Tag m_128365_(String key, Tag tag) {
        return tags.put(key, tag);
    }

    public Tag m_128423_(String key) {
        return tags.get(key);
    }

    /**
     * The element type is ignored here, while Minecraft returns an empty list when the stored list
     * holds another type.
     */
    public ListTag m_128437_(String key, int elementType) {
        return m_128425_(key, 9) ? (ListTag) tags.get(key) : new ListTag();
    }

    public void m_128473_(String key) {
        tags.remove(key);
    }

    public void m_128356_(String key, long value) {
        tags.put(key, new LongTag(value));
    }

    /**
     * Only a LongTag is read here, while Minecraft reads any numeric tag as a long.
     */
    public long m_128454_(String key) {
        return tags.get(key) instanceof LongTag l ? l.value : 0;
    }
}
