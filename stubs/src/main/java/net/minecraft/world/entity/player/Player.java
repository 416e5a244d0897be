// Stand-in for Minecraft's Player: a living entity with an inventory and its own save data.
package net.minecraft.world.entity.player;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    private final Inventory inventory = new Inventory();

    public Player(Level level) {
        super(level);
        addAttributes(Attributes.f_22281_, Attributes.f_22283_, Attributes.f_22286_);
    }

    public Inventory m_150109_() {
        return inventory;
    }

    public ItemEntity m_36176_(ItemStack stack, boolean randomly) {
        ItemEntity item = new ItemEntity(level, stack);
        item.m_20219_(position);
        level.m_7967_(item);
        return item;
    }

    /**
     * Both save hooks are empty here, while Minecraft writes and reads the inventory in them.
     */
    public void m_7380_(CompoundTag tag) {
    }

    public void m_7378_(CompoundTag tag) {
    }
}
