/*
 * Turns the player's unlocked talents into attribute modifiers. updateAttributes reads
 * per-TalentType sums from TalentData and adds fixed bonuses for ultimate talents. It hands each
 * total to updateAttribute, which keeps at most one modifier per fixed UUID on the matching
 * attribute. Because each modifier is found by its own id, calling updateAttributes again replaces
 * earlier amounts instead of stacking them, so it can be rerun after every unlock, reset, join and
 * respawn.
 */
package com.example.template.talent;

import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

/**
 * 天赋属性处理器
 */
public class TalentAttributeHandler {

    /**
     * Fixed ids let updateAttribute find the modifier it added last time; the flat and multiplier
     * parts of one attribute need separate ids so neither replaces the other.
     */
    private static final UUID HEALTH_MODIFIER_ID = UUID.fromString("78901234-5678-9012-3456-789012345678");
    private static final UUID HEALTH_MULTIPLIER_ID = UUID.fromString("78901234-5678-9012-3456-789012345679");
    private static final UUID DEFENSE_MODIFIER_ID = UUID.fromString("89012345-6789-0123-4567-890123456789");
    private static final UUID DEFENSE_MULTIPLIER_ID = UUID.fromString("89012345-6789-0123-4567-890123456790");
    private static final UUID ATTACK_MODIFIER_ID = UUID.fromString("90123456-7890-1234-5678-901234567890");
    private static final UUID ATTACK_MULTIPLIER_ID = UUID.fromString("90123456-7890-1234-5678-901234567891");
    private static final UUID SPEED_MODIFIER_ID = UUID.fromString("01234567-8901-2345-6789-012345678901");
    private static final UUID KNOCKBACK_RES_MODIFIER_ID = UUID.fromString("12345678-9012-3456-7890-123456789012");
    private static final UUID TOUGHNESS_MODIFIER_ID = UUID.fromString("23456789-0123-4567-8901-234567890123");
    private static final UUID ATTACK_SPEED_MODIFIER_ID = UUID.fromString("34567890-1234-5678-9012-345678901234");
    private static final UUID LUCK_MODIFIER_ID = UUID.fromString("56789012-3456-7890-1234-567890123456");

