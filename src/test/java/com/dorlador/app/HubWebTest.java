/*
 * Covers hub entries that hand off to web pages or to other apps. web() gives the shadow of an
 * activity's WebView and mall() opens the online shop from a hub. install() and resolve() register
 * packages and intent resolutions with the shadow package manager so the app's launch checks find
 * them. js() calls a JavaScript-interface method by name, and hub() picks a brand on the tabs
 * screen and waits for its menus. The tests check the URLs and headers loaded, the javascript:
 * URLs written back into pages, the intents started and the responses the test server gives.
 */
package com.dorlador.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.dorlador.app.module.home.tab.WorkBenchTabActivity;
import com.dorlador.app.module.workbench.SDK_WebApp;
import com.dorlador.app.module.workbench.WorkBenchBrandDetailsActivity;
import com.dorlador.app.module.workbench.WorkBenchDashBoardActivity;
import com.dorlador.app.module.workbench.WorkBenchOnlineHelpActivity;
import com.dorlador.app.module.workbench.WorkBenchWebViewActivity;
import com.dorlador.app.module.workbench.WorkBenchWiseShopActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import zilla.libcore.file.SharedPreferenceService;

/** Companion apps and suites, H5 modules with the JS bridge, message centre and reports, help, the mall. */
public class HubWebTest extends ServerTestBase {

    private ShadowWebView web(Activity a) {
        return shadowOf((WebView) a.findViewById(R.id.webView));
    }

    private WorkBenchWiseShopActivity mall() {
        WorkBenchBrandDetailsActivity hub = openHub("13800000002", "Colgate");
        tap(hub.findViewById(R.id.tv_details_online_shop));
        return next(WorkBenchWiseShopActivity.class);
    }

    private void install(String pkg) {
        PackageInfo p = new PackageInfo();
        p.packageName = pkg;
        // Installs the package with a non-null signature array, so code reading the package's
        // signatures finds one entry.
        p.signatures = new Signature[]{new Signature("0102")};
        shadowOf(app.getPackageManager()).installPackage(p);
    }

    /**
     * Registers the ResolveInfo the shadow package manager returns for this exact intent, so the
     * app finds an activity to start for it.
     */
    private void resolve(Intent intent, String pkg, String cls) {
        ResolveInfo r = new ResolveInfo();
        r.activityInfo = new ActivityInfo();
        r.activityInfo.packageName = pkg;
        r.activityInfo.name = cls;
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(intent, r);
    }

    private Object js(Object bridge, String method, Object... args) throws Exception {
        // getMethods lists public methods, inherited ones included; the first name match is
        // invoked, so overloads are not told apart and the arguments must fit that method, or
        // invoke throws.
        for (java.lang.reflect.Method m : bridge.getClass().getMethods()) {
            if (m.getName().equals(method)) {
                m.setAccessible(true);
                return m.invoke(bridge, args);
            }
        }
        throw new AssertionError("no bridge method " + method);
    }

    private WorkBenchBrandDetailsActivity hub(WorkBenchTabActivity tabs, String brand) {
        chooseBrand(tabs, brand);
        WorkBenchBrandDetailsActivity hub = next(WorkBenchBrandDetailsActivity.class);
        RecyclerView menus = hub.findViewById(R.id.recycler_view_module);
        // The list is ready only once its adapter holds more than one item, that is, once the
        // brand's menus have loaded.
        waitUntil("hub menus", () -> menus.getAdapter() != null && menus.getAdapter().getItemCount() > 1);
        return hub;
    }

