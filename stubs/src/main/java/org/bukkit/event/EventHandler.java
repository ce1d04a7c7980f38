// Stand-in for the Bukkit/Spigot server API, which no registry here serves (see README, "Stand-ins").
package org.bukkit.event;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Stand-in for the server API's EventHandler: marks the methods that registerEvents finds. */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface EventHandler {
}
