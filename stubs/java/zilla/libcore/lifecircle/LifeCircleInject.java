package zilla.libcore.lifecircle;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Replacement for the zilla framework's field marker: LifeCircle.onCreate(owner) creates the field
 * through its type's (Context) constructor.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface LifeCircleInject {
}
