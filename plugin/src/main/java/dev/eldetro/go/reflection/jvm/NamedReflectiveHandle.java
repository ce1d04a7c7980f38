package dev.eldetro.go.reflection.jvm;

import java.util.Set;

import org.jetbrains.annotations.NotNull;

/**
 * A handle that may be known by more than one name.
 */
public interface NamedReflectiveHandle {
    /**
     * Get the possible names of this handle.
     *
     * @return the names
     */
    @NotNull Set<String> getPossibleNames();
}
