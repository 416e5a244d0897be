/*
 * Carries one node id from client to server; on the server it decides whether that node may be
 * unlocked and charges for it. The checks run in order: known node, not yet unlocked, fewer than
 * 180 nodes, at most one ultimate, linked to an unlocked parent, extra parent or child, then
 * enough upgrade stones. Any failure sends a message and returns with nothing changed. On success
 * the stones are removed and the node is stored through TalentData, which syncs the client, and
 * then attributes are recomputed.
 */
package com.example.template.network;

import com.example.template.ModItems;
import com.example.template.talent.TalentAttributeHandler;
import com.example.template.talent.TalentData;
import com.example.template.talent.TalentNode;
import com.example.template.talent.TalentTreeRegistry;

import dev.architectury.networking.NetworkManager;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

/**
 * 天赋解锁包 - 客户端请求服务端解锁天赋
 */
public class TalentUnlockPacket {
    /**
     * The only payload; everything else is looked up on the server from this id.
     */
    private final String nodeId;

    public TalentUnlockPacket(String nodeId) {
        this.nodeId = nodeId;
    }

    public static void encode(TalentUnlockPacket msg, FriendlyByteBuf buf) {
        // Written as a string and read back by decode in the same order, so the two must stay
        // paired.
        buf.m_130070_(msg.nodeId);
    }

    public static TalentUnlockPacket decode(FriendlyByteBuf buf) {
        return new TalentUnlockPacket(buf.m_130277_());
    }

    public static void apply(TalentUnlockPacket msg, Supplier<NetworkManager.PacketContext> ctx) {
        ctx.get().queue(() -> {
            ServerPlayer player = (ServerPlayer) ctx.get().getPlayer();

            // An id the registry doesn't know is rejected before any other check.
            TalentNode node = TalentTreeRegistry.getNode(msg.nodeId);
            if (node == null) {
                player.m_5661_(
                        Component.m_237113_("§c无效的天赋节点！"), true);
                return;
            }

            // 验证是否已解锁
            if (TalentData.isNodeUnlocked(player, msg.nodeId)) {
                player.m_5661_(
                        Component.m_237113_("§c该天赋已解锁！"), true);
                return;
            }

            // 验证是否达到点数上限 (180点)
            if (TalentData.getUnlockedCount(player) >= 180) {
                player.m_5661_(
                        Component.m_237113_("§c已达到最大天赋点数限制 (180)！"), true);
                return;
            }

            // 验证终极天赋唯一性
            if (node.getType().isUltimate()) {
                for (String unlockedId : TalentData.getUnlockedNodes(player)) {
                    TalentNode unlockedNode = TalentTreeRegistry.getNode(unlockedId);
                    if (unlockedNode != null && unlockedNode.getType().isUltimate()) {
                        player.m_5661_(
                                Component.m_237113_("§c只能选择一种终极天赋！"), true);
                        return;
                    }
                }
            }

            // 验证前置或后继节点
            boolean hasConnection = false;
            String parentId = node.getParentId();
            // A node with no parent passes the link check outright; otherwise its main parent,
            // then any additional parent, must be unlocked.
            if (parentId == null || TalentData.isNodeUnlocked(player, parentId)) {
                hasConnection = true;
            } else {
                for (String pid : node.getAdditionalParents()) {
                    if (TalentData.isNodeUnlocked(player, pid)) {
                        hasConnection = true;
                        break;
                    }
                }
            }
            // If no parent is unlocked, an unlocked child also counts, so a branch can be extended
            // back toward its root.
            if (!hasConnection) {
                for (String cid : node.getChildrenIds()) {
                    if (TalentData.isNodeUnlocked(player, cid)) {
                        hasConnection = true;
                        break;
                    }
                }
            }
            if (!hasConnection) {
                player.m_5661_(
                        Component.m_237113_("§c需要前置天赋解锁！"), true);
                return;
            }

            // 检查强化石
            int cost = node.getCost();
            int stoneCount = 0;
            // Stones are counted across both f_35974_ and f_35976_ before anything is taken, so a
            // short count leaves the inventory untouched.
            for (ItemStack stack : player.m_150109_().f_35974_) {
                if (stack.m_41720_() == ModItems.WEAPON_UPGRADE_STONE.get()) {
                    stoneCount += stack.m_41613_();
                }
            }
            for (ItemStack stack : player.m_150109_().f_35976_) {
                if (stack.m_41720_() == ModItems.WEAPON_UPGRADE_STONE.get()) {
                    stoneCount += stack.m_41613_();
                }
            }

            // A cost of 0 always passes: the first matching stack is shrunk by 0 and the loop
            // stops.
            if (stoneCount >= cost) {
                int remaining = cost;
                // Stones are taken from f_35974_ first, in slot order, then from f_35976_ only
                // while some are still owed. For example, cost 10 with stacks of 4 and 3 in
                // f_35974_ and 5 in f_35976_ takes 4, then 3, then 3.
                for (int i = 0; i < player.m_150109_().f_35974_.size(); i++) {
                    ItemStack stack = player.m_150109_().f_35974_.get(i);
                    if (stack.m_41720_() == ModItems.WEAPON_UPGRADE_STONE.get()) {
                        int take = Math.min(remaining, stack.m_41613_());
                        stack.m_41774_(take);
                        remaining -= take;
                        if (remaining <= 0)
                            break;
                    }
                }
                if (remaining > 0) {
                    for (int i = 0; i < player.m_150109_().f_35976_.size(); i++) {
                        ItemStack stack = player.m_150109_().f_35976_.get(i);
                        if (stack.m_41720_() == ModItems.WEAPON_UPGRADE_STONE.get()) {
                            int take = Math.min(remaining, stack.m_41613_());
                            stack.m_41774_(take);
                            remaining -= take;
                            if (remaining <= 0)
                                break;
                        }
                    }
                }

                // The node is stored only after payment; unlockNode ignores an id already present,
                // which the earlier check rules out here.
                TalentData.unlockNode(player, msg.nodeId);
                TalentAttributeHandler.updateAttributes(player);

                player.m_5661_(
                        Component.m_237113_("§a天赋解锁成功！"), true);
            } else {
                player.m_5661_(
                        Component.m_237113_("§c强化石不足！需要 " + cost + " 个"), true);
            }
        });
    }
}
