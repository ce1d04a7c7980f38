/*
 * Wraps a Method as a METHOD reflected object. The base class derives name, declaring class and
 * modifiers from the same method that member() returns.
 */
package dev.eldetro.go.reflection.jvm.objects;

import java.lang.reflect.Member;
import java.lang.reflect.Method;

import org.jspecify.annotations.NonNull;

final class ReflectedObjectMethod extends AbstractMemberReflectedObject {
    private final Method delegate;

    ReflectedObjectMethod(Method delegate) {
        this.delegate = delegate;
    }

    @Override
    public ReflectedObject.@NonNull Type type() {
        return Type.METHOD;
    }

    @Override
    public @NonNull Method unreflect() {
        return this.delegate;
    }

    @Override
    protected Member member() {
        return this.delegate;
    }
}
