/*
 * main runs the one test through JUnitCore, prints failure traces to stderr and exits with 0 on
 * success, 1 otherwise. The test starts the server and writes its URL into the app's default
 * preferences before building the activity, so the app finds it from the start. It then stops the
 * server whatever happens. dump prints each view's class, resource id, text, hint and size,
 * indented by depth.
 */
package com.dorlador.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.server.StandInServer;

/**
 * The start command: starts the stand-in server, points the app's BaseUrl setting at it, boots the manifest's
 * LAUNCHER activity under Robolectric (found through the PackageManager, as a home screen would) and prints its
 * view tree. Not matched by surefire's includes; run it with   mvn -q test-compile exec:exec@run-app
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    public static void main(String[] args) {
        Result r = JUnitCore.runClasses(AppLauncher.class);
        // runClasses reports nothing on its own, so the traces are printed here.
        r.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void launch() throws Exception {
        StandInServer server = StandInServer.start(0);
        try {
            Context ctx = RuntimeEnvironment.getApplication();
            // commit() writes synchronously, so the value is stored before the activity is
            // created.
            PreferenceManager.getDefaultSharedPreferences(ctx).edit().putString("BaseUrl", server.url()).commit();
            Intent launch = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
            if (launch == null) throw new AssertionError("no LAUNCHER activity in the manifest");
            // The unchecked cast trusts that the launcher component names an Activity subclass.
            Class<? extends Activity> cls =
                    (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
            // setup() drives the activity through its lifecycle, and visible() attaches its window
            // so the tree is laid out before dump reads the sizes.
            Activity activity = Robolectric.buildActivity(cls, launch).setup().visible().get();
            System.out.println("Server:      " + server.url());
            System.out.println("Application: " + activity.getApplication().getClass().getName());
            System.out.println("Launched:    " + cls.getName());
            dump(activity.getWindow().getDecorView(), "");
        } finally {
            // Runs even when launching fails, so the server is always stopped.
            server.stop();
        }
    }

    private static void dump(View v, String indent) {
        String id = "";
        if (v.getId() != View.NO_ID) {
            // getResourceEntryName throws for ids that are not resource entries, such as generated
            // ids; those views are printed without an id.
            try { id = " #" + v.getResources().getResourceEntryName(v.getId()); } catch (Exception ignored) { }
        }
        String text = "";
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            // The hint is printed only when one is set.
            text = " \"" + t.getText() + "\"" + (t.getHint() != null ? " hint \"" + t.getHint() + "\"" : "");
        }
        System.out.println(indent + v.getClass().getName() + id + text
                + " [" + v.getWidth() + "x" + v.getHeight() + "]");
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            // Depth-first, adding two spaces of indent per level.
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ");
        }
    }
}
