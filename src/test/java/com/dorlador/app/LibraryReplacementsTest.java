/*
 * Checks the rules of in-project replacements that the app relies on: the static REST holder and
 * its error toasts, the typed preference service, layout and lifecycle field injection, the
 * quick-adapter base classes, okhttputils-style callbacks, and the message codecs used by the
 * Flutter bridge. REST checks point `ZillaApi.NormalRestAdapter` at a local JDK HttpServer whose
 * status and body are chosen per request. Adapter checks build RecyclerViews inside a bare
 * activity so holders get laid out before they are clicked or read. Codec checks encode and decode
 * in memory.
 */
package com.dorlador.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.content.ContextWrapper;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.SectionEntity;
import com.dorlador.app.Util.RetrofitUtil;
import com.dorlador.app.common.CommonModel;
import com.dorlador.app.common.PositionModel;
import com.dorlador.app.module.Bridge;
import com.dorlador.app.module.service.LoginService;
import com.sun.net.httpserver.HttpServer;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.flutter.plugin.common.MessageCodec;
import io.flutter.plugin.common.StandardMessageCodec;
import okhttp3.Call;
import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.http.GET;
import retrofit.http.Query;
import zilla.libcore.api.ZillaApi;
import zilla.libcore.file.SharedPreferenceService;
import zilla.libcore.lifecircle.LifeCircle;
import zilla.libcore.lifecircle.LifeCircleInject;
import zilla.libcore.ui.InjectLayout;
import zilla.libcore.ui.LayoutInjectUtil;
import zilla.libzilla.dialog.LoadingDialog;

/** Rules of the replacements the jobs rest on: REST holder and its error messages, preferences, injection, adapter base, okhttputils, codec. */
public class LibraryReplacementsTest extends ServerTestBase {

    /**
     * Minimal Retrofit-1 interface whose `answer` parameter tells the local server what status to
     * send.
     */
    public interface Probe {
        @GET("/probe")
        void get(@Query("answer") String answer, Callback<CommonModel<Object>> cb);
    }

    /**
     * The socket is closed on return, so the port is free and a connection to it is refused.
     */
    private static int freePort() throws Exception {
        try (ServerSocket s = new ServerSocket(0)) {
            return s.getLocalPort();
        }
    }

    /**
     * Replaces the shared adapter with one aimed at `base` that uses a no-op request hook. A
     * success fails the test; a failure goes to `dealNetError`, whose toast is then awaited.
     */
    private void probe(String base, String answer, String toast) {
        ZillaApi.NormalRestAdapter = RetrofitUtil.getMyRestAdapter(base, request -> { });
        ZillaApi.create(Probe.class).get(answer, new Callback<CommonModel<Object>>() {
            @Override public void success(CommonModel<Object> m, Response r) { fail("answered " + m.getStatus()); }
            @Override public void failure(RetrofitError e) { ZillaApi.dealNetError(e); }
        });
        waitForToast(toast);
    }

