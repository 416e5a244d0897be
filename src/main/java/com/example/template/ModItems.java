/*
 * Declares the upgrade stone in a deferred register under TemplateMod.MOD_ID; it is a plain Item
 * that talent unlocks charge and resets refund.
 */
package com.example.template;

import dev.architectury.registry.registries.DeferredRegister;
import dev.architectury.registry.registries.RegistrySupplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.Item;

/**
 * 物品注册
 */
public class ModItems {
    /**
     * TemplateMod registers this once; a second register() throws IllegalStateException, as the
     * tests check.
     */
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(TemplateMod.MOD_ID, Registries.f_256913_);

    // 武器强化石：解锁天赋的消耗品
    public static final RegistrySupplier<Item> WEAPON_UPGRADE_STONE = ITEMS.register("weapon_upgrade_stone",
            () -> new Item(new Item.Properties()));
}