    @Test
    public void partnerAppOpensItsDownloadPageThenTheInstalledPackage() throws Exception {
        String apk = server.url() + "/static/partner-app.apk";
        // Without a handler for viewing the APK URL, the download step would find nothing to
        // start.
        resolve(new Intent(Intent.ACTION_VIEW, Uri.parse(apk)), "com.example.browser", "Browser");
        WorkBenchTabActivity tabs = signIn("13800000002", "123456");
        openMenu(hub(tabs, "Partner"), 905);
        String report = web(next(WorkBenchWebViewActivity.class)).getLastLoadedUrl();
        // Trailing digits are stripped before comparing, so a version suffix such as "...&?v=1712"
        // becomes "...&?v=".
        assertEquals(server.url() + "/static/partner-report.html?brand=Partner&?v=", report.replaceAll("\\d+$", ""));
        // Fetches the report URL from the test server to check that it is served as UTF-8 HTML.
        HttpURLConnection page = (HttpURLConnection) new URL(report).openConnection();
        assertEquals(200, page.getResponseCode());
        assertEquals("text/html; charset=utf-8", page.getContentType());
        // Before the package is installed, menu 906 opens the APK's download URL in a viewer.
        openMenu(hub(tabs, "Partner"), 906);
        assertEquals(apk, shadowOf(app).getNextStartedActivity().getDataString());
        // Once the package is installed and its launcher activity resolves, the same menu starts
        // that activity with the user's phone and an idCard flag.
        install("com.example.partner");
        resolve(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.example.partner"),
                "com.example.partner", "com.example.partner.Main");
        // hub() chooses the brand again each time, so each openMenu runs on a fresh hub screen.
        openMenu(hub(tabs, "Partner"), 906);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals("com.example.partner.Main", started.getComponent().getClassName());
        assertEquals("13800000002", started.getStringExtra("phone"));
        assertEquals("yes", started.getStringExtra("idCard"));
    }

    @Test
    public void suiteStartsOnTheDCloudStandIn() {
        WorkBenchBrandDetailsActivity hub = openHub("13800000002", "Colgate");
        waitUntil("user info", () -> !text(hub, R.id.tv_details_user_no).isEmpty()); // the suite needs its addresses
        openMenu(hub, 902);
        SDK_WebApp suite = next(SDK_WebApp.class);
        // userInfo is a static string the suite activity fills in; it is also the assertion
        // message, so a failure prints it.
        assertTrue(SDK_WebApp.userInfo, SDK_WebApp.userInfo.contains(server.url() + "/static/ubaby-api"));
        // Idling the main looper runs the UI work the suite posted, so its view tree exists before
        // it is walked.
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup root = (ViewGroup) suite.findViewById(android.R.id.content);
        // The suite's main WebView is the first child of the first child of the content frame.
        WebView main = (WebView) ((ViewGroup) root.getChildAt(0)).getChildAt(0);
        assertEquals(View.VISIBLE, main.getVisibility());
        assertEquals("file:///android_asset/apps/UBaby/www/index.html", shadowOf(main).getLastLoadedUrl());
    }

