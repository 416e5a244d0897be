// Stand-in for Minecraft's LivingEntity: attributes, health within max health, effects, a held item, a jump and the
// damage flow (hurt takes health through actuallyHurt, and die runs when health reaches 0).
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class LivingEntity extends Entity {
    private final Map<Attribute, AttributeInstance> attributes = new HashMap<>();
    public final Map<MobEffect, MobEffectInstance> effects = new HashMap<>();
    public ItemStack mainHandItem = ItemStack.EMPTY;
    private float health = 20;

    public LivingEntity(Level level) {
        super(level);
        addAttributes(Attributes.f_22276_, Attributes.f_22284_, Attributes.f_22285_, Attributes.f_22278_,
                Attributes.f_22279_);
    }

    protected void addAttributes(Attribute... list) {
        for (Attribute attribute : list) {
            attributes.put(attribute, new AttributeInstance(attribute));
        }
    }

    public float m_21223_() {
        return health;
    }

    public float m_21233_() {
        return (float) m_21051_(Attributes.f_22276_).m_22135_();
    }

    public void m_21153_(float value) {
        health = Math.max(0, Math.min(value, m_21233_()));
    }

    public void m_5634_(float amount) {
        if (health > 0) {
            m_21153_(health + amount);
        }
    }

    /**
     * The new instance always replaces any old one and is accepted, while Minecraft can reject an
     * effect and merges it with an existing one.
     */
    public boolean m_7292_(MobEffectInstance instance) {
        effects.put(instance.effect, instance);
        return true;
    }

    public boolean m_21023_(MobEffect effect) {
        return effects.containsKey(effect);
    }

    public AttributeInstance m_21051_(Attribute attribute) {
        return attributes.get(attribute);
    }

    public ItemStack m_21205_() {
        return mainHandItem;
    }

    public MobType m_6336_() {
        return MobType.f_21640_;
    }

    protected float m_6118_() {
        return 0.42F;
    }

    /**
     * Jump boost and the sprint push are not added here, unlike Minecraft's jump.
     */
    public void m_6135_() {
        m_20256_(new Vec3(deltaMovement.f_82479_, m_6118_(), deltaMovement.f_82481_));
    }

    /**
     * The full amount is taken here with no armor, invulnerability time or fire resistance check,
     * all of which Minecraft applies first.
     */
    public boolean m_6469_(DamageSource source, float amount) {
        if (health <= 0) {
            return false;
        }
        m_6475_(source, amount);
        return true;
    }

    protected void m_6475_(DamageSource source, float amount) {
        m_21153_(health - amount);
        if (health <= 0) {
            m_6667_(source);
        }
    }

    /**
     * Death does nothing here, while Minecraft drops loot and marks the entity dead.
     */
    public void m_6667_(DamageSource source) {
    }
}
