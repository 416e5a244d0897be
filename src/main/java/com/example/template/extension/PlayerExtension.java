/*
 * Exposes one mutable CompoundTag of mod data per player; PlayerMixin supplies it and saves it
 * with the player.
 */
package com.example.template.extension;

import net.minecraft.nbt.CompoundTag;

/**
 * 玩家扩展数据（由 PlayerMixin 实现，随玩家存档保存）
 */
public interface PlayerExtension {
    CompoundTag getPersistentData();
}
