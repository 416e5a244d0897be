// Stand-in for Minecraft's Level: game time, rain and the entities in it. Sounds are not played.
package net.minecraft.world.level;

import dev.architectury.event.events.common.EntityEvent;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class Level {
    public long gameTime;
    public boolean raining;
    public final List<Entity> entities = new ArrayList<>();

    public long m_46467_() {
        return gameTime;
    }

    public boolean m_46471_() {
        return raining;
    }

    public boolean m_7967_(Entity entity) {
        return !EntityEvent.ADD.invoker().add(entity, this).isFalse() && entities.add(entity);
    }

    public void m_6263_(Player player, double x, double y, double z, SoundEvent sound, SoundSource source,
            float volume, float pitch) {
    }
}
