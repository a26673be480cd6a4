/*
 * Checks the server's JSON envelope directly and the app's reaction to a refused token. call sends
 * a raw OkHttp request and parses the body into a JsonObject, whose Status, Msg and Content fields
 * the assertions read. server.expireSessions invalidates tokens already handed out, so the next
 * app request is answered with 403. The app must then clear its saved login and return to sign-in.
 */
package com.dorlador.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dorlador.app.module.LoginWorkBenchActivity;
import com.dorlador.app.module.home.StoreListActivity;
import com.dorlador.app.module.home.tab.WorkBenchTabActivity;
import com.dorlador.app.module.workbench.UserConfig;
import com.dorlador.app.module.workbench.WorkBenchBrandDetailsActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;


import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** The server's envelope and token checks, and how the app handles a 403. */
public class StatusTest extends ServerTestBase {

    /**
     * Sends a GET when form is null and a POST otherwise, adding the AccessToken header only when
     * a token is given. try-with-resources closes the response after its body is read.
     */
    private JsonObject call(String path, String token, FormBody form) throws Exception {
        Request.Builder r = new Request.Builder().url(server.url() + path);
        if (token != null) r.header("AccessToken", token);
        if (form != null) r.post(form);
        try (Response res = new OkHttpClient().newCall(r.build()).execute()) {
            return JsonParser.parseString(res.body().string()).getAsJsonObject();
        }
    }

    private FormBody signIn(String password) {
        return new FormBody.Builder().add("Account", "13800000001").add("Password", password).build();
    }

    @Test
    public void serverRefusesWithoutOrWithAnUnknownTokenAndAnswersARefusalWith201AndItsMessage() throws Exception {
        // 403 is read from the body's Status field. The refusal applies both to global paths and
        // to brand-scoped paths under /brand/Colgate/api.
        assertEquals(403, call("/CompanyBrand/GetCompanyBrandList", null, null).get("Status").getAsInt());
        assertEquals(403, call("/CompanyBrand/GetCompanyBrandList", "unknown", null).get("Status").getAsInt());
        assertEquals(403, call("/brand/Colgate/api/Store/QueryMyStoreList", null, null).get("Status").getAsInt());
        JsonObject refused = call("/Authorize/SignIn", null, signIn("wrong"));
        // A wrong password is not a 403; it comes back as Status 201 with the reason in Msg.
        assertEquals(201, refused.get("Status").getAsInt());
        assertEquals("账号或密码错误", refused.get("Msg").getAsString());
        // A successful sign-in carries the token at Content.AccessToken; with it the brand list
        // answers 200 with six brands.
        String token = call("/Authorize/SignIn", null, signIn("123456")).getAsJsonObject("Content").get("AccessToken").getAsString();
        JsonObject brands = call("/CompanyBrand/GetCompanyBrandList", token, null);
        assertEquals(200, brands.get("Status").getAsInt());
        assertEquals(6, brands.getAsJsonArray("Content").size());
    }

    @Test
    public void anExpiredSessionOnABrandScreenSendsTheUserBackToSignIn() {
        WorkBenchBrandDetailsActivity hub = openHub("13800000001", "Colgate");
        // Tokens are invalidated after the hub is open. The store list from menu 21 therefore
        // still starts, then its request is refused.
        server.expireSessions();
        openMenu(hub, 21);
        StoreListActivity stores = next(StoreListActivity.class);
        next(LoginWorkBenchActivity.class);
        assertEquals("登录已过期，请重新登录", latestToast());
        // On the refusal the store screen finishes, the sign-in screen opens and auto-login is
        // turned off.
        assertTrue(stores.isFinishing());
        assertFalse(new UserConfig(app).checkAutoLogin());
    }

    @Test
    public void anExpiredSavedTokenIsClearedWhenTheBrandListIsRefused() {
        // This two-argument signIn is the base class's sign-in, not the form builder above.
        signIn("13800000001", "123456");
        server.expireSessions();
        // The saved token still exists, so the launch skips to the tabs; there the brand list
        // request is refused and the saved login is cleared.
        start(LoginWorkBenchActivity.class, null);
        next(WorkBenchTabActivity.class);
        waitForToast("登录已过期，请重新登录");
        assertFalse(new UserConfig(app).checkAutoLogin());
    }
}
