// Stand-in for Minecraft's Mob: a living entity with a target selector.
package net.minecraft.world.entity;

import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.level.Level;

public class Mob extends LivingEntity {
    public final GoalSelector f_21346_ = new GoalSelector();

    public Mob(Level level) {
        super(level);
    }
}
