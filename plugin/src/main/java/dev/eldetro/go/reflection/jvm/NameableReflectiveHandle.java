package dev.eldetro.go.reflection.jvm;

import dev.eldetro.go.reflection.minecraft.MinecraftMapping;

import org.intellij.lang.annotations.Pattern;

/**
 * A {@link NamedReflectiveHandle}, but nameable.
 */
public interface NameableReflectiveHandle extends NamedReflectiveHandle {
    /**
     * Specify the names of this handle.
     *
     * @param names the names
     * @return the handle
     */
    NameableReflectiveHandle named(@Pattern("\\p{javaJavaIdentifierStart}\\p{javaJavaIdentifierPart}*") String... names);

    /**
     * Adds the name this handle has under the given mapping; it must match the Java identifier
     * pattern.
     */
    NameableReflectiveHandle map(MinecraftMapping mapping, @Pattern("\\p{javaJavaIdentifierStart}\\p{javaJavaIdentifierPart}*") String name);
}
