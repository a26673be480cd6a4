package com.dorlador.app;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorlador.app.module.LoginWorkBenchActivity;
import com.dorlador.app.module.home.StoreListActivity;
import com.dorlador.app.module.home.tab.WorkBenchTabActivity;
import com.dorlador.app.module.workbench.UserConfig;
import com.dorlador.app.module.workbench.WorkBenchBrandDetailsActivity;
import com.dorlador.app.module.workbench.model.WorkBenchBrandModel;
import com.dorlador.app.module.workbench.model.WorkBenchBrandSection;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.Map;
import java.util.function.BooleanSupplier;

import standin.server.StandInServer;

/**
 * Starts the stand-in server for each test and points the app's BaseUrl setting at it; helpers to drive screens.
 * Network answers arrive on the main looper, so waitUntil idles it until the screen shows the result.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestBase {

    protected StandInServer server;
    protected Application app;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start(0);
        app = RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("BaseUrl", server.url()).commit();
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
        shadowOf(app).grantPermissions(info.requestedPermissions);
        // each test gets a new application, but the app's statics outlive it: start them afresh as a new process would
        resetAppStatics();
        Field userConfig = UserConfig.class.getDeclaredField("instance");
        userConfig.setAccessible(true);
        userConfig.set(null, new UserConfig(app));
        Field debounce = DebouncingOnClickListener.class.getDeclaredField("enabled");
        debounce.setAccessible(true);
        debounce.setBoolean(null, true);
        Field paths = FileProvider.class.getDeclaredField("sCache");
        paths.setAccessible(true);
        ((Map<?, ?>) paths.get(null)).clear();
        // as on a device, a spinner with no items reports no selection
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
    }

    private static Map<Field, Object> initialStatics;

    /** Puts every non-final static field of the app's classes back to the value it had before the first test. */
    private static void resetAppStatics() throws Exception {
        if (initialStatics == null) {
            initialStatics = new HashMap<>();
            Path base = Paths.get(ClassLoader.getSystemResource("com/dorlador/app/R.class").toURI()).getParent()
                    .getParent().getParent().getParent();
            List<Path> classes;
            try (Stream<Path> files = Files.walk(base.resolve("com/dorlador/app"))) {
                classes = files.filter(f -> f.toString().endsWith(".class")).collect(Collectors.toList());
            }
            for (Path p : classes) {
                String name = base.relativize(p).toString().replace(File.separatorChar, '.').replaceAll("\\.class$", "");
                Class<?> c = Class.forName(name, false, ServerTestBase.class.getClassLoader());
                if (c == ZillaApplication.class) continue; // set by the application each test creates
                for (Field f : c.getDeclaredFields()) {
                    if (Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers())) {
                        f.setAccessible(true);
                        initialStatics.put(f, f.get(null));
                    }
                }
            }
        }
        for (Map.Entry<Field, Object> e : initialStatics.entrySet()) e.getKey().set(null, e.getValue());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds (network answers are posted to it). */
    protected void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    protected String latestToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected void waitForToast(String text) {
        waitUntil("toast " + text, () -> text.equals(latestToast()));
    }

    /** Builds the activity that the app started last (as the system would), once it has been started. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T next(Class<T> cls) {
        Intent[] found = new Intent[1];
        waitUntil("start of " + cls.getSimpleName(), () -> {
            Intent i;
            while ((i = shadowOf(app).getNextStartedActivity()) != null) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        return Robolectric.buildActivity(cls, found[0]).setup().get();
    }

    protected <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Signs in on the launcher as the given user and waits for the tabs. */
    protected WorkBenchTabActivity signIn(String account, String password) {
        LoginWorkBenchActivity a = start(LoginWorkBenchActivity.class, null);
        ((EditText) a.findViewById(R.id.edit_work_login_account)).setText(account);
        ((EditText) a.findViewById(R.id.edit_work_login_password)).setText(password);
        a.findViewById(R.id.btn_work_bench_login).performClick();
        return next(WorkBenchTabActivity.class);
    }

    /** Taps the brand with the given code in the work-bench tab's brand list. */
    protected void chooseBrand(WorkBenchTabActivity tabs, String code) {
        ListView list = tabs.findViewById(R.id.list_view);
        waitUntil("brand list", () -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (code.equals(((WorkBenchBrandModel) list.getAdapter().getItem(i)).getCode())) {
                list.performItemClick(list, i, i);
                return;
            }
        }
        fail("no brand " + code);
    }

    /** Signs in, chooses the brand and, where asked, the first store; returns the brand hub once its menus show. */
    protected WorkBenchBrandDetailsActivity openHub(String account, String brandCode) {
        chooseBrand(signIn(account, "123456"), brandCode);
        Intent[] found = new Intent[1];
        waitUntil("hub or store list", () -> (found[0] = shadowOf(app).peekNextStartedActivity()) != null);
        if (found[0].getComponent().getClassName().equals(StoreListActivity.class.getName())) {
            StoreListActivity stores = next(StoreListActivity.class);
            RecyclerView rv = stores.findViewById(R.id.recycler_store_select);
            waitUntil("stores", () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0);
            clickItem(rv, 0);
        }
        WorkBenchBrandDetailsActivity hub = next(WorkBenchBrandDetailsActivity.class);
        RecyclerView menus = hub.findViewById(R.id.recycler_view_module);
        waitUntil("hub menus", () -> menus.getAdapter() != null && menus.getAdapter().getItemCount() > 1);
        return hub;
    }

    /** Taps the hub's module with the given menu id (the id table of the hub's dispatch), once the hub lists it. */
    protected void openMenu(WorkBenchBrandDetailsActivity hub, int menuId) {
        RecyclerView rv = hub.findViewById(R.id.recycler_view_module);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) rv.getAdapter();
        int[] at = {-1};
        waitUntil("menu " + menuId, () -> {
            for (int i = 0; i < adapter.getData().size(); i++) {
                WorkBenchBrandSection s = (WorkBenchBrandSection) adapter.getData().get(i);
                if (!s.isHeader && s.t.getId() == menuId) {
                    at[0] = i;
                    return true;
                }
            }
            return false;
        });
        clickItem(rv, at[0]);
    }

    /** Scrolls a RecyclerView to the row and returns the row's view once it is laid out. */
    protected View laidOutRow(RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        waitUntil("row " + position, () -> {
            rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 480, 2400);
            return rv.findViewHolderForAdapterPosition(position) != null;
        });
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Scrolls a RecyclerView to the row and taps it. */
    protected void clickItem(RecyclerView rv, int position) {
        laidOutRow(rv, position).performClick();
    }

    /** Taps a view and lets the main looper run (a ButterKnife click is ignored until the last one has finished). */
    protected void tap(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected void tap(Activity a, int id) {
        tap(a.findViewById(id));
    }

    /** Reads a screen's field, to wait for what it loads before the user could act on it. */
    protected static Object field(Object o, String name) {
        try {
            Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    protected String text(Activity a, int id) {
        View v = a.findViewById(id);
        assertNotNull("view " + id, v);
        return ((TextView) v).getText().toString();
    }
}
