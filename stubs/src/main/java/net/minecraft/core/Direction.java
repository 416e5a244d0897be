// Stand-in for Minecraft's Direction: the face of a clicked block.
package net.minecraft.core;

public enum Direction {
    DOWN, UP, NORTH, SOUTH, WEST, EAST
}
