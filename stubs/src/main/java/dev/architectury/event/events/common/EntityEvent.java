// Stand-in for Architectury API's EntityEvent: ADD fires when an entity is added to a level.
package dev.architectury.event.events.common;

import dev.architectury.event.Event;
import dev.architectury.event.EventResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public interface EntityEvent {
    Event<Add> ADD = Event.of(Add.class);

    interface Add {
        EventResult add(Entity entity, Level world);
    }
}
