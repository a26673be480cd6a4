/*
 * Starts directly three screens that no other screen opens: the sample API activity, the web view
 * activity and the older brand detail screen. Each test checks one visible result: a toast from
 * the network call, the session token at the end of the loaded URL, and the menu grid opening the
 * gift screen.
 */
package com.dorlador.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.webkit.WebView;
import android.widget.GridView;

import com.dorlador.app.module.WebViewActivity;
import com.dorlador.app.module.salesac.work.SubBrandGiftActivity;
import com.dorlador.app.module.workbench.UserConfig;
import com.dorlador.app.module.workbench.WorkBenchBrandDetailsActivity;
import com.dorlador.app.module.workbench.WorkBenchDetailsActivity;
import com.dorlador.app.module.workbench.model.WorkBenchMenuModel;
import com.dorlador.app.test.api.APIActivity;

import org.junit.Test;

/** Screens nothing opens: the networking sample, the token web page and the older brand hub. */
public class OrphanScreensTest extends ServerTestBase {

    @Test
    public void networkingSampleReadsTheReposFromTheAppsRestAdapter() {
        start(APIActivity.class, null);
        waitForToast("success");
        // Pointing BaseUrl at port 1 on localhost makes the next request fail. commit writes the
        // setting before the activity starts.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("BaseUrl", "http://127.0.0.1:1").commit();
        start(APIActivity.class, null);
        waitUntil("failure", () -> latestToast().startsWith("failed"));
    }

    @Test
    public void webPageCarriesTheSessionToken() {
        signIn("13800000001", "123456");
        WebView web = start(WebViewActivity.class, null).findViewById(R.id.h5Webview);
        // The loaded URL must end with /?token= followed by the current session token.
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/?token=" + UserConfig.getInstance().getToken()));
    }

    @Test
    public void olderHubListsTheInAppMenusAndOpensTheGiftScreen() {
        WorkBenchBrandDetailsActivity hub = openHub("13800000002", "Colgate");
        // The older screen takes the same brand model the hub was started with, plus the hasCore
        // flag.
        Intent i = new Intent(app, WorkBenchDetailsActivity.class).putExtra("hasCore", true)
                .putExtra("workBenchBrandModel", hub.getIntent().getSerializableExtra("workBenchBrandModel"));
        WorkBenchDetailsActivity old = start(WorkBenchDetailsActivity.class, i);
        assertEquals("高露洁", text(old, R.id.toolbar_tv_title));
        GridView grid = old.findViewById(R.id.grid_view_module);
        // A one-element array lets the lambda store the position it finds; -1 means not found yet.
        int[] at = {-1};
        // Menus load later, so the grid is scanned on each poll until an item with id 47 appears;
        // the last match wins.
        waitUntil("menu 47", () -> {
            for (int p = 0; p < grid.getAdapter().getCount(); p++) {
                if (((WorkBenchMenuModel) grid.getAdapter().getItem(p)).getId() == 47) at[0] = p;
            }
            return at[0] >= 0;
        });
        grid.performItemClick(grid, at[0], at[0]);
        next(SubBrandGiftActivity.class);
        // The shop link is tapped again until the started intent carries a non-empty url, because
        // the address arrives after the screen opens.
        waitUntil("shop address", () -> {
            tap(old, R.id.tv_details_online_shop);
            return !shadowOf(old).getNextStartedActivity().getStringExtra("url").isEmpty();
        });
    }
}
