// Stand-in for Minecraft's ResourceKey: a registry entry's key, equal by name.
package net.minecraft.resources;

public record ResourceKey<T>(String name) {
}
