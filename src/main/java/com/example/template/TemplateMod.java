/*
 * Entry point that Forge constructs. Its constructor sets up the mod in order: the event bus, the
 * item and effect registers, the talent tree, the network channel and the talent event hooks.
 */
package com.example.template;

import com.example.template.network.NetworkHandler;
import com.example.template.talent.TalentEventHandler;
import com.example.template.talent.TalentTreeRegistry;

import dev.architectury.platform.forge.EventBuses;

import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

/**
 * 模组入口：Forge 构造此类时注册全部内容（各一次）
 */
@Mod(TemplateMod.MOD_ID)
public class TemplateMod {
    public static final String MOD_ID = "template_mod";

    public TemplateMod() {
        // Architectury's registries on Forge need the mod event bus first.
        EventBuses.registerModEventBus(MOD_ID, FMLJavaModLoadingContext.get().getModEventBus());
        ModItems.ITEMS.register();
        ModEffects.EFFECTS.register();
        // The tests expect a second ITEMS.register or NetworkHandler.init to throw, so this
        // constructor may run only once.
        TalentTreeRegistry.init();
        NetworkHandler.init();
        TalentEventHandler.init();
    }
}
