/*
 * Declares the mod's status effects in an Architectury deferred register under TemplateMod.MOD_ID.
 * TemplateMod registers EFFECTS once, and LivingEntityMixin reads ANTI_HEAL through get().
 */
package com.example.template;

import dev.architectury.registry.registries.DeferredRegister;
import dev.architectury.registry.registries.RegistrySupplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

/**
 * 效果注册
 */
public class ModEffects {
    /**
     * The anonymous MobEffect below adds no behaviour of its own; the block on healing comes from
     * LivingEntityMixin.
     */
    public static final DeferredRegister<MobEffect> EFFECTS = DeferredRegister.create(TemplateMod.MOD_ID,
            Registries.f_256929_);

    // 重伤：治疗无效（由 LivingEntityMixin 实现）
    public static final RegistrySupplier<MobEffect> ANTI_HEAL = EFFECTS.register("anti_heal",
            () -> new MobEffect(MobEffectCategory.HARMFUL, 0x4B0000) {
            });
}
