/*
 * Gives every Player a CompoundTag of mod data. The tag is written into the save tag when m_7380_
 * finishes and read back after m_7378_. getPersistentData returns that live tag, so edits made
 * through it are saved with no further call.
 */
package com.example.template.mixin;

import com.example.template.extension.PlayerExtension;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * 让每个玩家拥有一份模组数据，随玩家存档保存与读取
 */
@Mixin(Player.class)
public abstract class PlayerMixin implements PlayerExtension {
    @Unique
    private static final String template_mod$DATA_KEY = "template_mod_data";

    /**
     * Starts empty, so a player with nothing saved still gets a tag rather than null.
     */
    @Unique
    private CompoundTag template_mod$persistentData = new CompoundTag();

    @Override
    public CompoundTag getPersistentData() {
        return template_mod$persistentData;
    }

    @Inject(method = "m_7380_", at = @At("TAIL"))
    private void template_mod$save(CompoundTag tag, CallbackInfo ci) {
        tag.m_128365_(template_mod$DATA_KEY, template_mod$persistentData);
    }

    @Inject(method = "m_7378_", at = @At("TAIL"))
    private void template_mod$load(CompoundTag tag, CallbackInfo ci) {
        // Only a compound (tag type 10) under the key replaces the current data; otherwise the
        // empty or existing tag is kept.
        if (tag.m_128425_(template_mod$DATA_KEY, 10)) {
            template_mod$persistentData = (CompoundTag) tag.m_128423_(template_mod$DATA_KEY);
        }
    }
}
