/*
 * Applies a player's talents, looked up through TalentData, to arrow launches, right clicks, hits
 * dealt, hits taken and kills on the server side. init wires Architectury listeners for arrows
 * being added and for main-hand clicks, while the other static methods are hooks that return
 * either a changed damage amount or a boolean whose true value the code's comments mark as
 * cancelling the hit. The only state held by the class is a shared Random that drives the
 * chance-based effects. Cooldowns for the Void Walker teleport and Berserker immunity live instead
 * as game-time stamps in each player's persistent CompoundTag, which is reachable only when the
 * player implements PlayerExtension.
 */
package com.example.template.talent;

import com.example.template.ModEffects;
import com.example.template.extension.PlayerExtension;

import dev.architectury.event.CompoundEventResult;
import dev.architectury.event.EventResult;
import dev.architectury.event.events.common.EntityEvent;
import dev.architectury.event.events.common.InteractionEvent;

import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.phys.Vec3;

public class TalentEventHandler {

    /**
     * Shared by every chance roll below; each nextFloat() < p check fires with probability p, e.g.
     * 0.3f for the Dragon Blood burn.
     */
    private static final Random RANDOM = new Random();

    /**
     * Registers the listeners; none of the arrow or click effects fire until this has run. Each
     * listener returns pass, so the event continues and the arrow or click is not blocked.
     */
    public static void init() {
        // Event registry (Arch)
        EntityEvent.ADD.register((entity, level) -> {
            if (entity instanceof AbstractArrow arrow) {
                Entity owner = arrow.m_19749_();
                if (owner instanceof ServerPlayer player) {
                    float speedBonus = TalentData.getTalentValue(player, TalentType.PROJECTILE_SPEED);
                    // A zero or negative talent value leaves the arrow untouched; otherwise the
                    // vector is scaled by 1 + bonus, so a bonus of 0.25 gives 1.25 times the
                    // original.
                    if (speedBonus > 0) {
                        double multiplier = 1.0D + speedBonus;
                        arrow.m_20256_(arrow.m_20184_().m_82490_(multiplier));
                    }
                }
            }
            return EventResult.pass();
        });

        // Void Walker
        InteractionEvent.RIGHT_CLICK_ITEM.register((player, hand) -> {
            // Only main-hand clicks reach onVoidWalkerClick; an item click and a block click in
            // the same tick can still both arrive, which the same-tick check there stops.
            if (player instanceof ServerPlayer serverPlayer && hand == InteractionHand.MAIN_HAND) {
                onVoidWalkerClick(serverPlayer);
            }
            return CompoundEventResult.pass();
        });

        InteractionEvent.RIGHT_CLICK_BLOCK.register((player, hand, pos, face) -> {
            if (player instanceof ServerPlayer serverPlayer && hand == InteractionHand.MAIN_HAND) {
                onVoidWalkerClick(serverPlayer);
            }
            return EventResult.pass();
        });
    }

    /**
     * Each talent block runs on its own, so an attacker holding several ultimates can trigger all
     * of them on one hit. Each block rolls RANDOM separately, e.g. Warlock gives a 50% chance of
     * anti-heal for 60 ticks, then a separate 50% chance of one of two effects at amplifier 1 for
     * 160 ticks, picked by a coin flip.
     */
    public static void onPlayerAttack(ServerPlayer attacker, LivingEntity target, DamageSource source, float amount) {
        // Ultimate Warlock
        if (TalentData.hasTalent(attacker, TalentType.ULTIMATE_WARLOCK)) {
            if (RANDOM.nextFloat() < 0.5f) {
                target.m_7292_(new MobEffectInstance(ModEffects.ANTI_HEAL.get(), 60, 0));
            }
            if (RANDOM.nextFloat() < 0.5f) {
                if (RANDOM.nextBoolean()) {
                    target.m_7292_(new MobEffectInstance(MobEffects.f_19614_, 160, 1));
                } else {
                    target.m_7292_(new MobEffectInstance(MobEffects.f_19615_, 160, 1));
                }
            }
        }

        // Ultimate Dragon Blood -> Burn 30%
        if (TalentData.hasTalent(attacker, TalentType.ULTIMATE_DRAGON_BLOOD)) {
            if (RANDOM.nextFloat() < 0.3f) {
                target.m_20254_(5);
            }
        }

        // Ultimate Storm Caller -> Lightning 25%
        if (TalentData.hasTalent(attacker, TalentType.ULTIMATE_STORM_CALLER)) {
            // The ServerLevel pattern check means nothing spawns unless the attacker's level is a
            // ServerLevel; when it passes, two bolts result, one spawned at the target's block
            // position and one placed at its exact position.
            if (RANDOM.nextFloat() < 0.25f && attacker.m_9236_() instanceof ServerLevel serverLevel) {
                EntityType.f_20465_.m_262496_(serverLevel, BlockPos.m_274446_(target.m_20182_()),
                        MobSpawnType.TRIGGERED);

                // A second bolt placed directly at the target
                LightningBolt bolt = EntityType.f_20465_.m_20615_(serverLevel);
                if (bolt != null) {
                    bolt.m_20219_(target.m_20182_());
                    serverLevel.m_7967_(bolt);
                }
            }
        }

        // Ultimate Vampire -> Lifesteal
        if (TalentData.hasTalent(attacker, TalentType.ULTIMATE_VAMPIRE)) {
            // Heals a fifth of the dealt amount, e.g. 10 damage heals 2; zero or negative amounts
            // skip the heal.
            float heal = amount * 0.2f;
            if (heal > 0) {
                attacker.m_5634_(heal);
            }
        }
    }

