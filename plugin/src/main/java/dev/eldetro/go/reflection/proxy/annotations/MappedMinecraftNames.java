/*
 * Container annotation holding several MappedMinecraftName entries for one type or method, kept at
 * runtime so reflection can read them.
 */
package dev.eldetro.go.reflection.proxy.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Repeatable version of {@link MappedMinecraftName}.
 */
@Target({ElementType.TYPE, ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface MappedMinecraftNames {
    MappedMinecraftName[] value();
}
