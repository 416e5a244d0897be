// Stand-in for Minecraft's ListTag: an ordered list of tags.
package net.minecraft.nbt;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class ListTag extends AbstractList<Tag> implements Tag {
    private final List<Tag> tags = new ArrayList<>();

    public byte m_7060_() {
        return 9;
    }

    /**
     * An index out of range throws here, while Minecraft returns an empty string.
     */
    public String m_128778_(int i) {
        return tags.get(i) instanceof StringTag s ? s.value : "";
    }

    public Tag get(int i) {
        return tags.get(i);
    }

    public void add(int i, Tag tag) {
        tags.add(i, tag);
    }

    public int size() {
        return tags.size();
    }
}
