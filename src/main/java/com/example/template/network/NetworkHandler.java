/*
 * Sets up the one shared channel and, in init(), registers the three talent packet kinds with
 * their encode, decode and apply handlers, then hooks the player join, respawn and clone events.
 * On join and respawn a server-side player has attributes recomputed from TalentData and the
 * unlocked node set sent back through sendToPlayer. Clone copies only the TALENT_TAG entry, so
 * talents carry over when the player object is replaced. init() must run before any packet is
 * sent, since sendToServer and sendToPlayer route through CHANNEL, which only knows the classes
 * registered here.
 */
package com.example.template.network;

import com.example.template.TemplateMod;
import com.example.template.extension.PlayerExtension;
import com.example.template.talent.TalentAttributeHandler;
import com.example.template.talent.TalentData;

import dev.architectury.event.events.common.PlayerEvent;
import dev.architectury.networking.NetworkChannel;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;

/**
 * 天赋系统网络处理类（带自动同步）
 * 通过 Architectury 自动管理天赋状态同步
 */
public class NetworkHandler {

    /**
     * Created once at class load, and used by every send and registration in this class.
     */
    public static final NetworkChannel CHANNEL = NetworkChannel.create(
            new ResourceLocation(TemplateMod.MOD_ID, "main_channel"));

    public static void init() {
        // 注册天赋解锁包
        CHANNEL.register(TalentUnlockPacket.class, TalentUnlockPacket::encode, TalentUnlockPacket::decode,
                TalentUnlockPacket::apply);

        // 注册天赋同步包
        CHANNEL.register(TalentSyncPacket.class, TalentSyncPacket::encode, TalentSyncPacket::decode,
                TalentSyncPacket::apply);

        // 注册天赋重置包
        CHANNEL.register(TalentResetPacket.class, TalentResetPacket::encode, TalentResetPacket::decode,
                TalentResetPacket::apply);

        // 注册玩家加入事件 - 自动同步天赋
        PlayerEvent.PLAYER_JOIN.register((player) -> {
            if (player instanceof ServerPlayer) {
                // Attributes are recomputed before the sync, so both follow the same stored node
                // list.
                TalentAttributeHandler.updateAttributes(player);
                TalentData.syncTalents(player); // 自动同步
            }
        });

        // 注册玩家重生事件 - 自动同步天赋
        PlayerEvent.PLAYER_RESPAWN.register((player, endConquered) -> {
            if (player instanceof ServerPlayer) {
                TalentAttributeHandler.updateAttributes(player);
                // Placed after updateAttributes so that whatever m_21233_ returns is read once the
                // talent modifiers are back on the player.
                player.m_21153_(player.m_21233_());
                TalentData.syncTalents(player); // 自动同步
            }
        });

        // 注册玩家克隆事件（死亡/复活时数据复制）
        PlayerEvent.PLAYER_CLONE.register((oldPlayer, newPlayer, wonGame) -> {
            // Both players must expose persistent data through PlayerExtension; otherwise nothing
            // is copied here.
            if (oldPlayer instanceof PlayerExtension oldExt && newPlayer instanceof PlayerExtension newExt) {
                CompoundTag oldData = oldExt.getPersistentData();
                CompoundTag newData = newExt.getPersistentData();

                // 仅复制天赋相关数据，不复制其他自定义数据
                if (oldData.m_128441_(TalentData.TALENT_TAG)) {
                    // The value read with m_128423_ is stored under the same key in the new data;
                    // no other keys are carried over.
                    newData.m_128365_(TalentData.TALENT_TAG, oldData.m_128423_(TalentData.TALENT_TAG));
                }
            }
        });
    }

    /**
     * 发送数据包到服务器（客户端调用）
     */
    public static void sendToServer(Object packet) {
        // Client-side call; the packet's class must be one of those registered in init().
        CHANNEL.sendToServer(packet);
    }

    /**
     * 发送数据包到指定客户端（服务端调用）
     */
    public static void sendToPlayer(Object packet, ServerPlayer player) {
        // The channel takes the player first, the reverse of this method's argument order.
        CHANNEL.sendToPlayer(player, packet);
    }
}
