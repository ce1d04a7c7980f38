/*
 * Wraps a Constructor as a CONSTRUCTOR reflected object and hands it to the base class as its
 * Member for declaring class and modifiers.
 */
package dev.eldetro.go.reflection.jvm.objects;

import java.lang.reflect.Constructor;
import java.lang.reflect.Member;

import org.jspecify.annotations.NonNull;

final class ReflectedObjectConstructor extends AbstractMemberReflectedObject {
    private final Constructor<?> delegate;

    ReflectedObjectConstructor(Constructor<?> delegate) {
        this.delegate = delegate;
    }

    @Override
    public ReflectedObject.@NonNull Type type() {
        return Type.CONSTRUCTOR;
    }

    @Override
    public @NonNull String name() {
        // Overridden because Member.getName() on a constructor gives the class's binary name; the
        // JVM's constructor name <init> is returned instead.
        return "<init>";
    }

    @Override
    public @NonNull Constructor<?> unreflect() {
        return this.delegate;
    }

    @Override
    protected Member member() {
        return this.delegate;
    }
}
