// Stand-in for Minecraft's MobEffect: an effect kind with its category (the colour is not kept).
package net.minecraft.world.effect;

public class MobEffect {
    public final MobEffectCategory category;

    protected MobEffect(MobEffectCategory category, int color) {
        this.category = category;
    }
}
