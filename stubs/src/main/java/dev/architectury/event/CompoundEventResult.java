// Stand-in for Architectury API's CompoundEventResult: an EventResult with an object.
package dev.architectury.event;

public final class CompoundEventResult<T> {
    private final EventResult result;

    private CompoundEventResult(EventResult result) {
        this.result = result;
    }

    public static <T> CompoundEventResult<T> pass() {
        return new CompoundEventResult<>(EventResult.pass());
    }

    public boolean interruptsFurtherEvaluation() {
        return result.interruptsFurtherEvaluation();
    }
}
