package zilla.libcore.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import zilla.libcore.Zilla;

/**
 * Replacement for the zilla framework's Util: short toasts on the application context. Calls made
 * off the main thread are posted to the main looper.
 */
public class Util {

    public static void toastMsg(int resId) {
        toastMsg(Zilla.getApp().getString(resId));
    }

    public static void toastMsg(final String msg) {
        Runnable show = new Runnable() {
            @Override
            public void run() {
                Toast.makeText(Zilla.getApp(), msg, Toast.LENGTH_SHORT).show();
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            new Handler(Looper.getMainLooper()).post(show);
        }
    }
}
