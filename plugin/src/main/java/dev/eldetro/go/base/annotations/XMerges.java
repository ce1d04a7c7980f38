/*
 * Container of XMerge entries on a field; unlike the source-only annotations beside it, runtime
 * retention lets reflection read it.
 */
package dev.eldetro.go.base.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.jetbrains.annotations.ApiStatus;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
@Documented
@ApiStatus.Internal
@SuppressWarnings("ALL")
public @interface XMerges {

    XMerge[] value();
}
