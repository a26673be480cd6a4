package zilla.libcore.lifecircle.exit;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Replacement for the zilla framework's AppManager: the registered activities, weakly held, so
 * that finishAllActivity() can close them all (logout and re-login flows).
 */
public class AppManager {

    private static final AppManager INSTANCE = new AppManager();

    private final List<WeakReference<Activity>> activities = new ArrayList<>();

    public static AppManager getAppManager() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        activities.add(new WeakReference<>(activity));
    }

    public void finishAllActivity() {
        List<WeakReference<Activity>> all = new ArrayList<>(activities);
        activities.clear();
        for (WeakReference<Activity> ref : all) {
            Activity activity = ref.get();
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
