/*
 * Field annotation carrying a list of XChange entries; with source retention it is dropped at
 * compile time and cannot be read by reflection.
 */
package dev.eldetro.go.base.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.jetbrains.annotations.ApiStatus;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.SOURCE)
@Documented
@ApiStatus.Internal
public @interface XChanges {

    XChange[] value();
}
