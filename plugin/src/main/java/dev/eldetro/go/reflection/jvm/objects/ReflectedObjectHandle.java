package dev.eldetro.go.reflection.jvm.objects;

import dev.eldetro.go.reflection.ReflectiveHandle;

import org.jetbrains.annotations.NotNull;

/**
 * A {@link ReflectiveHandle} in the JVM that operates over a {@link ReflectedObject}.
 */
public final class ReflectedObjectHandle implements ReflectiveHandle<ReflectedObject> {
    /**
     * A method to get an object in the JVM.
     */
    @FunctionalInterface
    public interface ReflectiveOperation {
        /**
         * Get the object in the JVM.
         *
         * @return the object
         * @throws ReflectiveOperationException if it fails for any reason
         */
        ReflectedObject get() throws ReflectiveOperationException;
    }

    /**
     * Runs again on every reflect() call; nothing here caches the result.
     */
    private final ReflectiveOperation jvmGetter;

    /**
     * Construct this object.
     *
     * @param jvmGetter the getter that will resolve {@link ReflectedObject}s
     */
    public ReflectedObjectHandle(ReflectiveOperation jvmGetter) {
        this.jvmGetter = jvmGetter;
    }

    @Override
    public ReflectiveHandle<ReflectedObject> copy() {
        // The copy shares the same getter, so both handles resolve the same way.
        return new ReflectedObjectHandle(this.jvmGetter);
    }

    @Override
    public @NotNull ReflectedObject reflect() throws ReflectiveOperationException {
        return this.jvmGetter.get();
    }

    @Override
    public @NotNull ReflectiveHandle<ReflectedObject> jvm() {
        // Already a JVM handle, so it returns itself.
        return this;
    }
}
