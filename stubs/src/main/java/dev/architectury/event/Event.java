// Stand-in for Architectury API's Event: the invoker calls each listener in turn and stops at the first result
// that is not pass.
package dev.architectury.event;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

public interface Event<T> {
    T invoker();

    void register(T listener);

    /**
     * One invoker serves every event here, looping listeners in registration order. Architectury
     * picks the loop for each event through EventFactory and also allows unregistering.
     */
    static <T> Event<T> of(Class<T> type) {
        List<T> listeners = new ArrayList<>();
        T invoker = type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            for (T listener : listeners) {
                try {
                    Object result = method.invoke(listener, args);
                    if (result instanceof EventResult r && r.interruptsFurtherEvaluation()
                            || result instanceof CompoundEventResult<?> c && c.interruptsFurtherEvaluation()) {
                        return result;
                    }
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
            }
            return method.getReturnType() == EventResult.class ? EventResult.pass()
                    : method.getReturnType() == CompoundEventResult.class ? CompoundEventResult.pass() : null;
        }));
        return new Event<>() {
            public T invoker() {
                return invoker;
            }

            public void register(T listener) {
                listeners.add(listener);
            }
        };
    }
}
