// Stand-in backend: shared lookups over the in-memory state (stores, users, SKUs, done-marks).
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static standin.server.StandInServer.*;

final class Dom {

    private Dom() {
    }

    static final String PROMOTER = "5000410";
    static final String PROMOTER_MOVABLE = "5000490";
    static final String SUPERVISOR = "5000420";

    static boolean isPromoter(JsonObject u) {
        String r = str(u, "RoleType");
        return PROMOTER.equals(r) || PROMOTER_MOVABLE.equals(r);
    }

    static JsonObject store(Brand b, String id) {
        return find(b.t("Stores"), "StoreId", id);
    }

    static String storeName(Brand b, String id) {
        return str(store(b, id), "StoreName");
    }

    /** The request's store, which must exist. */
    static JsonObject storeOf(Ctx c) {
        JsonObject s = store(c.brand, c.storeId());
        if (s == null) {
            throw refuse("门店不存在");
        }
        return s;
    }

    /** The user's stores, filtered by a name/number key when one is given. */
    static List<JsonObject> myStores(Ctx c, String key) {
        return storesOf(c.brand, c.user, key);
    }

    static List<JsonObject> storesOf(Brand b, JsonObject user, String key) {
        List<JsonObject> l = new ArrayList<>();
        for (String id : storeIdsOf(user)) {
            JsonObject s = store(b, id);
            if (s != null && matches(key, str(s, "StoreName"), str(s, "StoreNo"), str(s, "StoreAddress"))) {
                l.add(s);
            }
        }
        return l;
    }

    static boolean matches(String key, String... fields) {
        if (key == null || key.isEmpty()) {
            return true;
        }
        for (String f : fields) {
            if (f != null && f.contains(key)) {
                return true;
            }
        }
        return false;
    }

