// Stand-in for Minecraft's DamageType, named by its keys in DamageTypes.
package net.minecraft.world.damagesource;

public class DamageType {
}
