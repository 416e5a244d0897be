// Stand-in for Minecraft's AbstractArrow: a projectile with an owner.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public abstract class AbstractArrow extends Entity {
    private final Entity owner;

    protected AbstractArrow(Level level, Entity owner) {
        super(level);
        this.owner = owner;
    }

    public Entity m_19749_() {
        return owner;
    }
}
