// Stand-in for Minecraft's Level: game time, rain, solid blocks and the entities in it. Sounds are not played.
package net.minecraft.world.level;

import dev.architectury.event.events.common.EntityEvent;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;

public class Level {
    public long gameTime;
    public boolean raining;
    public final List<Entity> entities = new ArrayList<>();
    public final Set<BlockPos> solidBlocks = new HashSet<>();

    public long m_46467_() {
        return gameTime;
    }

    public boolean m_46471_() {
        return raining;
    }

    public boolean m_7967_(Entity entity) {
        return !EntityEvent.ADD.invoker().add(entity, this).isFalse() && entities.add(entity);
    }

    // True when the box overlaps no solid block.
    public boolean m_45756_(Entity entity, AABB box) {
        // Blocks count only as full cubes here, and entity and world-border collisions are
        // skipped, unlike Minecraft.
        for (int x = (int) Math.floor(box.f_82288_); x < box.f_82291_; x++)
            for (int y = (int) Math.floor(box.f_82289_); y < box.f_82292_; y++)
                for (int z = (int) Math.floor(box.f_82290_); z < box.f_82293_; z++)
                    if (solidBlocks.contains(new BlockPos(x, y, z)))
                        return false;
        return true;
    }

    public void m_6263_(Player player, double x, double y, double z, SoundEvent sound, SoundSource source,
            float volume, float pitch) {
    }
}