    public static void updateAttributes(ServerPlayer player) {
        // ==================== 1. 生命值 maxHealth ====================
        // 平面加成：天赋节点直接加生命值
        float healthFlat = TalentData.getTalentValue(player, TalentType.HEALTH);
        // The flat value is the sum of getValue over the unlocked HEALTH nodes, so three nodes of
        // 2.0 give a modifier of 6.0.
        updateAttribute(player, Attributes.f_22276_, HEALTH_MODIFIER_ID,
                "Talent Health Flat", healthFlat, AttributeModifier.Operation.ADDITION);

        // 倍率加成：终极坦克 +50%, 终极巨人 +25%
        float healthMulti = 0;
        // Both ultimates feed one multiplier under one id: TANK alone gives 0.5, TITAN alone gives
        // 0.25, and both together would give 0.75.
        if (TalentData.hasTalent(player, TalentType.ULTIMATE_TANK))
            healthMulti += 0.50f;
        if (TalentData.hasTalent(player, TalentType.ULTIMATE_TITAN))
            healthMulti += 0.25f;
        // MULTIPLY_BASE adds the base value times the amount, so a base of 20 with 0.5 adds 10.
        updateAttribute(player, Attributes.f_22276_, HEALTH_MULTIPLIER_ID,
                "Talent Health Multiplier", healthMulti, AttributeModifier.Operation.MULTIPLY_BASE);

        // ==================== 2. 防御 armor ====================
        // 平面加成：天赋节点直接加防御值
        float defenseFlat = TalentData.getTalentValue(player, TalentType.DEFENSE);
        updateAttribute(player, Attributes.f_22284_, DEFENSE_MODIFIER_ID,
                "Talent Defense Flat", defenseFlat, AttributeModifier.Operation.ADDITION);

        // 倍率加成：终极巨人 +25%
        float defenseMulti = 0;
        if (TalentData.hasTalent(player, TalentType.ULTIMATE_TITAN))
            defenseMulti += 0.25f;
        updateAttribute(player, Attributes.f_22284_, DEFENSE_MULTIPLIER_ID,
                "Talent Defense Multiplier", defenseMulti, AttributeModifier.Operation.MULTIPLY_BASE);

        // ==================== 3. 攻击 attackDamage ====================
        // 平面加成：天赋节点直接加攻击力
        float attackFlat = TalentData.getTalentValue(player, TalentType.ATTACK);
        // 终极龙血额外+3颗心（= +6攻击）
        if (TalentData.hasTalent(player, TalentType.ULTIMATE_DRAGON_BLOOD))
            attackFlat += 6.0f;
        // The dragon-blood bonus of 6.0 is folded into the flat attack value, so it shares
        // ATTACK_MODIFIER_ID with the node bonuses.
        updateAttribute(player, Attributes.f_22281_, ATTACK_MODIFIER_ID,
                "Talent Attack Flat", attackFlat, AttributeModifier.Operation.ADDITION);

        // 倍率加成：终极巨人 +25%
        float attackMulti = 0;
        if (TalentData.hasTalent(player, TalentType.ULTIMATE_TITAN))
            attackMulti += 0.25f;
        updateAttribute(player, Attributes.f_22281_, ATTACK_MULTIPLIER_ID,
                "Talent Attack Multiplier", attackMulti, AttributeModifier.Operation.MULTIPLY_BASE);

        // ==================== 4. 移动速度 movementSpeed ====================
        // 倍率加成（乘算）
        float speedMulti = TalentData.getTalentValue(player, TalentType.SPEED);
        // 终极游侠 +30%, 终极探索 +50%, 终极坦克 -30%
        if (TalentData.hasTalent(player, TalentType.ULTIMATE_RANGER))
            speedMulti += 0.30f;
        if (TalentData.hasTalent(player, TalentType.ULTIMATE_EXPLORER))
            speedMulti += 0.50f;
        if (TalentData.hasTalent(player, TalentType.ULTIMATE_TANK))
            speedMulti -= 0.30f;
        // The total can go negative: TANK alone with no SPEED nodes gives -0.30, which is still
        // applied because only exactly 0 is skipped.
        updateAttribute(player, Attributes.f_22279_, SPEED_MODIFIER_ID,
                "Talent Speed Bonus", speedMulti, AttributeModifier.Operation.MULTIPLY_BASE);

        // ==================== 系统属性 ====================
        // 击退抗性：天赋节点直接加值 + 终极巨人+100%
        float kbValue = TalentData.getTalentValue(player, TalentType.KNOCKBACK_RES);
        if (TalentData.hasTalent(player, TalentType.ULTIMATE_TITAN))
            kbValue += 1.0f;
        // Knockback resistance uses ADDITION, so node values add directly and Titan's 1.0 is added
        // on top of any node total.
        updateAttribute(player, Attributes.f_22278_, KNOCKBACK_RES_MODIFIER_ID,
                "Talent Knockback Res Bonus", kbValue, AttributeModifier.Operation.ADDITION);

        // 韧性：天赋节点直接加值 + 终极巨人+2.0
        float toughnessValue = TalentData.getTalentValue(player, TalentType.TOUGHNESS);
        if (TalentData.hasTalent(player, TalentType.ULTIMATE_TITAN))
            toughnessValue += 2.0f;
        updateAttribute(player, Attributes.f_22285_, TOUGHNESS_MODIFIER_ID,
                "Talent Toughness Bonus", toughnessValue, AttributeModifier.Operation.ADDITION);

        // 幸运：天赋节点直接加值 + 终极探索+5
        float luckValue = TalentData.getTalentValue(player, TalentType.LUCK);
        if (TalentData.hasTalent(player, TalentType.ULTIMATE_EXPLORER))
            luckValue += 5.0f;
        // Explorer's 5.0 is added to the summed LUCK node values before the single flat modifier
        // is applied.
        updateAttribute(player, Attributes.f_22286_, LUCK_MODIFIER_ID,
                "Talent Luck Bonus", luckValue, AttributeModifier.Operation.ADDITION);

        // 跳跃：玩家没有跳跃属性，由 LivingEntityMixin 加在起跳力度上

        // 攻速：天赋节点加成（乘算）
        float attackSpeedValue = TalentData.getTalentValue(player, TalentType.ATTACK_SPEED);
        // Attack speed node values are used as a MULTIPLY_BASE fraction, unlike the flat armor and
        // attack values.
        updateAttribute(player, Attributes.f_22283_, ATTACK_SPEED_MODIFIER_ID,
                "Talent Attack Speed Bonus", attackSpeedValue, AttributeModifier.Operation.MULTIPLY_BASE);
    }

    /**
     * Keeps at most one modifier per id: an unchanged amount returns early, a changed one is
     * removed and re-added, and a zero total only removes it. For example, old 4.0 and new 6.0
     * removes the old one and adds 6.0, while old 4.0 and new 0 just removes it. Players without
     * the attribute are skipped.
     */
    private static void updateAttribute(ServerPlayer player, Attribute attribute, UUID modifierId, String name,
            double value, AttributeModifier.Operation operation) {
        AttributeInstance instance = player.m_21051_(attribute);
        if (instance != null) {
            AttributeModifier existing = instance.m_22111_(modifierId);
            if (existing != null) {
                // Only the amount is compared, so a change of name or operation alone is not
                // picked up.
                if (existing.m_22218_() == value)
                    return;
                // The old modifier is removed before any re-add, so its id is free for the new
                // one.
                instance.m_22120_(modifierId);
            }
            // 负值同样生效（如终极坦克的减速）
            if (value != 0) {
                instance.m_22118_(new AttributeModifier(modifierId, name, value, operation));
            }
        }
    }
}
