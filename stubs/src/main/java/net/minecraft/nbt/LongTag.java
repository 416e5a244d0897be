// Stand-in for Minecraft's LongTag.
package net.minecraft.nbt;

public class LongTag implements Tag {
    final long value;

    LongTag(long value) {
        this.value = value;
    }

    public byte m_7060_() {
        return 4;
    }
}
