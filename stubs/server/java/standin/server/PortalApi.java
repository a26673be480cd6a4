// Stand-in backend: the portal (sign-in, brand list, company info, assemblies, personal, version,
// commissions, payments) and the account calls the brand APIs share with it.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static standin.server.StandInServer.*;

final class PortalApi {

    private PortalApi() {
    }

    static void register(final StandInServer s) {
        // ---- portal sign-in: Password, or sign = MD5(Account + "Android") from the deep link, or - for an
        // account the seed links to the partner app (PartnerApp) - the fixed password that app's launch sends
        s.portal("POST", "/Authorize/SignIn", true, c -> {
            JsonObject u = s.userByAccount(c.s("Account"));
            boolean ok = u != null && (str(u, "Password").equals(c.s("Password"))
                    || (c.has("sign") && c.s("sign").equalsIgnoreCase(md5(c.s("Account") + "Android")))
                    || (flag(u, "PartnerApp")
                    && strings(s.seed.getAsJsonArray("PartnerLoginPasswords")).contains(c.s("Password"))));
            if (!ok) {
                throw refuse("账号或密码错误");
            }
            return position(c, u, s.open(u, null));
        });
        s.portal("GET", "/CompanyBrand/GetCompanyBrandList", false, c -> {
            JsonArray out = new JsonArray();
            for (Brand b : s.brands.values()) {
                JsonObject i = b.info;
                out.add(o("CompanyBrandId", i.get("CompanyBrandId"), "name", str(i, "name"), "code", b.code,
                        "logo_photo", s.url() + "/static/logo-" + b.code + ".png",
                        "theme_photo", s.url() + "/static/theme-" + b.code + ".png",
                        "IsCore", flag(i, "IsCore"), "ApiUrl", s.apiUrl(b.code), "HelpId", str(i, "HelpId"),
                        "MsgUrl", s.apiUrl(b.code) + "/web/messages.html",
                        "ManageUrl", s.apiUrl(b.code) + "/web/manage.html",
                        "wise", str(i, "wise"), "ishanggangCode", str(i, "ishanggangCode"), "token", c.session.token));
            }
            return out;
        });
        s.portal("GET", "/CompanyBrand/GetCompanyUserInfo", false, c -> {
            brandById(s, c.s("CompanyBrandId"));
            return o("UserNo", str(c.user, "UserNo"), "UserPosition", str(c.user, "PositionName"),
                    "alUserName", str(c.user, "UserName"), "serverUrl", "", "imgServerUrl", "");
        });
        s.portal("GET", "/CompanyBrand/GetCompanyAssemList", false, c -> {
            Brand b = brandById(s, c.s("CompanyBrandId"));
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject a : rows(s.seedList("Assems"))) {
                if (str(a, "CompanyBrandId").equals(str(b.info, "CompanyBrandId"))) {
                    a.remove("CompanyBrandId");
                    l.add(a);
                }
            }
            return a(l);
        });
        s.portal("GET", "/CompanyBrand/GetEncryptionURL", false, c -> {
            Brand b = brandById(s, c.s("CompanyBrandId"));
            if (!"1".equals(str(b.info, "wise"))) {
                return "";
            }
            return s.apiUrl(b.code) + "/web/wiseshop.html?u=" + md5(str(c.user, "UniqueId") + b.code);
        });
        s.portal("POST", "/Personal/ChangeMobile", false, c -> {
            String mobile = c.s("mobile");
            if (mobile.length() != 11) {
                throw refuse("请输入正确的手机号");
            }
            JsonObject other = s.userByAccount(mobile);
            if (other != null && other != c.user) {
                throw refuse("该手机号已被使用");
            }
            s.checkSmsCode(mobile, c.s("IdentifyingCode"));
            c.user.addProperty("Mobile", mobile);
            c.user.addProperty("ChangeMobile", false);
            return "修改成功";
        });
        s.portal("GET", "/WiseSync/GetWiseSyncDetail", false, c -> {
            String unique = c.any("UniqueId");
            if (unique.isEmpty()) {
                unique = str(c.user, "UniqueId");
            }
            List<JsonObject> rows = new ArrayList<>();
            double total = 0;
            for (JsonObject r : rows(s.seedList("Commissions"))) {
                if (str(r, "UniqueId").equals(unique)) {
                    rows.add(pick(r, "Message", "CreateTime", "Reward"));
                    total += num(r, "Reward");
                }
            }
            Reply r = new Reply();
            r.content = o("Rows", a(rows), "Total", rows.size());
            r.extra.put("TotalAmount", money(total));
            return r;
        });
        s.portal("GET", "/WxPay/GetWxOrder/GetWxOrder", false, c -> {
            // The prepay id, nonce and sign are made up here with no call to WeChat Pay. In WeChat
            // Pay's v2 app payment, the sign also covers package=Sign=WXPay and ends with the
            // merchant's &key= secret. This sign covers neither, so WeChat's SDK would not accept
            // it.
            String prepay = "wx" + s.nextId() + md5(c.s("out_trade_no")).substring(0, 12);
            String nonce = md5(prepay + System.nanoTime()).substring(0, 16);
            String ts = String.valueOf(System.currentTimeMillis() / 1000);
            String sign = md5("appid=wxstandin&noncestr=" + nonce + "&partnerid=1900000001&prepayid=" + prepay
                    + "&timestamp=" + ts).toUpperCase();
            s.payments.add(o("orderId", c.s("orderId"), "out_trade_no",
                    c.s("out_trade_no"), "storeId", c.s("storeId"), "total_fee", c.s("total_fee"), "channel", "wx",
                    "prepayid", prepay, "UserId", c.uid()));
            return o("appid", "wxstandin", "partnerid", "1900000001", "prepayid", prepay, "noncestr", nonce,
                    "timestamp", ts, "sign", sign, "package", "Sign=WXPay");
        });
        s.portal("GET", "/WxPay/GetAliPay", false, c -> {
            String biz = "{\"out_trade_no\":\"" + c.s("out_trade_no") + "\",\"total_amount\":\"" + c.s("total_fee")
                    + "\",\"subject\":\"order " + c.s("orderId") + "\"}";
            s.payments.add(o("orderId", c.s("orderId"), "out_trade_no",
                    c.s("out_trade_no"), "storeId", c.s("storeId"), "total_fee", c.s("total_fee"), "channel", "ali",
                    "UserId", c.uid()));
            String unsigned = "app_id=2021000000000000&biz_content=" + biz + "&charset=utf-8&method=alipay.trade.app.pay";
            // The order string is signed here with a bare MD5 of the unsigned text and has no
            // sign_type. Alipay's alipay.trade.app.pay needs an RSA or RSA2 signature over
            // URL-encoded parameters, so this string only works against this backend.
            return unsigned + "&sign=" + md5(unsigned);
        });

