// Stand-in for Forge's IEventBus: the mod event bus is only handed on.
package net.minecraftforge.eventbus.api;

public interface IEventBus {
}