    @Test
    public void h5ModuleCarriesTheBrandAndUploadsAPhotoThroughTheBridge() throws Exception {
        WorkBenchBrandDetailsActivity hub = openHub("13800000002", "Colgate");
        // The module URL is built from the stored WebBaseUrl, so menu 101 is opened only after the
        // hub has saved it.
        waitUntil("web base url", () -> !SharedPreferenceService.getInstance().get("WebBaseUrl", "").isEmpty());
        openMenu(hub, 101);
        WorkBenchWebViewActivity a = next(WorkBenchWebViewActivity.class);
        ShadowWebView web = web(a);
        // The module URL starts from the brand's API address and carries the token and store S003
        // as query parameters.
        assertTrue(web.getLastLoadedUrl(), web.getLastLoadedUrl().startsWith(server.apiUrl("Colgate") + "/web/activity.html?token="));
        assertTrue(web.getLastLoadedUrl(), web.getLastLoadedUrl().contains("&storeId=S003"));
        // The brand model goes along as JSON in an extra request header as well as through the
        // bridge.
        assertTrue(web.getLastAdditionalHttpHeaders().get("workBenchBrandModel").contains("\"code\":\"Colgate\""));
        Object bridge = web.getJavascriptInterface("Android");
        assertTrue(((String) js(bridge, "getWorkBenchBrandModel")).contains(server.apiUrl("Colgate")));
        // The toolbar starts hidden; only the page's setToolVisibility call shows it.
        assertEquals(View.GONE, a.findViewById(R.id.toolbar).getVisibility());
        js(bridge, "setToolVisibility", View.VISIBLE);
        assertEquals(View.VISIBLE, a.findViewById(R.id.toolbar).getVisibility());
        // Arguments are title, subtitle and a JavaScript function name; tapping the subtitle later
        // loads javascript:showRules().
        js(bridge, "setToolBarTitle", "活动", "规则", "showRules");
        assertEquals("活动", text(a, R.id.toolbar_tv_title));
        tap(a.findViewById(R.id.toolbar_tv_sub_title));
        assertEquals("javascript:showRules()", web.getLastLoadedUrl());
        // A link to another host is handed to an outside app through an intent, and the WebView
        // keeps its last loaded URL.
        web.getWebViewClient().shouldOverrideUrlLoading((WebView) a.findViewById(R.id.webView), "http://elsewhere.example/page.html");
        assertEquals("http://elsewhere.example/page.html", shadowOf(a).getNextStartedActivity().getDataString());
        assertEquals("javascript:showRules()", web.getLastLoadedUrl());

        // getPhoto opens the photo dialog from a posted task, so the looper is idled before its
        // camera option is tapped.
        js(bridge, "getPhoto");
        shadowOf(Looper.getMainLooper()).idle();
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_photo));
        Intent capture = shadowOf(a).getNextStartedActivityForResult().intent;
        Bitmap picture = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        Uri target = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // the camera writes the picture where the content URI points (external-path "external")
        try (OutputStream out = new FileOutputStream(new File(Environment.getExternalStorageDirectory(),
                target.getPath().substring("/external/".length())))) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The empty result intent is enough, because the app reads the picture from the output URI
        // it chose.
        shadowOf(a).receiveResult(capture, Activity.RESULT_OK, new Intent());
        // After uploading, the app reports back by loading a javascript:callbackAndroid(...) URL
        // carrying JSON.
        waitUntil("callback", () -> web.getLastLoadedUrl().startsWith("javascript:callbackAndroid("));
        // The upload's progress dialog is dismissed once the callback has been sent.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Pulls the "Photo" value out of the callback JSON; if the pattern does not match,
        // replaceAll returns the whole URL and the fetch below fails.
        String photo = web.getLastLoadedUrl().replaceAll(".*\"Photo\":\"([^\"]+)\".*", "$1");
        // The uploaded picture must be downloadable from the server as a JPEG.
        HttpURLConnection c = (HttpURLConnection) new URL(photo).openConnection();
        assertEquals(200, c.getResponseCode());
        assertEquals("image/jpeg", c.getContentType());
        js(bridge, "close");
        assertTrue(a.isFinishing());
    }

    @Test
    public void messageCentreReportsAndDashboardLogIntoTheirPages() {
        WorkBenchBrandDetailsActivity hub = openHub("13800000002", "Colgate");
        tap(hub.findViewById(R.id.tv_details_msg_center));
        WorkBenchDashBoardActivity msg = next(WorkBenchDashBoardActivity.class);
        assertEquals("我的消息", text(msg, R.id.toolbar_tv_title));
        ShadowWebView web = web(msg);
        assertEquals(server.apiUrl("Colgate") + "/web/messages.html", web.getLastLoadedUrl());
        // A finished load of any other URL leaves the page alone; only the page's own URL triggers
        // the login script below.
        web.getWebViewClient().onPageFinished((WebView) msg.findViewById(R.id.webView), "http://elsewhere.example/page.html");
        assertEquals(server.apiUrl("Colgate") + "/web/messages.html", web.getLastLoadedUrl());
        web.getWebViewClient().onPageFinished((WebView) msg.findViewById(R.id.webView), web.getLastLoadedUrl());
        // The login call passes the user's phone as the first argument; the rest of the script is
        // not checked.
        assertTrue(web.getLastLoadedUrl(), web.getLastLoadedUrl().startsWith("javascript:loginWithName('13800000002','"));
        tap(hub.findViewById(R.id.tv_details_report_manage));
        assertEquals(server.apiUrl("Colgate") + "/web/manage.html", web(next(WorkBenchDashBoardActivity.class)).getLastLoadedUrl());
        openMenu(hub, 901);
        // Menu 901 opens a static dashboard page from the test server rather than a brand API
        // page.
        assertEquals(server.url() + "/static/dashboard.html", web(next(WorkBenchDashBoardActivity.class)).getLastLoadedUrl());
    }

    @Test
    public void onlineHelpShowsTheBrandsHelpPage() {
        WorkBenchTabActivity tabs = signIn("13800000002", "123456");
        tap(hub(tabs, "Colgate").findViewById(R.id.tv_details_online_help));
        WorkBenchOnlineHelpActivity help = next(WorkBenchOnlineHelpActivity.class);
        assertEquals(server.url() + "/static/help-colgate.html",
                shadowOf((WebView) help.findViewById(R.id.web_online_help)).getLastLoadedUrl());
        // The second brand has no help URL, so the hub shows a toast instead of opening the help
        // screen.
        tap(hub(tabs, "HanGao").findViewById(R.id.tv_details_online_help));
        assertEquals("在线帮助url为空，请联系管理员", latestToast());
    }

    @Test
    public void mallOpensTheEncryptedShopAndShares() {
        WorkBenchWiseShopActivity shop = mall();
        ShadowWebView web = web(shop);
        // The shop loads from the brand's API address with a u query parameter.
        assertTrue(web.getLastLoadedUrl(), web.getLastLoadedUrl().startsWith(server.apiUrl("Colgate") + "/web/wiseshop.html?u="));
        web.getWebViewClient().onPageFinished((WebView) shop.findViewById(R.id.webView), web.getLastLoadedUrl());
        // When the page finishes loading, the app evaluates a JavaScript call for the share
        // options, and the test answers it through the stored callback.
        assertEquals("javascript:WiseShare.getOptions()", web.getLastEvaluatedJavascript());
        web.getLastEvaluatedJavascriptCallback().onReceiveValue(
                "{\"wxData\":{\"link\":\"http://shop.example/p/1\",\"imgUrl\":\"\",\"title\":\"%E5%95%86%E5%93%81\",\"desc\":\"d\"}}");
        // The share button appears only after share options have come back.
        assertEquals(View.VISIBLE, shop.findViewById(R.id.toolbar_tv_commit).getVisibility());
        tap(shop.findViewById(R.id.toolbar_tv_commit));
        Intent chooser = shadowOf(app).getNextStartedActivity();
        // The chooser wraps the real send intent in EXTRA_INTENT; its text is the description, a
        // newline, then the link.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("d\nhttp://shop.example/p/1", send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("分享成功", latestToast());
    }

    /**
     * Format template for a pay link: %s becomes the payment type, and each %% becomes a single %,
     * so rurl becomes "%2Fmall%2Fdone%3Fid%3D77%26wid%3DS003", which decodes to
     * "/mall/done?id=77&wid=S003".
     */
    private static final String PAY = "haleyaction://pay_event?type=%s&orderNum=NO1&amount=9.90&rurl=%%2Fmall%%2Fdone%%3Fid%%3D77%%26wid%%3DS003";

    /** The served WeChat SDK refuses the stand-in WeChat package, so the order stays unpaid; the app then goes to rurl. */
    @Test
    public void weChatPayAsksTheServerForTheOrderAndHandsItToWeChat() {
        // Installs the package the app looks for before starting a type-1 payment.
        install("com.tencent.mm");
        WorkBenchWiseShopActivity shop = mall();
        ShadowWebView web = web(shop);
        web.getWebViewClient().shouldOverrideUrlLoading((WebView) shop.findViewById(R.id.webView), String.format(PAY, "1"));
        // The order request shows a progress dialog; its closing marks that the server's answer
        // has been handled.
        waitUntil("order", () -> !ShadowDialog.getLatestDialog().isShowing());
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(shop);
        assertEquals("http://127.0.0.1/mall/done?id=77&wid=S003", web.getLastLoadedUrl());
    }

    /** Without WeChat the app returns to rurl at once; the served Alipay SDK answers without paying here, then rurl. */
    @Test
    public void weChatPayNeedsWeChatAndAliPayHandsTheOrderToAlipay() {
        WorkBenchWiseShopActivity shop = mall();
        ShadowWebView web = web(shop);
        WebView view = shop.findViewById(R.id.webView);
        web.getWebViewClient().shouldOverrideUrlLoading(view, String.format(PAY, "1"));
        // With no payment app installed, type 1 shows a toast and loads rurl at once.
        assertEquals("该手机还未安装微信应用，请安装微信后再试", latestToast());
        assertEquals("http://127.0.0.1/mall/done?id=77&wid=S003", web.getLastLoadedUrl());
        // Loading the shop page again changes the last loaded URL, so reaching rurl again proves
        // that the type-2 payment navigated on its own.
        view.loadUrl(server.apiUrl("Colgate") + "/web/wiseshop.html");
        web.getWebViewClient().shouldOverrideUrlLoading(view, String.format(PAY, "2"));
        waitUntil("result page", () -> "http://127.0.0.1/mall/done?id=77&wid=S003".equals(web.getLastLoadedUrl()));
    }
}