        // ---- calls both the portal and every brand API answer
        for (final boolean portal : new boolean[]{true, false}) {
            Router r = new Router(s, portal);
            r.on("GET", "/Authorize/GetVersion", true, c -> s.expand(s.seed.get("Version"), ""));
            r.on("POST", "/Personal/ResetPassword", false, c -> {
                if (!str(c.user, "Password").equals(c.s("OldPassword"))) {
                    throw refuse("原密码错误");
                }
                if (c.s("NewPassword").isEmpty()) {
                    throw refuse("新密码不能为空");
                }
                c.user.addProperty("Password", c.s("NewPassword"));
                return "密码修改成功";
            });
            r.on("POST", "/Personal/SendMobileMsg", false, c -> {
                if (c.s("mobile").length() != 11) {
                    throw refuse("请输入正确的手机号");
                }
                s.newSmsCode(c.s("mobile"));
                return "验证码已发送";
            });
            r.on("GET", "/AttendanceNoticeManage/ChangeDeviceRegistration", false, c -> {
                c.user.addProperty("RegistrationId", c.s("RegistrationId"));
                return true;
            });
        }

        // ---- brand API sign-in: the user's password, or, for an account signed in on the portal, the
        // fixed password the workbench sends when it opens a core brand (seed BrandLoginPasswords)
        s.api("POST", "/Authorize/SignIn", true, c -> {
            JsonObject u = s.userByAccount(c.s("Account"));
            if (u == null) {
                throw refuse("账号不存在");
            }
            boolean viaPortal = strings(s.seed.getAsJsonArray("BrandLoginPasswords")).contains(c.s("Password"))
                    && s.hasPortalSession(u);
            if (!str(u, "Password").equals(c.s("Password")) && !viaPortal) {
                throw refuse("账号或密码错误");
            }
            return position(c, u, s.open(u, c.brand.code));
        });
        s.api("POST", "/Authorize/SendMsg", true, c -> {
            if (s.userByAccount(c.s("Mobile")) == null) {
                throw refuse("该手机号未注册");
            }
            s.newSmsCode(c.s("Mobile"));
            return "验证码已发送";
        });
        s.api("POST", "/Authorize/ChangePwd", true, c -> {
            JsonObject u = s.userByAccount(c.s("Mobile"));
            if (u == null) {
                throw refuse("该手机号未注册");
            }
            if (c.s("NewPwd").isEmpty() || !c.s("NewPwd").equals(c.s("RepeatPwd"))) {
                throw refuse("两次密码输入不一致");
            }
            s.checkSmsCode(c.s("Mobile"), c.s("IdentifyingCode"));
            u.addProperty("Password", c.s("NewPwd"));
            Reply r = new Reply();
            r.msg = "密码修改成功"; // the reset screen shows Msg
            r.content = r.msg;
            return r;
        });
        s.api("GET", "/Personal/Info", false, c -> o("UserName", str(c.user, "UserName"),
                "UserNo", str(c.user, "UserNo"), "UserPosition", str(c.user, "PositionName")));
    }

    /** Registers one handler on the portal or on the brand API. */
    static final class Router {
        final StandInServer s;
        final boolean portal;

        Router(StandInServer s, boolean portal) {
            this.s = s;
            this.portal = portal;
        }

        void on(String method, String path, boolean open, Handler h) {
            if (portal) {
                s.portal(method, path, open, h);
            } else {
                s.api(method, path, open, h);
            }
        }
    }

    static Brand brandById(StandInServer s, String id) {
        for (Brand b : s.brands.values()) {
            if (str(b.info, "CompanyBrandId").equals(id)) {
                return b;
            }
        }
        throw refuse("品牌不存在");
    }

    /** The sign-in answer (PositionModel). */
    static JsonObject position(Ctx c, JsonObject u, Session ss) {
        List<String> stores = storeIdsOf(u);
        Brand b = c.brand != null ? c.brand : c.srv.brands.values().iterator().next();
        JsonObject store = stores.isEmpty() ? null : Dom.store(b, stores.get(0));
        boolean choose = Dom.isPromoter(u) && stores.size() > 1;
        return o("AccessToken", ss.token, "RoleType", str(u, "RoleType"), "CurrentUserId", str(u, "UserId"),
                "UserName", str(u, "UserName"), "StoreId", str(store, "StoreId"), "StoreName", str(store, "StoreName"),
                "StoreAddress", str(store, "StoreAddress"), "IsStoreChose", choose ? 1 : 0,
                "UniqueId", str(u, "UniqueId"), "UserMobile", str(u, "Mobile"),
                "IsChangeMobile", flag(u, "ChangeMobile"), "ChangeMobile", flag(u, "ChangeMobile"));
    }
}
