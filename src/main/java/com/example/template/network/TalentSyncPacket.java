/*
 * Sends a player's complete set of unlocked talent ids to the client. encode writes the set's size
 * and then each id, and decode rebuilds a HashSet from them. apply queues a task that replaces the
 * list stored under TalentData.TALENT_TAG in the receiving player's data.
 */
package com.example.template.network;

import com.example.template.extension.PlayerExtension;
import com.example.template.talent.TalentData;

import dev.architectury.networking.NetworkManager;

import java.util.HashSet;
import java.util.Set;
import java.util.function.Supplier;

import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.network.FriendlyByteBuf;

/**
 * 天赋同步包 - 服务端把完整天赋列表发给客户端
 */
public class TalentSyncPacket {
    /**
     * Holds the set it was given rather than a copy.
     */
    private final Set<String> nodeIds;

    public TalentSyncPacket(Set<String> nodeIds) {
        this.nodeIds = nodeIds;
    }

    public static void encode(TalentSyncPacket msg, FriendlyByteBuf buf) {
        // The count first, then each id; decode reads exactly that.
        buf.writeInt(msg.nodeIds.size());
        for (String id : msg.nodeIds) {
            buf.m_130070_(id);
        }
    }

    public static TalentSyncPacket decode(FriendlyByteBuf buf) {
        int count = buf.readInt();
        // A HashSet drops duplicates and does not keep the sent order.
        Set<String> ids = new HashSet<>();
        for (int i = 0; i < count; i++) {
            ids.add(buf.m_130277_());
        }
        return new TalentSyncPacket(ids);
    }

    public static void apply(TalentSyncPacket msg, Supplier<NetworkManager.PacketContext> ctx) {
        // The player is read inside the queued task; if it is not a PlayerExtension, the packet
        // does nothing.
        ctx.get().queue(() -> {
            // The received list replaces the stored one, so TalentData answers on the client as on the server.
            if (ctx.get().getPlayer() instanceof PlayerExtension ext) {
                // A fresh ListTag is built, so ids the client had but the server no longer sends,
                // such as after a reset, disappear.
                ListTag list = new ListTag();
                for (String id : msg.nodeIds) {
                    list.add(StringTag.m_129297_(id));
                }
                ext.getPersistentData().m_128365_(TalentData.TALENT_TAG, list);
            }
        });
    }
}
