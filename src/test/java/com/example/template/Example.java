/*
 * Drives the mod from a plain main. It constructs TemplateMod, connects a server player to a
 * client player, fires the join event and gives ten upgrade stones. It then sends four unlock
 * packets and a reset, printing both sides' unlocked sets and the player's max health after each
 * stage, and finally every message the player received.
 */
package com.example.template;

import com.example.template.network.NetworkHandler;
import com.example.template.network.TalentResetPacket;
import com.example.template.network.TalentUnlockPacket;
import com.example.template.talent.TalentData;

import dev.architectury.event.events.common.PlayerEvent;
import dev.architectury.networking.NetworkManager;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * The host's part, as the stand-in does it: start the mod, join a player with 10 stones, unlock four talents
 * (costs 1 to 4) and reset.
 */
public class Example {
    public static void main(String[] args) {
        new TemplateMod();
        ServerPlayer player = new ServerPlayer(new ServerLevel());
        Player client = NetworkManager.connect(player);
        PlayerEvent.PLAYER_JOIN.invoker().join(player);
        player.m_150109_().m_36054_(new ItemStack(ModItems.WEAPON_UPGRADE_STONE.get(), 10));

        // Costs 1+2+3+4 take all ten stones, and four health nodes at 2 each should raise max
        // health from 20 to 28.
        for (String id : new String[] {"health_1", "health_2", "health_3", "health_4"}) {
            NetworkHandler.sendToServer(new TalentUnlockPacket(id));
        }
        System.out.println("after unlock: server " + TalentData.getUnlockedNodes(player) + ", client "
                + TalentData.getUnlockedNodes(client) + ", max health " + player.m_21233_());
        // The reset refunds a quarter of the 10 spent, 2.5 taken as 2, and empties both sets, so
        // max health goes back to 20.
        NetworkHandler.sendToServer(new TalentResetPacket());
        System.out.println("after reset: server " + TalentData.getUnlockedNodes(player) + ", client "
                + TalentData.getUnlockedNodes(client) + ", max health " + player.m_21233_());
        System.out.println("messages: " + player.messages);
    }
}
