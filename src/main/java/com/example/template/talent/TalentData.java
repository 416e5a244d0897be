/*
 * Stores the player's unlocked talent node ids as a list under TALENT_TAG in PlayerExtension
 * persistent data, and derives talent levels and values from it through TalentTreeRegistry.
 * Readers rebuild the set from the list on each call. Writers change the list and then push the
 * full set to the client with syncTalents. Players that are not PlayerExtension read as having no
 * talents, and writes leave them unchanged.
 */
package com.example.template.talent;

import com.example.template.extension.PlayerExtension;
import com.example.template.network.NetworkHandler;
import com.example.template.network.TalentSyncPacket;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

/**
 * 天赋数据管理类 (带网络同步)
 */
public class TalentData {
    /**
     * The clone hook in NetworkHandler copies the list under this key to the new player.
     */
    public static final String TALENT_TAG = "template_mod_talent_nodes";

    /**
     * Counts the unlocked nodes whose registered type equals type, skipping ids the registry
     * lacks; a player with three ATTACK nodes has level 3.
     */
    public static int getTalentLevel(Player player, TalentType type) {
        Set<String> unlockedNodes = getUnlockedNodes(player);
        int count = 0;
        for (String nodeId : unlockedNodes) {
            TalentNode node = TalentTreeRegistry.getNode(nodeId);
            if (node != null && node.getType() == type) {
                count++;
            }
        }
        return count;
    }

    /**
     * Same walk as getTalentLevel but sums getValue; with no matching nodes it returns 0, which
     * updateAttribute treats as no modifier.
     */
    public static float getTalentValue(Player player, TalentType type) {
        Set<String> unlockedNodes = getUnlockedNodes(player);
        float totalValue = 0;
        for (String nodeId : unlockedNodes) {
            TalentNode node = TalentTreeRegistry.getNode(nodeId);
            if (node != null && node.getType() == type) {
                totalValue += node.getValue();
            }
        }
        return totalValue;
    }

    public static boolean hasTalent(Player player, TalentType type) {
        return getTalentLevel(player, type) > 0;
    }

    public static int getUnlockedCount(Player player) {
        return getUnlockedNodes(player).size();
    }

    /**
     * Builds a new HashSet on each call, so changing it does not touch the stored list, and
     * duplicate list entries collapse into one.
     */
    public static Set<String> getUnlockedNodes(Player player) {
        Set<String> unlocked = new HashSet<>();
        if (player instanceof PlayerExtension) {
            CompoundTag data = ((PlayerExtension) player).getPersistentData();
            // Anything under TALENT_TAG that fails the m_128425_ check with 9 reads as no talents.
            if (data.m_128425_(TALENT_TAG, 9)) {
                ListTag list = data.m_128437_(TALENT_TAG, 8);
                for (int i = 0; i < list.size(); i++) {
                    unlocked.add(list.m_128778_(i));
                }
            }
        }
        return unlocked;
    }

    /**
     * Scans the stored list directly and stops at the first match instead of building the whole
     * set.
     */
    public static boolean isNodeUnlocked(Player player, String nodeId) {
        if (player instanceof PlayerExtension) {
            CompoundTag data = ((PlayerExtension) player).getPersistentData();
            if (data.m_128425_(TALENT_TAG, 9)) {
                ListTag list = data.m_128437_(TALENT_TAG, 8);
                for (int i = 0; i < list.size(); i++) {
                    if (list.m_128778_(i).equals(nodeId)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public static void unlockNode(ServerPlayer player, String nodeId) {
        if (!(player instanceof PlayerExtension))
            return;
        CompoundTag data = ((PlayerExtension) player).getPersistentData();
        ListTag list;

        // Reuses the stored list when there is one; a new list is only attached when an id is
        // actually added.
        if (data.m_128425_(TALENT_TAG, 9)) {
            list = data.m_128437_(TALENT_TAG, 8);
        } else {
            list = new ListTag();
        }

        boolean exists = false;
        for (int i = 0; i < list.size(); i++) {
            if (list.m_128778_(i).equals(nodeId)) {
                exists = true;
                break;
            }
        }

        // A duplicate id is neither added nor synced, so a repeated request leaves the stored data
        // and the client unchanged.
        if (!exists) {
            list.add(StringTag.m_129297_(nodeId));
            // The list is put back explicitly so that a freshly made list gets attached to data.
            data.m_128365_(TALENT_TAG, list);

            // 自动同步到客户端
            syncTalents(player);
        }
    }

    public static void clearTalents(ServerPlayer player) {
        if (!(player instanceof PlayerExtension))
            return;
        CompoundTag data = ((PlayerExtension) player).getPersistentData();
        // Syncs only when something was removed; if the key is absent there is nothing to tell the
        // client.
        if (data.m_128441_(TALENT_TAG)) {
            data.m_128473_(TALENT_TAG);
            syncTalents(player);
        }
    }

    /**
     * 同步天赋数据到客户端
     */
    public static void syncTalents(ServerPlayer player) {
        // Sends the full set read back from stored data rather than just the change; after
        // clearTalents that set is empty.
        NetworkHandler.sendToPlayer(
                new TalentSyncPacket(getUnlockedNodes(player)),
                player);
    }
}
