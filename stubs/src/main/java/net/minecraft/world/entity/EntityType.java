// Stand-in for Minecraft's EntityType: creates and spawns entities of one kind.
package net.minecraft.world.entity;

import java.util.function.Function;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
    public static final EntityType<LightningBolt> f_20465_ = new EntityType<>(LightningBolt::new);

    private final Function<Level, T> factory;

    private EntityType(Function<Level, T> factory) {
        this.factory = factory;
    }

    public T m_20615_(Level level) {
        return factory.apply(level);
    }

    /**
     * Sets no random yaw, unlike Minecraft's spawn, which turns the entity randomly.
     */
    public T m_262496_(ServerLevel level, BlockPos pos, MobSpawnType reason) {
        T entity = m_20615_(level);
        entity.m_6034_(pos.x() + 0.5, pos.y(), pos.z() + 0.5);
        level.m_7967_(entity);
        return entity;
    }
}
