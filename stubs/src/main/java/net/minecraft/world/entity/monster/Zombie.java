// Stand-in for Minecraft's Zombie: an undead mob whose target goal hunts players.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.level.Level;

public class Zombie extends Mob {
    public Zombie(Level level) {
        super(level);
        f_21346_.goals.add(new Goal() {
        });
    }

    public MobType m_6336_() {
        return MobType.f_21641_;
    }
}
