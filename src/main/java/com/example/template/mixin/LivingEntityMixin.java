/*
 * Hooks LivingEntity so talents can veto, rescale and react to damage, and so the anti-heal effect
 * blocks m_5634_. In m_6469_, three head hooks run by their order values: a victim-side veto on
 * the raw amount, a rewrite of the amount, and a berserker veto that sees the rewritten amount. A
 * return hook then reports landed hits to the players involved. Other hooks add the jump talent to
 * m_6118_ and tell a killer player about a death at the start of m_6667_.
 */
package com.example.template.mixin;

import com.example.template.ModEffects;
import com.example.template.talent.TalentData;
import com.example.template.talent.TalentEventHandler;
import com.example.template.talent.TalentType;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * 把天赋的战斗钩子接入伤害流程，并让重伤效果阻止治疗
 */
@Mixin(LivingEntity.class)
public abstract class LivingEntityMixin {

    // 重伤：拥有效果时治疗无效
    @Inject(method = "m_5634_", at = @At("HEAD"), cancellable = true)
    private void template_mod$antiHeal(float amount, CallbackInfo ci) {
        // Cancelling at HEAD skips the whole method, so no amount changes health while the effect
        // is present; antiHealBlocksHealing sees 12 stay 12.
        if (((LivingEntity) (Object) this).m_21023_(ModEffects.ANTI_HEAL.get())) {
            ci.cancel();
        }
    }

    // 跳跃：每 0.1 与跳跃提升药水的一级相同
    @Inject(method = "m_6118_", at = @At("RETURN"), cancellable = true)
    private void template_mod$jumpPower(CallbackInfoReturnable<Float> cir) {
        // Players only: the talent value is added on top of what m_6118_ returned, so jump_1 at
        // 0.1 lifts the test's upward speed to 0.52.
        if ((Object) this instanceof Player player) {
            cir.setReturnValue(cir.getReturnValueF() + TalentData.getTalentValue(player, TalentType.JUMP));
        }
    }

    // The three hooks at the head of hurt run in this order: dodge and fire immunity, then the damage
    // modifiers, then berserker death immunity with the modified amount.
    @Inject(method = "m_6469_", at = @At("HEAD"), cancellable = true, order = 900)
    private void template_mod$beforeHurt(DamageSource source, float amount, CallbackInfoReturnable<Boolean> cir) {
        // A true result makes m_6469_ return false before its body and the later head hooks run,
        // so the hit is ignored entirely.
        if ((Object) this instanceof ServerPlayer player && TalentEventHandler.onPlayerHurt(player, source, amount)) {
            cir.setReturnValue(false);
        }
    }

    /**
     * Changes the amount parameter itself, so the body of m_6469_ and the hooks after it use the
     * new value. The attacker is whatever m_7639_ returns, so in the tests an arrow hit counts for
     * the shooter.
     */
    @ModifyVariable(method = "m_6469_", at = @At("HEAD"), argsOnly = true, order = 1000)
    private float template_mod$modifyDamage(float amount, DamageSource source) {
        // Attacker bonuses come first; for example, a void walker's 10 becomes 12.
        if (source.m_7639_() instanceof ServerPlayer attacker) {
            amount = TalentEventHandler.modifyPlayerDamage(attacker, (LivingEntity) (Object) this, amount, source);
        }
        // Victim reductions apply to the already boosted amount, so in player-versus-player both
        // sides count; for example, a tank takes 8 of 10.
        if ((Object) this instanceof ServerPlayer player) {
            amount = TalentEventHandler.modifyIncomingDamage(player, source, amount);
        }
        return amount;
    }

    /**
     * A true result cancels m_6469_ with false. Because this hook runs after the rewrite, a hit is
     * judged fatal by its boosted amount.
     */
    @Inject(method = "m_6469_", at = @At("HEAD"), cancellable = true, order = 1100)
    private void template_mod$berserker(DamageSource source, float amount, CallbackInfoReturnable<Boolean> cir) {
        if ((Object) this instanceof ServerPlayer player
                && TalentEventHandler.checkBerserkerImmunity(player, source, amount)) {
            cir.setReturnValue(false);
        }
    }

    @Inject(method = "m_6469_", at = @At("RETURN"))
    private void template_mod$afterHurt(DamageSource source, float amount, CallbackInfoReturnable<Boolean> cir) {
        // Only hits that m_6469_ reports as landed trigger the on-hit and after-hurt talents, and
        // they receive the rewritten amount.
        if (cir.getReturnValueZ()) {
            if (source.m_7639_() instanceof ServerPlayer attacker) {
                TalentEventHandler.onPlayerAttack(attacker, (LivingEntity) (Object) this, source, amount);
            }
            if ((Object) this instanceof ServerPlayer player) {
                TalentEventHandler.onPlayerHurtPost(player, source, amount);
            }
        }
    }

    /**
     * At HEAD the victim is still where it fell, so the killer's talents can use its position, as
     * the necromancer's minion does.
     */
    @Inject(method = "m_6667_", at = @At("HEAD"))
    private void template_mod$die(DamageSource source, CallbackInfo ci) {
        if (source.m_7639_() instanceof ServerPlayer killer) {
            TalentEventHandler.onPlayerKill(killer, (LivingEntity) (Object) this);
        }
    }
}
