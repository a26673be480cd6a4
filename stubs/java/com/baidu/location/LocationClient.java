// Stand-in for the Baidu location SDK (a device): after start() (and on each requestLocation() while started) it
// reports, on the main thread, a fix read from the app's default SharedPreferences: "location.latitude",
// "location.longitude", "location.address", "location.street", "location.radius" (defaults name one place in
// Shanghai). With a scan span of 1000 ms or more it repeats the fix at that interval until stop().
package com.baidu.location;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private static final double DEFAULT_LATITUDE = 31.2304;
    private static final double DEFAULT_LONGITUDE = 121.4737;
    private static final String DEFAULT_ADDRESS = "中国上海市黄浦区人民大道";
    private static final String DEFAULT_STREET = "人民大道";
    private static final float DEFAULT_RADIUS = 40f;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable fix = new Runnable() {
        @Override
        public void run() {
            deliver();
        }
    };

    private final Runnable periodic = new Runnable() {
        @Override
        public void run() {
            deliver();
            if (started && option.scanSpan >= 1000) {
                handler.postDelayed(this, option.scanSpan);
            }
        }
    };

    public LocationClient(Context context) {
        this.context = context;
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void start() {
        if (!started) {
            started = true;
            handler.post(periodic);
        }
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(fix);
        handler.removeCallbacks(periodic);
    }

    public boolean isStarted() {
        return started;
    }

    public void requestLocation() {
        if (started) {
            handler.post(fix);
        }
    }

    private void deliver() {
        if (!started) {
            return;
        }
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        BDLocation location = new BDLocation();
        location.locType = BDLocation.TypeNetWorkLocation;
        location.latitude = number(prefs, "location.latitude", DEFAULT_LATITUDE);
        location.longitude = number(prefs, "location.longitude", DEFAULT_LONGITUDE);
        location.radius = (float) number(prefs, "location.radius", DEFAULT_RADIUS);
        if (option.wantsAddress()) {
            location.addrStr = text(prefs, "location.address", DEFAULT_ADDRESS);
            location.street = text(prefs, "location.street", DEFAULT_STREET);
        }
        for (BDLocationListener listener : new ArrayList<>(listeners)) {
            listener.onReceiveLocation(location);
        }
    }

    /** Accepts the setting whether it was stored as a string or as a number. */
    private static double number(SharedPreferences prefs, String key, double fallback) {
        Object value = prefs.getAll().get(key);
        return value == null ? fallback : Double.parseDouble(value.toString().trim());
    }

    private static String text(SharedPreferences prefs, String key, String fallback) {
        Object value = prefs.getAll().get(key);
        return value == null ? fallback : value.toString();
    }
}