    /**
     * Applies multiplicative bonuses in the order below, each on the already changed value, so
     * they compound: with Void Walker and Miner holding a pickaxe, 10 becomes 10 × 1.2 × 2 = 24.
     * Talents whose condition fails leave the value as is.
     */
    public static float modifyPlayerDamage(ServerPlayer attacker, LivingEntity target, float originalDamage,
            DamageSource source) {
        float damage = originalDamage;

        // Indirect (e.g. projectile) Damage Bonus
        if (source.m_269014_()) {
            float projDamageBonus = TalentData.getTalentValue(attacker, TalentType.PROJECTILE_DAMAGE);
            if (projDamageBonus > 0) {
                damage *= (1.0f + projDamageBonus);
            }
        }

        // Ultimate Storm Caller -> +50% Damage in Rain
        if (TalentData.hasTalent(attacker, TalentType.ULTIMATE_STORM_CALLER)) {
            if (attacker.m_9236_().m_46471_()) {
                damage *= 1.5f;
            }
        }

        // Ultimate Voidwalker -> +20% Damage
        if (TalentData.hasTalent(attacker, TalentType.ULTIMATE_VOID_WALKER)) {
            damage *= 1.2f;
        }

        // Ultimate Miner -> +100% Damage with a pickaxe
        if (TalentData.hasTalent(attacker, TalentType.ULTIMATE_MINER)) {
            ItemStack held = attacker.m_21205_();
            if (held.m_41720_() instanceof PickaxeItem) {
                damage *= 2.0f;
            }
        }

        // Ultimate Berserker -> More damage when low health
        if (TalentData.hasTalent(attacker, TalentType.ULTIMATE_BERSERKER)) {
            float maxHp = attacker.m_21233_();
            float currentHp = attacker.m_21223_();
            // Fraction of health missing: max 20 and current 5 give 0.75, multiplying damage by
            // 1.75; at full health it is 0 and nothing changes.
            float missingPercent = (maxHp - currentHp) / maxHp;
            if (missingPercent > 0) {
                damage *= (1.0f + missingPercent);
            }
        }

        // Ultimate Sniper -> Damage increases with distance
        if (TalentData.hasTalent(attacker, TalentType.ULTIMATE_SNIPER)) {
            if (source.m_269014_()) {
                double dist = attacker.m_20270_(target);
                // 3% per block
                float bonus = (float) (dist * 0.03f);
                if (bonus > 1.5f)
                    bonus = 1.5f; // Cap at +150%
                damage *= (1.0f + bonus);
            }
        }

        // Ultimate Assassin -> Critical Hit behind back
        if (TalentData.hasTalent(attacker, TalentType.ULTIMATE_ASSASSIN)) {
            // Check if attacker facing same way as target (backstab)
            Vec3 attackerLook = attacker.m_20154_();
            Vec3 targetLook = target.m_20154_();
            double dot = attackerLook.m_82526_(targetLook);
            // dot > 0.4 means roughly same direction (attacker looking at target's back)
            if (dot > 0.4) {
                damage *= 5.0f; // x5 Damage
                // The sound plays at the attacker's position each time the backstab bonus applies.
                attacker.m_9236_().m_6263_(null, attacker.m_20185_(), attacker.m_20186_(), attacker.m_20189_(),
                        SoundEvents.f_12313_, SoundSource.PLAYERS,
                        1.0f, 1.0f);
            }
        }

        // Ultimate Paladin -> Holy Smite (Undead Bonus)
        if (TalentData.hasTalent(attacker, TalentType.ULTIMATE_PALADIN)) {
            if (target.m_6336_() == MobType.f_21641_) {
                damage *= 1.5f;
            }
        }

        return damage;
    }