    /** The users whose superior is the current user; a promoter sees only himself. */
    static List<JsonObject> team(Ctx c) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject u : rows(c.srv.users)) {
            if (str(u, "SuperiorId").equals(c.uid())) {
                l.add(u);
            }
        }
        if (l.isEmpty()) {
            l.add(c.user);
        }
        return l;
    }

    /** The promoters working in a store. */
    static List<JsonObject> promotersOf(Ctx c, String storeId) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject u : rows(c.srv.users)) {
            if (isPromoter(u) && storeIdsOf(u).contains(storeId)) {
                l.add(u);
            }
        }
        return l;
    }

    static String userName(Ctx c, String id) {
        return str(c.srv.userById(id), "UserName");
    }

    static JsonObject sku(Brand b, String id) {
        return find(b.t("Skus"), "SkuId", id);
    }

    static JsonObject subBrand(Brand b, String id) {
        return find(b.t("SubBrands"), "SubBrandId", id);
    }

    /** The sellable SKUs (no gifts) of a sub-brand; all sub-brands when id is empty. */
    static List<JsonObject> skusOf(Brand b, String subBrandId) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject k : rows(b.t("Skus"))) {
            if (!flag(k, "Gift") && (subBrandId.isEmpty() || str(k, "SubBrandId").equals(subBrandId))) {
                l.add(k);
            }
        }
        return l;
    }

    static List<JsonObject> giftsOf(Brand b, String subBrandId) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject k : rows(b.t("Skus"))) {
            if (flag(k, "Gift") && (subBrandId.isEmpty() || str(k, "SubBrandId").equals(subBrandId))) {
                l.add(k);
            }
        }
        return l;
    }

    static JsonObject setting(Brand b) {
        return b.m("Settings");
    }

    // ------------------------------------------------------------------ done-marks (CtrlMark)

    /**
     * Records that a report was made: prefix (e.g. CtrlSalesVolume), the day it is for, and the ids it
     * covers (store, user, sub-brand). A CtrlId "Prefix_a_b_c" is finished when a mark of that prefix
     * covers all of a, b, c on the day asked about.
     */
    static void mark(Brand b, String prefix, String day, String... tokens) {
        JsonArray t = new JsonArray();
        for (String x : tokens) {
            if (x != null && !x.isEmpty()) {
                t.add(x);
            }
        }
        for (JsonObject m : rows(b.t("Marks"))) {
            if (str(m, "Prefix").equals(prefix) && str(m, "Day").equals(day) && m.get("Tokens").equals(t)) {
                return;
            }
        }
        b.t("Marks").add(o("Prefix", prefix, "Day", day, "Tokens", t));
    }

    static void unmark(Brand b, String prefix, String token) {
        JsonArray marks = b.t("Marks");
        for (int i = marks.size() - 1; i >= 0; i--) {
            JsonObject m = marks.get(i).getAsJsonObject();
            if (str(m, "Prefix").equals(prefix) && strings(m.getAsJsonArray("Tokens")).contains(token)) {
                marks.remove(i);
            }
        }
    }

    /** Whether a CtrlId is finished for days in [from, to] (ISO days). */
    static boolean finished(Brand b, String ctrlId, String from, String to) {
        String[] parts = ctrlId.split("_");
        String prefix = parts[0];
        List<String> want = new ArrayList<>();
        String day = null;
        for (int i = 1; i < parts.length; i++) {
            if (parts[i].matches("\\d{4}\\D\\d{1,2}\\D\\d{1,2}.*")) {
                day = StandInServer.day(parts[i]);
                if (parts[i].contains(":")) { // a time stamp names one record (procurement): its marks carry it
                    want.add(parts[i]);
                }
            } else if (!parts[i].isEmpty()) {
                want.add(parts[i]);
            }
        }
        if (day != null) {
            from = day;
            to = day;
        }
        for (JsonObject m : rows(b.t("Marks"))) {
            String d = str(m, "Day");
            if (str(m, "Prefix").equals(prefix) && d.compareTo(from) >= 0 && d.compareTo(to) <= 0
                    && strings(m.getAsJsonArray("Tokens")).containsAll(want)) {
                return true;
            }
        }
        return false;
    }

    static JsonObject status(String ctrlId, boolean done) {
        return o("CtrlId", ctrlId, "Finished", done, "Comment", done ? "已提报" : "未提报");
    }

    static List<String> split(String s) {
        List<String> l = new ArrayList<>();
        for (String x : Arrays.asList(s.split("[;,]"))) {
            if (!x.trim().isEmpty()) {
                l.add(x.trim());
            }
        }
        return l;
    }

    static List<JsonObject> copyAll(List<JsonObject> l, String... keys) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : l) {
            out.add(keys.length == 0 ? o.deepCopy() : pick(o, keys));
        }
        return out;
    }

    static JsonObject first(JsonArray a) {
        for (JsonElement e : a) {
            return e.getAsJsonObject();
        }
        return null;
    }

    /** Distance in metres between two "longitude,latitude" strings; -1 when either is unreadable. */
    static double distance(String a, String b) {
        try {
            String[] p = a.split(",");
            String[] q = b.split(",");
            double lon1 = Math.toRadians(Double.parseDouble(p[0].trim()));
            double lat1 = Math.toRadians(Double.parseDouble(p[1].trim()));
            double lon2 = Math.toRadians(Double.parseDouble(q[0].trim()));
            double lat2 = Math.toRadians(Double.parseDouble(q[1].trim()));
            double h = Math.pow(Math.sin((lat2 - lat1) / 2), 2)
                    + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin((lon2 - lon1) / 2), 2);
            return 2 * 6371000 * Math.asin(Math.sqrt(h));
        } catch (RuntimeException e) {
            return -1;
        }
    }

    /** Whether a position is inside the store's sign-in range. */
    static boolean inArea(JsonObject store, String location) {
        double d = distance(location, str(store, "Latitude"));
        double range = num(store, "EffectRange") <= 0 ? 500 : num(store, "EffectRange");
        return d >= 0 && d <= range;
    }
}
