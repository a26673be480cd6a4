package zilla.libcore.file;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import zilla.libcore.Zilla;

/**
 * Replacement for the zilla framework's SharedPreferenceService: typed get/put over the app's
 * default SharedPreferences (the values callers pass are String or boolean).
 */
public class SharedPreferenceService {

    private static final SharedPreferenceService INSTANCE = new SharedPreferenceService();

    public static SharedPreferenceService getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(Zilla.getApp());
    }

    public String get(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public boolean get(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public void put(String key, String value) {
        prefs().edit().putString(key, value).commit();
    }

    public void put(String key, boolean value) {
        prefs().edit().putBoolean(key, value).commit();
    }
}
