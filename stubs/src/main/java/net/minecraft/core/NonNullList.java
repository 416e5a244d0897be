// Stand-in for Minecraft's NonNullList: a fixed set of slots, each filled.
package net.minecraft.core;

import java.util.ArrayList;

public class NonNullList<E> extends ArrayList<E> {
    public NonNullList(int size, E fill) {
        for (int i = 0; i < size; i++) {
            add(fill);
        }
    }
}
