// Stand-in for Minecraft's Attributes, with a player's base values.
package net.minecraft.world.entity.ai.attributes;

/**
 * Each gets one number and no bounds, unlike Minecraft's ranged attributes.
 */
public class Attributes {
    public static final Attribute f_22276_ = new Attribute(20);
    public static final Attribute f_22284_ = new Attribute(0);
    public static final Attribute f_22281_ = new Attribute(1);
    public static final Attribute f_22279_ = new Attribute(0.1);
    public static final Attribute f_22278_ = new Attribute(0);
    public static final Attribute f_22285_ = new Attribute(0);
    public static final Attribute f_22286_ = new Attribute(0);
    public static final Attribute f_22283_ = new Attribute(4);
}
