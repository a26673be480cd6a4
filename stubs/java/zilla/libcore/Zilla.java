package zilla.libcore;

import android.app.Application;

import zilla.libcore.api.ZillaApi;

/**
 * Replacement for the zilla framework's entry point: holds the application that Util,
 * SharedPreferenceService, LoadingDialog's strings and ZillaApi read from. Call init(app) from
 * Application.onCreate(); it also puts ZillaApi.NormalRestAdapter back on the configured endpoint.
 */
public final class Zilla {

    private static Application app;

    private Zilla() {
    }

    public static void init(Application application) {
        app = application;
        ZillaApi.NormalRestAdapter = ZillaApi.defaultRestAdapter();
    }

    public static Application getApp() {
        return app;
    }
}
