/*
 * Wraps a Field as a FIELD reflected object. The base class derives name, declaring class and
 * modifiers from the same field that member() returns.
 */
package dev.eldetro.go.reflection.jvm.objects;

import java.lang.reflect.Field;
import java.lang.reflect.Member;

import org.jspecify.annotations.NonNull;

final class ReflectedObjectField extends AbstractMemberReflectedObject {
    private final Field delegate;

    ReflectedObjectField(Field delegate) {
        this.delegate = delegate;
    }

    @Override
    public ReflectedObject.@NonNull Type type() {
        return Type.FIELD;
    }

    @Override
    public @NonNull Field unreflect() {
        return this.delegate;
    }

    @Override
    protected Member member() {
        return this.delegate;
    }
}