    @Test
    public void restHolderFollowsTheBaseUrlSettingAndNamesEachKindOfFailure() throws Exception {
        // Sets the base-URL preference before `create`, so the sign-in call reaches the test
        // server's API for the brand.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("BaseUrl", server.apiUrl("Colgate")).commit();
        // One-element holder that lets the callback store either the model or the error.
        Object[] answer = new Object[1];
        ZillaApi.create(LoginService.class).LoginAccount("13800000001", "123456", "Android", "1.0", "m", "i",
                new Callback<CommonModel<PositionModel>>() {
                    @Override public void success(CommonModel<PositionModel> m, Response r) { answer[0] = m; }
                    @Override public void failure(RetrofitError e) { answer[0] = e; }
                });
        waitUntil("sign-in answer", () -> answer[0] != null);
        assertEquals(200, ((CommonModel<?>) answer[0]).getStatus());

        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/probe", ex -> {
            // Takes the value after `answer=`, so `answer=404` gives "404".
            String a = ex.getRequestURI().getQuery().substring("answer=".length());
            // The JSON is cut off after an opening bracket, so any 200 reply cannot be parsed.
            byte[] body = "{\"Status\": 200, \"Content\": [".getBytes(StandardCharsets.UTF_8);
            // "bad" sends status 200 with the broken body, which gives the parse-error toast; any
            // other value is used as the HTTP status.
            ex.sendResponseHeaders("bad".equals(a) ? 200 : Integer.parseInt(a), body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        http.start();
        try {
            String base = "http://127.0.0.1:" + http.getAddress().getPort();
            probe(base, "404", "请求的资源不存在");
            probe(base, "500", "服务器内部错误");
            probe(base, "bad", "数据解析错误");
            // A port with nothing listening gives the network-failure toast.
            probe("http://127.0.0.1:" + freePort(), "404", "网络连接失败，请检查网络设置");
        } finally {
            http.stop(0);
        }
    }

    @Test
    public void preferencesKeepTypedValuesInTheAppsDefaultPreferences() {
        SharedPreferenceService sp = SharedPreferenceService.getInstance();
        // Values are stored by type: a String and a boolean.
        sp.put("StoreId", "S002");
        sp.put("isAutoOpen", true);
        // The string lands in the app's default preferences under the same key.
        assertEquals("S002", PreferenceManager.getDefaultSharedPreferences(app).getString("StoreId", null));
        assertEquals(true, sp.get("isAutoOpen", false));
        // For missing keys, `get` returns the default it was given, whatever its type.
        assertEquals("none", sp.get("missing", "none"));
        assertEquals(true, sp.get("missingFlag", true));
    }

    /**
     * Only the base activity is annotated; `Sub` inherits the annotation.
     */
    @InjectLayout(R.layout.tab_work)
    public static class Screen extends FragmentActivity {
        /**
         * Created by `LifeCircle.onCreate`, not by the activity.
         */
        @LifeCircleInject LoadingDialog dialog;
    }

    public static class Sub extends Screen {
    }

    public static class Part extends Fragment {
        @LifeCircleInject LoadingDialog dialog;
    }

    @Test
    public void layoutIdComesFromTheNearestAnnotatedClassAndFieldsAreCreatedWithTheOwnersContext() {
        // The id is looked up up the class chain; a class with no annotation gives 0.
        assertEquals(R.layout.tab_work, LayoutInjectUtil.getInjectLayoutId(new Sub()));
        assertEquals(0, LayoutInjectUtil.getInjectLayoutId(new Object()));
        Sub screen = Robolectric.buildActivity(Sub.class).setup().get();
        // Creates the annotated field after the activity is set up.
        LifeCircle.onCreate(screen);
        screen.dialog.show();
        // The dialog's context wraps the activity itself.
        assertSame(screen, ((ContextWrapper) ShadowDialog.getLatestDialog().getContext()).getBaseContext());
        Part part = new Part();
        // The fragment is attached with `commitNow` before injection, so it has a host activity to
        // use as the context.
        screen.getSupportFragmentManager().beginTransaction().add(part, "p").commitNow();
        LifeCircle.onCreate(part);
        part.dialog.show("x");
        // A fragment's injected dialog also uses the host activity.
        assertSame(screen, ((ContextWrapper) ShadowDialog.getLatestDialog().getContext()).getBaseContext());
    }

    /**
     * Single-layout adapter that registers `tv_store_no` as a child-click view.
     */
    static class Rows extends BaseQuickAdapter<String, BaseViewHolder> {
        Rows(List<String> data) {
            super(R.layout.item_store_new, data);
        }

        @Override
        protected void convert(BaseViewHolder h, String item) {
            h.setText(R.id.tv_store_name, item).addOnClickListener(R.id.tv_store_no);
        }
    }

    /**
     * Section row; the two-argument constructor makes a header, the one-argument one an item.
     */
    static class Row extends SectionEntity<String> {
        Row(boolean header, String text) {
            super(header, text);
        }

        Row(String item) {
            super(item);
        }
    }

    /**
     * Item layout first and header layout second; each row kind binds only views from its own
     * layout.
     */
    static class Sections extends BaseSectionQuickAdapter<Row, BaseViewHolder> {
        Sections(List<Row> data) {
            super(R.layout.item_store_new, R.layout.tab_work, data);
        }

        @Override
        protected void convertHead(BaseViewHolder h, Row row) {
            h.setText(R.id.tabText, row.header);
        }

        @Override
        protected void convert(BaseViewHolder h, Row row) {
            h.setText(R.id.tv_store_name, row.t);
        }
    }

    /**
     * Setting the list as the content view gets it laid out, so view holders exist to click and
     * read.
     */
    private RecyclerView list(Activity a, RecyclerView.Adapter<?> adapter) {
        RecyclerView rv = new RecyclerView(a);
        rv.setLayoutManager(new LinearLayoutManager(a));
        rv.setAdapter(adapter);
        a.setContentView(rv);
        return rv;
    }

    /**
     * Needs the holder at that position to be laid out; otherwise it throws.
     */
    private static String rowText(RecyclerView rv, int position, int id) {
        return ((TextView) rv.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void adapterCountsPastTheHeaderPagesOnTheLastRowAndReportsDataPositions() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        Rows adapter = new Rows(new ArrayList<>(Arrays.asList("a", "b")));
        RecyclerView rv = list(a, adapter);
        // The header shifts every data row down by one adapter position.
        adapter.addHeaderView(new TextView(a));
        int[] loads = {0};
        adapter.setOnLoadMoreListener(() -> loads[0]++, rv);
        List<Integer> clicks = new ArrayList<>();
        adapter.setOnItemClickListener((ad, v, p) -> clicks.add(p));
        // Child clicks are stored as `-p - 1`, so data position 0 is stored as -1 and can be told
        // apart from item clicks.
        adapter.setOnItemChildClickListener((ad, v, p) -> clicks.add(-p - 1));
        // Two rows plus one header give 3.
        assertEquals(3, adapter.getItemCount());

        // Adapter position 2 is data position 1, so the item click reports 1; the child click at
        // adapter position 1 reports data 0, stored as -1.
        clickItem(rv, 2);
        rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_store_no).performClick();
        assertEquals(Arrays.asList(1, -1), clicks);
        // Binding the last row starts paging once.
        waitUntil("load more", () -> loads[0] == 1);

        adapter.addData(Arrays.asList("c"));
        // After `loadMoreEnd`, showing the new last row (c at position 3) does not load again, so
        // the count stays 1.
        adapter.loadMoreEnd();
        clickItem(rv, 3);
        assertEquals("c", rowText(rv, 3, R.id.tv_store_name));
        assertEquals(1, loads[0]);

        // `setNewData` reopens paging, so reaching the last row loads again.
        adapter.setNewData(new ArrayList<>(Arrays.asList("x")));
        clickItem(rv, 1);
        waitUntil("paging reopened", () -> loads[0] == 2);
        adapter.remove(0);
        // Removing the only data row leaves just the header.
        assertEquals(1, adapter.getItemCount());

        Sections sections = new Sections(Arrays.asList(new Row(true, "门店"), new Row("S001")));
        RecyclerView srv = list(a, sections);
        clickItem(srv, 1);
        // Header and item rows get different view types.
        assertNotEquals(sections.getItemViewType(0), sections.getItemViewType(1));
        assertEquals("门店", rowText(srv, 0, R.id.tabText));
        assertEquals("S001", rowText(srv, 1, R.id.tv_store_name));
    }

    @Test
    public void okHttpCallbacksRunOnTheMainThreadWithTheBodyOrTheFailure() throws Exception {
        List<String> got = new ArrayList<>();
        StringCallback cb = new StringCallback() {
            // Both paths funnel into `record`, which asserts that callbacks run on the main
            // thread.
            @Override public void onResponse(String response, int id) { record(response); }
            @Override public void onError(Call call, Exception e, int id) { record("error " + e); }

            private void record(String s) {
                assertTrue("on the main thread", Looper.myLooper() == Looper.getMainLooper());
                got.add(s);
            }
        };
        OkHttpUtils.post().url(server.url() + "/Authorize/SignIn").addParams("Account", "13800000001")
                .addParams("Password", "123456").build().execute(cb);
        waitUntil("sign-in", () -> got.size() == 1);
        // Pulls the token out of the raw JSON body with a regular expression.
        String token = got.get(0).replaceAll(".*\"AccessToken\":\"([^\"]+)\".*", "$1");
        OkHttpUtils.get().url(server.url() + "/CompanyBrand/GetCompanyBrandList").addHeader("AccessToken", token)
                .build().execute(cb);
        waitUntil("brands", () -> got.size() == 2);
        assertTrue(got.get(1), got.get(1).startsWith("{\"Status\":200") && got.get(1).contains("\"code\":\"Colgate\""));
        // An unknown brand path gets 404, which arrives at `onError` with the code in the message.
        OkHttpUtils.get().url(server.url() + "/brand/Nope/api/x").build().execute(cb);
        waitUntil("404", () -> got.size() == 3);
        assertTrue(got.get(2), got.get(2).startsWith("error") && got.get(2).contains("404"));
        OkHttpUtils.get().url("http://127.0.0.1:" + freePort() + "/x").build().execute(cb);
        waitUntil("refused", () -> got.size() == 4);
        // A refused connection also reaches `onError`, carrying the connect-failure text.
        assertTrue(got.get(3), got.get(3).contains("Failed to connect to"));
    }

    @Test
    public void codecRoundTripsValuesAndTheBridgesOwnTypes() {
        Map<String, Object> m = new HashMap<>();
        m.put("i", -7);
        // 5000000000 is beyond the int range, so it must come back as a Long; -7 comes back as an
        // Integer.
        m.put("l", 5000000000L);
        m.put("d", 1.5);
        m.put("s", "门店");
        // A null value must survive the round trip.
        m.put("n", null);
        m.put("list", Arrays.asList(true, false, "x"));
        m.put("bytes", new byte[]{1, 2, 3});
        StandardMessageCodec codec = new StandardMessageCodec();
        @SuppressWarnings("unchecked")
        Map<String, Object> back = (Map<String, Object>) codec.decodeMessage(codec.encodeMessage(m));
        // Byte arrays are compared by content and then removed from both maps, because map
        // equality would compare arrays by identity.
        assertArrayEquals(new byte[]{1, 2, 3}, (byte[]) back.remove("bytes"));
        m.remove("bytes");
        assertEquals(m, back);

        Bridge.QuestionnaireParam param = new Bridge.QuestionnaireParam();
        param.setQuestionParamName("陈列");
        Bridge.QuestionnaireInfo info = new Bridge.QuestionnaireInfo();
        info.setQuestionListName("问卷");
        info.setQuestionListId(5000000000L);
        info.setIsShow(1L);
        info.setQuestionParamList(Arrays.asList(param));
        // The bridge has its own codec for its own message types.
        MessageCodec<Object> bridge = Bridge.HostSfaApi.getCodec();
        Bridge.QuestionnaireInfo got = (Bridge.QuestionnaireInfo) bridge.decodeMessage(bridge.encodeMessage(info));
        assertEquals("问卷", got.getQuestionListName());
        // The id uses the same large value to check that Long fields keep their width.
        assertEquals(Long.valueOf(5000000000L), got.getQuestionListId());
        assertEquals(Long.valueOf(1L), got.getIsShow());
        assertEquals("陈列", got.getQuestionParamList().get(0).getQuestionParamName());

        ByteBuffer truncated = codec.encodeMessage("门店");
        // Dropping the last byte of the encoded string must make decoding throw.
        truncated.limit(truncated.limit() - 1);
        try {
            codec.decodeMessage(truncated);
            fail("a truncated message decodes");
        } catch (RuntimeException expected) {
            // corrupted
        }
    }
}
