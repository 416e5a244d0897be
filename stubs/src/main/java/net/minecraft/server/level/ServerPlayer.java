// Stand-in for Minecraft's ServerPlayer: the server's player, keeping the messages shown to it.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public final List<String> messages = new ArrayList<>();

    public ServerPlayer(ServerLevel level) {
        super(level);
    }

    public void m_5661_(Component message, boolean actionBar) {
        messages.add(message.toString());
    }
}
