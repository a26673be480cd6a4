/*
 * Walks from sign-in through both tabs, a brand, its hub and the attendance module with real touch
 * events on a 360 x 740 dp screen with native graphics. touch() taps the middle of a view through
 * the root view, so a view that is zero-sized or covered does not get the tap. checkScreen() walks
 * each visible view with an id from the app's own resources, skips empty text views, and fails if
 * one is zero-sized, extends past the root's bounds, or is not what hit() finds at its centre.
 * Scrolling containers are checked themselves but not entered. The two empty shadow classes take
 * the place of Robolectric's default TabHost shadows, so the framework's own tab code runs.
 */
package com.dorlador.app;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorlador.app.module.LoginWorkBenchActivity;
import com.dorlador.app.module.sales.AttendanceNewActivity;
import com.dorlador.app.module.home.tab.WorkBenchTabActivity;
import com.dorlador.app.module.workbench.WorkBenchBrandDetailsActivity;
import com.dorlador.app.module.workbench.model.WorkBenchBrandModel;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * The way in from the start on a 360 x 740 dp phone, by touches at the middle of each control: sign-in, both tabs,
 * a brand, its hub and a module. On each screen every shown view of the app's own is more than 0 px, on the screen
 * and not covered by another (views in lists and scroll views are left to their scrolling).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp", shadows = {PhoneScreenWalkTest.FrameworkTabHost.class, PhoneScreenWalkTest.FrameworkTabSpec.class})
public class PhoneScreenWalkTest extends ServerTestBase {

    /** The tab host lays out its own tab widget, as on a phone. */
    @Implements(TabHost.class)
    public static class FrameworkTabHost extends ShadowViewGroup {
    }

    // With no methods of its own, the real TabSpec code runs in place of the default shadow.
    @Implements(TabHost.TabSpec.class)
    public static class FrameworkTabSpec {
    }

    @Test
    public void everyControlOnTheWayInShowsAndTakesATouch() {
        LoginWorkBenchActivity login = start(LoginWorkBenchActivity.class, null);
        // The sign-in screen is checked before anything is typed.
        checkScreen(login);
        ((EditText) login.findViewById(R.id.edit_work_login_account)).setText("13800000002");
        ((EditText) login.findViewById(R.id.edit_work_login_password)).setText("123456");
        touch(login.findViewById(R.id.btn_work_bench_login));

        WorkBenchTabActivity tabs = next(WorkBenchTabActivity.class);
        // The brand tab fills its list after sign-in, so rows are awaited before the screen is
        // checked.
        brandList(tabs);
        checkScreen(tabs);
        // Tabs are found by their labels: the personal tab first, then the workbench tab.
        touch(withText(tabs, "个人"));
        checkScreen(tabs);
        touch(withText(tabs, "工作台"));
        // Switching back builds a new list, so the earlier reference is not reused.
        ListView brands = brandList(tabs);
        for (int i = 0; i < brands.getAdapter().getCount(); i++) {
            // Only visible rows have child views, so the adapter position is turned into a child
            // index by subtracting the first visible position.
            if ("Colgate".equals(((WorkBenchBrandModel) brands.getAdapter().getItem(i)).getCode())) {
                touch(brands.getChildAt(i - brands.getFirstVisiblePosition()));
            }
        }

        WorkBenchBrandDetailsActivity hub = next(WorkBenchBrandDetailsActivity.class);
        RecyclerView menus = hub.findViewById(R.id.recycler_view_module);
        // Waits until the hub's menu list has laid out more than one child.
        waitUntil("hub menus", () -> menus.getChildCount() > 1);
        checkScreen(hub);
        // The module's tile is the label's grandparent, and its shadow and dot views sit inside
        // that tile.
        View module = (View) withText(hub, "考勤打卡").getParent().getParent();
        View shadow = module.findViewById(R.id.view_item_workbench_shadow);
        // While the shadow shows, a touch only fetches the module; the dot appearing marks the
        // fetch done, and the next touch opens it.
        if (shadow.getVisibility() == View.VISIBLE) {
            touch(module); // the first touch fetches the module
            waitUntil("module fetched", () -> module.findViewById(R.id.view_item_workbench_dot).getVisibility() == View.VISIBLE);
        }
        touch(module);
        checkScreen(next(AttendanceNewActivity.class));
    }

    /** The brand tab's list once it shows rows (the tab builds its view anew each time it is chosen). */
    private ListView brandList(WorkBenchTabActivity tabs) {
        // The list is looked up again on each poll, because choosing the tab can replace its view.
        waitUntil("brands", () -> {
            ListView brands = tabs.findViewById(R.id.list_view);
            return brands != null && brands.getAdapter() != null && brands.getChildCount() > 0;
        });
        // A fresh lookup gives the caller the list that is currently shown.
        return tabs.findViewById(R.id.list_view);
    }

