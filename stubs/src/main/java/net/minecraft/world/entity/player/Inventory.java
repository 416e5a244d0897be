// Stand-in for Minecraft's Inventory: 36 item slots and an offhand slot; stacks hold up to 64.
package net.minecraft.world.entity.player;

import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;

public class Inventory {
    public final NonNullList<ItemStack> f_35974_ = new NonNullList<>(36, ItemStack.EMPTY);
    public final NonNullList<ItemStack> f_35976_ = new NonNullList<>(1, ItemStack.EMPTY);

    /**
     * Stacks merge up to a fixed 64, ignoring each item's max stack size and tags, and an empty
     * stack gives true, unlike Minecraft.
     */
    public boolean m_36054_(ItemStack stack) {
        for (ItemStack slot : f_35974_) {
            if (stack.m_41613_() > 0 && slot.m_41720_() == stack.m_41720_()) {
                int moved = Math.min(stack.m_41613_(), 64 - slot.m_41613_());
                slot.m_41774_(-moved);
                stack.m_41774_(moved);
            }
        }
        for (int i = 0; i < f_35974_.size() && stack.m_41613_() > 0; i++) {
            if (f_35974_.get(i).m_41613_() <= 0) {
                int moved = Math.min(stack.m_41613_(), 64);
                f_35974_.set(i, new ItemStack(stack.m_41720_(), moved));
                stack.m_41774_(moved);
            }
        }
        return stack.m_41613_() <= 0;
    }
}
