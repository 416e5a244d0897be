// Stand-in for Architectury API's PlayerEvent: the player events that the mod listens on.
package dev.architectury.event.events.common;

import dev.architectury.event.Event;
import net.minecraft.server.level.ServerPlayer;

public interface PlayerEvent {
    Event<PlayerJoin> PLAYER_JOIN = Event.of(PlayerJoin.class);
    Event<PlayerRespawn> PLAYER_RESPAWN = Event.of(PlayerRespawn.class);
    Event<PlayerClone> PLAYER_CLONE = Event.of(PlayerClone.class);

    interface PlayerJoin {
        void join(ServerPlayer player);
    }

    interface PlayerRespawn {
        void respawn(ServerPlayer newPlayer, boolean conqueredEnd);
    }

    interface PlayerClone {
        void clone(ServerPlayer oldPlayer, ServerPlayer newPlayer, boolean wonGame);
    }
}
