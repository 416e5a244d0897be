// Stand-in for Minecraft's Zombie: an undead living entity.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.level.Level;

public class Zombie extends LivingEntity {
    public Zombie(Level level) {
        super(level);
    }

    public MobType m_6336_() {
        return MobType.f_21641_;
    }
}
