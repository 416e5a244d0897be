// Stand-in for Minecraft's Entity: a level, a position and a player-sized box, a look direction, motion, fire and
// a name.
package net.minecraft.world.entity;

import net.minecraft.network.chat.Component;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class Entity {
    protected final Level level;
    public Vec3 position = new Vec3(0, 0, 0);
    public Vec3 lookAngle = new Vec3(0, 0, 1);
    public Vec3 deltaMovement = new Vec3(0, 0, 0);
    public boolean shiftKeyDown;
    public int secondsOnFire;
    public Component customName;

    public Entity(Level level) {
        this.level = level;
    }

    public Level m_9236_() {
        return level;
    }

    public Vec3 m_20182_() {
        return position;
    }

    public double m_20185_() {
        return position.f_82479_;
    }

    public double m_20186_() {
        return position.f_82480_;
    }

    public double m_20189_() {
        return position.f_82481_;
    }

    /**
     * The box here is a fixed 0.6 by 1.8 for every entity, while Minecraft sizes it from the
     * entity type's dimensions.
     */
    public AABB m_20191_() {
        Vec3 p = position;
        return new AABB(p.f_82479_ - 0.3, p.f_82480_, p.f_82481_ - 0.3, p.f_82479_ + 0.3, p.f_82480_ + 1.8,
                p.f_82481_ + 0.3);
    }

    public Vec3 m_20154_() {
        return lookAngle;
    }

    public void m_6021_(double x, double y, double z) {
        m_6034_(x, y, z);
    }

    public void m_20219_(Vec3 pos) {
        position = pos;
    }

    public void m_6034_(double x, double y, double z) {
        position = new Vec3(x, y, z);
    }

    public float m_20270_(Entity other) {
        Vec3 d = position.m_82549_(other.position.m_82490_(-1));
        return (float) Math.sqrt(d.m_82526_(d));
    }

    /**
     * This stub just overwrites the seconds, while Minecraft converts them to ticks, lowers them
     * for fire protection on living entities and only ever raises the remaining fire time.
     */
    public void m_20254_(int seconds) {
        secondsOnFire = seconds;
    }

    public Vec3 m_20184_() {
        return deltaMovement;
    }

    public void m_20256_(Vec3 motion) {
        deltaMovement = motion;
    }

    public boolean m_6144_() {
        return shiftKeyDown;
    }

    public void m_6593_(Component name) {
        customName = name;
    }
}
