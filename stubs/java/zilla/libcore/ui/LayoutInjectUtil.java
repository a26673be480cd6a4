package zilla.libcore.ui;

/**
 * Replacement for the zilla framework's LayoutInjectUtil: the @InjectLayout id of the object's
 * class or nearest annotated superclass, 0 when there is none.
 */
public class LayoutInjectUtil {

    public static int getInjectLayoutId(Object owner) {
        for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
            InjectLayout layout = c.getAnnotation(InjectLayout.class);
            if (layout != null) {
                return layout.value();
            }
        }
        return 0;
    }
}
