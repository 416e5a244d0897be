// Stand-in for Minecraft's DamageTypes: the fire damage keys that the mod checks.
package net.minecraft.world.damagesource;

import net.minecraft.resources.ResourceKey;

public class DamageTypes {
    public static final ResourceKey<DamageType> f_268631_ = new ResourceKey<>("in_fire");
    public static final ResourceKey<DamageType> f_268468_ = new ResourceKey<>("on_fire");
    public static final ResourceKey<DamageType> f_268546_ = new ResourceKey<>("lava");
}
