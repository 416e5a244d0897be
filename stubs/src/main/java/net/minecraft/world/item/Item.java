// Stand-in for Minecraft's Item.
package net.minecraft.world.item;

import net.minecraft.world.level.ItemLike;

public class Item implements ItemLike {
    /**
     * Properties are ignored here; Minecraft reads stack size and durability from them.
     */
    public Item(Properties properties) {
    }

    public static class Properties {
    }
}