    /**
     * Returns originalDamage unchanged; the projectile bonuses in this class are applied in
     * modifyPlayerDamage.
     */
    public static float modifyProjectileDamage(ServerPlayer attacker, Entity target, float originalDamage,
            AbstractArrow arrow) {
        // No modification
        return originalDamage;
    }

    /**
     * Requires the talent, sneaking, and a player that implements PlayerExtension; otherwise the
     * click does nothing. lastTime stays 0 when no stamp is stored, so the first teleport passes
     * once world game time exceeds 400.
     */
    public static void onVoidWalkerClick(ServerPlayer player) {
        // Sneak + click teleports the player forward
        if (TalentData.hasTalent(player, TalentType.ULTIMATE_VOID_WALKER)) {
            if (player.m_6144_()) {
                // Check cooldown using PlayerExtension
                long lastTime = 0;
                if (player instanceof PlayerExtension ext) {
                    CompoundTag data = ext.getPersistentData();
                    if (data.m_128441_("VoidWalkerTeleportTime")) {
                        lastTime = data.m_128454_("VoidWalkerTeleportTime");
                        // Prevent double event firing in same tick
                        if (lastTime == player.m_9236_().m_46467_()) {
                            return;
                        }
                    }

                    // 400 ticks = 20s
                    long now = player.m_9236_().m_46467_();
                    // Strictly more than 400 ticks must pass: at exactly 400 the player still gets
                    // the cooldown message.
                    if (now - lastTime > 400) {
                        Vec3 look = player.m_20154_();
                        Vec3 pos = player.m_20182_().m_82549_(look.m_82490_(5));
                        // Each step of the way must be clear of blocks, or nothing happens.
                        for (int step = 1; step <= 5; step++) {
                            if (!player.m_9236_().m_45756_(player, player.m_20191_().m_82383_(look.m_82490_(step)))) {
                                return;
                            }
                        }

                        // Destination is the start position plus five times the look vector,
                        // matching the last step checked above.
                        player.m_6021_(pos.f_82479_, pos.f_82480_, pos.f_82481_);
                        player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                                SoundEvents.f_11757_,
                                SoundSource.PLAYERS, 1.0f, 1.0f);
                        player.m_5661_(Component.m_237113_("§5§l虚空行走！"), true);

                        // Written only after a successful teleport; later clicks read it for both
                        // the cooldown and the same-tick check.
                        data.m_128356_("VoidWalkerTeleportTime", now);
                    } else {
                        // Whole seconds left, truncated: 100 ticks elapsed gives (400 - 100) / 20
                        // = 15.
                        long remaining = (400 - (now - lastTime)) / 20;
                        player.m_5661_(
                                Component.m_237113_("§c冷却中: " + remaining + "s"), true);
                    }
                }
            }
        }
    }

    /**
     * Returns true only when a hit that would bring health to zero or below is absorbed; the saved
     * stamp then blocks another trigger until more than 6000 ticks have passed. The -10000 default
     * lets the first trigger pass whenever game time is above -4000.
     */
    public static boolean checkBerserkerImmunity(ServerPlayer player, DamageSource source, float amount) {
        if (TalentData.hasTalent(player, TalentType.ULTIMATE_BERSERKER)) {
            // Compares against health before this hit, e.g. 4 health and 5 damage gives -1 and
            // qualifies.
            if (player.m_21223_() - amount <= 0) {
                // Check CD (300s = 6000 ticks)
                long lastTime = -10000;
                if (player instanceof PlayerExtension ext) {
                    CompoundTag data = ext.getPersistentData();
                    if (data.m_128441_("BerserkerImmunityTime")) {
                        lastTime = data.m_128454_("BerserkerImmunityTime");
                    }
                    long now = player.m_9236_().m_46467_();
                    if (now - lastTime > 6000) {
                        // Trigger Immunity
                        // Set health to max * 0.25
                        player.m_21153_(player.m_21233_() * 0.25f);

                        // Sound
                        player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                                SoundEvents.f_12513_,
                                SoundSource.PLAYERS, 1.0f, 1.0f);
                        player.m_5661_(
                                Component.m_237113_("§c§l狂战士之怒：免疫死亡！"),
                                true);

                        // Apply Strength and Resistance
                        player.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 6000, 1));
                        // Both effects last 6000 ticks at amplifier 1, the same span as the
                        // cooldown.
                        player.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 6000, 1));

                        // Save proper time
                        data.m_128356_("BerserkerImmunityTime", now);
                        return true; // Cancelled
                    }
                }
            }
        }
        return false;
    }

    /**
     * Ninja is checked first and returns as soon as its dodge fires, so a fire hit dodged that way
     * never reaches the Dragon Blood check. Returns false when neither talent cancels the hit.
     */
    public static boolean onPlayerHurt(ServerPlayer player, DamageSource source, float amount) {
        // Ultimate Ninja -> Blink Dodge (20%)
        if (TalentData.hasTalent(player, TalentType.ULTIMATE_NINJA)) {
            // Only hits whose source yields a LivingEntity qualify; the player lands 1.5 units
            // opposite that attacker's look vector.
            if (source.m_7639_() instanceof LivingEntity attacker) {
                if (RANDOM.nextFloat() < 0.2f) {
                    // Teleport behind attacker
                    Vec3 behind = attacker.m_20182_()
                            .m_82549_(attacker.m_20154_().m_82490_(-1.5));
                    player.m_6021_(behind.f_82479_, behind.f_82480_, behind.f_82481_);
                    player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                            SoundEvents.f_11852_,
                            SoundSource.PLAYERS, 1.0f, 1.0f);
                    // Dodged: cancel the damage
                    return true;
                }
            }
        }

        // Ultimate Dragon Blood -> Fire Immunity
        if (TalentData.hasTalent(player, TalentType.ULTIMATE_DRAGON_BLOOD)) {
            // Any of these three damage types cancels the hit outright rather than reducing it.
            if (source.m_276093_(DamageTypes.f_268631_)
                    || source.m_276093_(DamageTypes.f_268468_)
                    || source.m_276093_(DamageTypes.f_268546_)) {
                return true; // Cancel fire damage
            }
        }

        return false;
    }

    public static void onPlayerHurtPost(ServerPlayer player, DamageSource source, float amount) {
        // Ultimate Paladin -> Lay on Hands (25%, 5% MaxHP)
        if (TalentData.hasTalent(player, TalentType.ULTIMATE_PALADIN)) {
            if (RANDOM.nextFloat() < 0.25f) {
                // Heals 5% of max health, e.g. 1 point at a max of 20, on a 25% roll each time
                // this runs.
                float heal = player.m_21233_() * 0.05f;
                player.m_5634_(heal);
            }
        }
    }

    public static float modifyIncomingDamage(ServerPlayer player, DamageSource source, float amount) {
        float damage = amount;

        // Ultimate Tank -> 20% Damage Reduction
        if (TalentData.hasTalent(player, TalentType.ULTIMATE_TANK)) {
            // A flat 20% cut: 10 incoming becomes 8.
            damage *= 0.8f;
        }

        return damage;
    }

    /**
     * A new Zombie is created in the killer's level, moved to the killed entity's coordinates,
     * named, stripped of target goals, then added to the level.
     */
    public static void onPlayerKill(ServerPlayer player, LivingEntity killed) {
        // Ultimate Necromancer
        if (TalentData.hasTalent(player, TalentType.ULTIMATE_NECROMANCER)) {
            Zombie minion = new Zombie(
                    player.m_9236_());
            minion.m_6034_(killed.m_20185_(), killed.m_20186_(), killed.m_20189_());
            minion.m_6593_(Component.m_237113_("Undead Minion"));
            // Without target goals the minion never turns on the player who raised it.
            minion.f_21346_.m_262460_(goal -> true);
            player.m_9236_().m_7967_(minion);
        }
    }
}
