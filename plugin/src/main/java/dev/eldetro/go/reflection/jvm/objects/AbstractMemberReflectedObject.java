/*
 * Base class for reflected fields, methods and constructors. Name, declaring class and modifiers
 * all come from the java.lang.reflect.Member that each subclass returns from member(), and the
 * latter two are final.
 */
package dev.eldetro.go.reflection.jvm.objects;

import java.lang.reflect.AnnotatedElement;
import java.lang.reflect.Member;

import org.jspecify.annotations.NonNull;

abstract class AbstractMemberReflectedObject extends AbstractReflectedObject {
    @Override
    public abstract @NonNull AnnotatedElement unreflect();

    protected abstract Member member();

    @Override
    public @NonNull String name() {
        return this.member().getName();
    }

    @Override
    public final Class<?> getDeclaringClass() {
        return this.member().getDeclaringClass();
    }

    @Override
    public final int getModifiers() {
        return this.member().getModifiers();
    }
}
