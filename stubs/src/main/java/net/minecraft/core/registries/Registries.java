// Stand-in for Minecraft's Registries: the keys of the registries that the mod adds to.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.item.Item;

public class Registries {
    public static final ResourceKey<Registry<Item>> f_256913_ = new ResourceKey<>("item");
    public static final ResourceKey<Registry<MobEffect>> f_256929_ = new ResourceKey<>("mob_effect");
}
