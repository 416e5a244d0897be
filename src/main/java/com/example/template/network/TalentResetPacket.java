/*
 * Handles a client request to wipe all unlocked talents; the packet carries no payload. On the
 * server, apply sums the cost of each unlocked node known to TalentTreeRegistry and hands back a
 * quarter of it as upgrade stones. It then clears the stored nodes, which also syncs the client,
 * and recomputes attributes.
 */
package com.example.template.network;

import com.example.template.ModItems;
import com.example.template.talent.TalentAttributeHandler;
import com.example.template.talent.TalentData;
import com.example.template.talent.TalentNode;
import com.example.template.talent.TalentTreeRegistry;

import dev.architectury.networking.NetworkManager;

import java.util.Set;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

/**
 * 天赋重置包 - 客户端请求服务端重置天赋
 */
public class TalentResetPacket {

    /**
     * Writes nothing, because the packet's arrival is the whole message, so decode reads nothing
     * back.
     */
    public static void encode(TalentResetPacket msg, FriendlyByteBuf buf) {
        // 无数据，仅作为触发信号
    }

    public static TalentResetPacket decode(FriendlyByteBuf buf) {
        return new TalentResetPacket();
    }

    public static void apply(TalentResetPacket msg, Supplier<NetworkManager.PacketContext> ctx) {
        // The work is queued rather than run directly in the handler, so player data is changed on
        // whatever thread the context queues to.
        ctx.get().queue(() -> {
            ServerPlayer player = (ServerPlayer) ctx.get().getPlayer();

            Set<String> unlockedNodes = TalentData.getUnlockedNodes(player);
            // With nothing unlocked there is nothing to refund or clear, so the player is told and
            // no state changes.
            if (unlockedNodes.isEmpty()) {
                player.m_5661_(
                        Component.m_237113_("§c没有可重置的天赋！"), true);
                return;
            }

            // 退还 25% 的强化石
            int totalCost = 0;
            for (String nodeId : unlockedNodes) {
                TalentNode node = TalentTreeRegistry.getNode(nodeId);
                // Ids no longer in the registry add no cost, so they are cleared without any
                // refund.
                if (node != null) {
                    totalCost += node.getCost();
                }
            }

            // The cast truncates: a total cost of 10 gives 2.5, refunded as 2 stones, and any
            // total under 4 refunds nothing.
            int refundAmount = (int) (totalCost * 0.25);

            if (refundAmount > 0) {
                int remaining = refundAmount;
                while (remaining > 0) {
                    // Stones are handed out in stacks of at most 64, so a refund of 150 gives 64,
                    // 64, then 22.
                    int giveAmount = Math.min(remaining, 64);
                    ItemStack stack = new ItemStack(
                            ModItems.WEAPON_UPGRADE_STONE.get(), giveAmount);

                    // When m_36054_ returns false, the same stack is passed to m_36176_ instead.
                    if (!player.m_150109_().m_36054_(stack)) {
                        player.m_36176_(stack, false);
                    }
                    remaining -= giveAmount;
                }
            }

            // 重置天赋
            TalentData.clearTalents(player);
            // Talents are cleared first so the attributes recompute from an empty node set, which
            // removes every talent modifier.
            TalentAttributeHandler.updateAttributes(player);

            player.m_5661_(
                    Component.m_237113_(
                            "§a天赋已重置，返还 " + refundAmount + " 个强化石 (25%)"),
                    true);
        });
    }
}
