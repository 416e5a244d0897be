// Stand-in for Minecraft's AttributeInstance: a base value and the modifiers on it.
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class AttributeInstance {
    private final double base;
    private final Map<UUID, AttributeModifier> modifiers = new LinkedHashMap<>();

    public AttributeInstance(Attribute attribute) {
        base = attribute.base;
    }

    public AttributeModifier m_22111_(UUID id) {
        return modifiers.get(id);
    }

    public void m_22118_(AttributeModifier modifier) {
        if (modifiers.putIfAbsent(modifier.id, modifier) != null) {
            throw new IllegalArgumentException("Modifier is already applied on this attribute!");
        }
    }

    public void m_22120_(UUID id) {
        modifiers.remove(id);
    }

    /** The attribute's value: (base + additions) x (1 + sum of MULTIPLY_BASE) x each (1 + MULTIPLY_TOTAL). */
    public double m_22135_() {
        double value = base;
        double multiplier = 1;
        double total = 1;
        for (AttributeModifier m : modifiers.values()) {
            switch (m.operation) {
                case ADDITION -> value += m.amount;
                case MULTIPLY_BASE -> multiplier += m.amount;
                case MULTIPLY_TOTAL -> total *= 1 + m.amount;
            }
        }
        // The result is not clamped here, while Minecraft clamps it to the attribute's allowed
        // range.
        return value * multiplier * total;
    }
}
