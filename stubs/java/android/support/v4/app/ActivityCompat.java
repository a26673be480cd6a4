// Bridge for the grantor library (built before androidx): the pre-androidx ActivityCompat it calls, handed on
// to androidx.core.
package android.support.v4.app;

import android.app.Activity;

public class ActivityCompat {
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        androidx.core.app.ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
