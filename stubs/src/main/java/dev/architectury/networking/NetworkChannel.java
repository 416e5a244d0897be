// Stand-in for Architectury API's NetworkChannel: encodes each packet into a FriendlyByteBuf and decodes it on
// the side of the local connection that receives it, before the packet is applied there.
package dev.architectury.networking;

import io.netty.buffer.Unpooled;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

public final class NetworkChannel {
    private final Map<Class<?>, Codec<?>> codecs = new HashMap<>();

    private record Codec<T>(BiConsumer<T, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, T> decoder,
            BiConsumer<T, Supplier<NetworkManager.PacketContext>> handler) {
    }

    /**
     * The id is ignored in this stub, while Architectury uses it to name the channel.
     */
    public static NetworkChannel create(ResourceLocation id) {
        return new NetworkChannel();
    }

    public <T> void register(Class<T> type, BiConsumer<T, FriendlyByteBuf> encoder,
            Function<FriendlyByteBuf, T> decoder, BiConsumer<T, Supplier<NetworkManager.PacketContext>> handler) {
        if (codecs.putIfAbsent(type, new Codec<>(encoder, decoder, handler)) != null) {
            throw new IllegalArgumentException("Packet already registered: " + type.getName());
        }
    }

    public <T> void sendToServer(T packet) {
        deliver(packet, NetworkManager.serverPlayer);
    }

    public <T> void sendToPlayer(ServerPlayer player, T packet) {
        // Packets to any player other than the connected one are dropped here, while Architectury
        // sends them to any player.
        if (player == NetworkManager.serverPlayer) {
            deliver(packet, NetworkManager.clientPlayer);
        }
    }

    @SuppressWarnings("unchecked")
    private <T> void deliver(T packet, Player receiver) {
        Codec<T> codec = (Codec<T>) codecs.get(packet.getClass());
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        codec.encoder().accept(packet, buf);
        T decoded = codec.decoder().apply(buf);
        NetworkManager.PacketContext context = new NetworkManager.PacketContext() {
            public Player getPlayer() {
                return receiver;
            }

            // Runs the task at once on the calling thread, unlike Architectury, which hands it to
            // the game thread.
            public void queue(Runnable task) {
                task.run();
            }
        };
        codec.handler().accept(decoded, () -> context);
    }
}
