// Stand-in for Minecraft's SoundEvent: nothing in the mod reads a sound back.
package net.minecraft.sounds;

public class SoundEvent {
}
