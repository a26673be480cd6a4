package zilla.libcore.lifecircle;

import android.content.Context;

import androidx.fragment.app.Fragment;

import java.lang.reflect.Field;

/**
 * Replacement for the zilla framework's LifeCircle: fills every @LifeCircleInject field of the
 * owner (an Activity, or a Fragment whose activity is used) with new FieldType(Context).
 */
public class LifeCircle {

    public static void onCreate(Object owner) {
        Context context = owner instanceof Fragment ? ((Fragment) owner).getActivity() : (Context) owner;
        for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(LifeCircleInject.class)) {
                    try {
                        field.setAccessible(true);
                        field.set(owner, field.getType().getConstructor(Context.class).newInstance(context));
                    } catch (Exception e) {
                        throw new IllegalStateException("cannot create " + field, e);
                    }
                }
            }
        }
    }
}
