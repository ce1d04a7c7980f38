/*
 * Wraps a Class as a reflected object of type CLASS, reading name, declaring class and modifiers
 * straight from it rather than from a Member.
 */
package dev.eldetro.go.reflection.jvm.objects;

import org.jspecify.annotations.NonNull;

final class ReflectedObjectClass extends AbstractReflectedObject {

    private final Class<?> delegate;

    ReflectedObjectClass(Class<?> delegate) {
        this.delegate = delegate;
    }

    @Override
    public ReflectedObject.@NonNull Type type() {
        return Type.CLASS;
    }

    @Override
    public @NonNull Class<?> unreflect() {
        return this.delegate;
    }

    @Override
    public @NonNull String name() {
        // The simple name drops the package, so java.lang.String gives String; an anonymous class
        // gives an empty string.
        return this.delegate.getSimpleName();
    }

    @Override
    public Class<?> getDeclaringClass() {
        // Returns the enclosing class for a member class and null for a top-level class.
        return this.delegate.getDeclaringClass();
    }

    @Override
    public int getModifiers() {
        return this.delegate.getModifiers();
    }
}
