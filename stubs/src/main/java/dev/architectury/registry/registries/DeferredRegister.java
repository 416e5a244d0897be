// Stand-in for Architectury API's DeferredRegister: on Forge it needs the mod's event bus, and it creates its
// entries when it is registered, once.
package dev.architectury.registry.registries;

import dev.architectury.platform.forge.EventBuses;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;

public class DeferredRegister<T> {
    private final String modId;
    private final List<Runnable> entries = new ArrayList<>();
    private boolean registered;

    private DeferredRegister(String modId) {
        this.modId = modId;
    }

    public static <T> DeferredRegister<T> create(String modId, ResourceKey<Registry<T>> key) {
        return new DeferredRegister<>(modId);
    }

    public <R extends T> RegistrySupplier<R> register(String id, Supplier<? extends R> supplier) {
        List<R> value = new ArrayList<>();
        entries.add(() -> value.add(supplier.get()));
        return () -> {
            if (value.isEmpty()) {
                throw new IllegalStateException("Registry object not present: " + modId + ":" + id);
            }
            return value.get(0);
        };
    }

    public void register() {
        if (registered) {
            throw new IllegalStateException("Cannot register a deferred register twice!");
        }
        EventBuses.getModEventBus(modId).orElseThrow(() -> new IllegalStateException("No mod event bus for " + modId));
        registered = true;
        // Creates every entry at once, while Architectury on Forge creates them later, when the
        // mod bus fires the registry event.
        entries.forEach(Runnable::run);
    }
}