    private View withText(Activity a, String text) {
        // An array lets the recursive find store its result; because it keeps overwriting, the
        // last match in tree order wins.
        View[] found = new View[1];
        find(a.getWindow().getDecorView(), text, found);
        assertTrue("no view shows " + text, found[0] != null);
        return found[0];
    }

    private static void find(View v, String text, View[] found) {
        // contentEquals compares against any CharSequence, such as a styled label.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) found[0] = v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) find(((ViewGroup) v).getChildAt(i), text, found);
    }

    /** A tap at the middle of the view, dispatched from the window as the screen would. */
    private void touch(View v) {
        // Idling first runs pending layout and posted work, so the size and position are current.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(name(v) + " is 0 px", v.getWidth() > 0 && v.getHeight() > 0);
        int[] at = new int[2];
        v.getLocationInWindow(at);
        // The centre in window coordinates: a 200 x 48 view at (80, 300) is tapped at (180, 324).
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        View root = v.getRootView();
        long t = SystemClock.uptimeMillis();
        // The down and the up at one point 50 ms apart form a tap, and dispatching from the root
        // delivers it to whatever view lies at that point.
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); // a list clicks after its tap timeouts
    }

    private void checkScreen(Activity a) {
        shadowOf(Looper.getMainLooper()).idle();
        View root = a.getWindow().getDecorView();
        // The decor view is both the bounds every view must stay inside and the start of the walk.
        check(root, root, a.getClass().getSimpleName());
    }

    private static void check(View root, View v, String screen) {
        // A view that is not visible is skipped together with all its children.
        if (v.getVisibility() != View.VISIBLE) return;
        // Resource ids whose top byte is 0x7f belong to the app's package; framework ids use 0x01,
        // so platform chrome is not checked.
        boolean own = v.getId() != View.NO_ID && (v.getId() >>> 24) == 0x7f;
        // Empty text views are exempt from the checks, but edit fields are checked even when
        // empty.
        boolean empty = v instanceof TextView && !(v instanceof EditText) && ((TextView) v).getText().length() == 0;
        if (own && !empty) {
            String what = screen + ": " + name(v);
            int[] at = new int[2];
            v.getLocationInWindow(at);
            if (v.getWidth() <= 0 || v.getHeight() <= 0) fail(what + " is 0 px");
            // The view must lie within the root: a view at left 1000 with width 100 ends at 1100
            // and fails on a root 1080 px wide.
            if (at[0] < 0 || at[1] < 0 || at[0] + v.getWidth() > root.getWidth() || at[1] + v.getHeight() > root.getHeight()) {
                fail(what + " is off the screen");
            }
            // The hit at the centre must be v itself or one of its children; any other view there
            // counts as covering it.
            View hit = hit(root, at[0] + v.getWidth() / 2, at[1] + v.getHeight() / 2);
            if (!within(hit, v)) fail(what + " is covered by " + name(hit));
        }
        // Lists and scroll views are checked as a whole but not entered, because their children
        // can lie outside the screen until scrolled.
        boolean scrolls = v instanceof AbsListView || v instanceof RecyclerView || v instanceof ScrollView || v instanceof HorizontalScrollView;
        if (v instanceof ViewGroup && !scrolls) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) check(root, ((ViewGroup) v).getChildAt(i), screen);
        }
    }

    /** The deepest shown view under the point, the last drawn first. */
    private static View hit(View v, int x, int y) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        // Bounds are half-open, so a point on the right or bottom edge falls outside this view.
        if (v.getVisibility() != View.VISIBLE || x < at[0] || y < at[1] || x >= at[0] + v.getWidth() || y >= at[1] + v.getHeight()) {
            return null;
        }
        if (v instanceof ViewGroup) {
            // Children are searched from last to first because later children are drawn on top.
            for (int i = ((ViewGroup) v).getChildCount() - 1; i >= 0; i--) {
                View h = hit(((ViewGroup) v).getChildAt(i), x, y);
                if (h != null) return h;
            }
        }
        // No child holds the point, so the view itself is the hit.
        return v;
    }

    private static boolean within(View v, View ancestor) {
        // Walks from v up through its parents; the loop ends at the first parent that is not a
        // View.
        for (Object p = v; p instanceof View; p = ((View) p).getParent()) if (p == ancestor) return true;
        return false;
    }

    private static String name(View v) {
        // Views with an id above zero are named by their resource entry name, and all others by
        // their class.
        return v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : v.getClass().getSimpleName();
    }
}
