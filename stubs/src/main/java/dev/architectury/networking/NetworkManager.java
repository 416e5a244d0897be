// Stand-in for Architectury API's NetworkManager, and for the one local connection: a ServerPlayer and its
// client's separate Player.
package dev.architectury.networking;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public final class NetworkManager {
    static ServerPlayer serverPlayer;
    static Player clientPlayer;

    /** Connects the player's client, and returns the client's own Player. */
    public static Player connect(ServerPlayer player) {
        serverPlayer = player;
        clientPlayer = new Player(new Level());
        return clientPlayer;
    }

    public interface PacketContext {
        Player getPlayer();

        void queue(Runnable task);
    }
}
