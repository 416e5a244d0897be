// Stand-in for Minecraft's Attribute: a kind of value with its player base.
package net.minecraft.world.entity.ai.attributes;

public class Attribute {
    final double base;

    Attribute(double base) {
        this.base = base;
    }
}
