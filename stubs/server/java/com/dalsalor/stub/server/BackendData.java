/*
 * Stands in for the state and rules of the module's backend (app.gamehub.example and its sister hosts), which
 * can't be had: users, platforms, games, goods and custom items, package and claimable accounts, vouchers and
 * orders, loaded fresh from backend-data.json for each server instance. Each endpoint method below computes its
 * answer from that state and the request's parameters; payments change the state of this instance only.
 */
package com.dalsalor.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

/**
 * State of one server instance and the endpoint logic. Not thread-safe: the server calls it under a lock.
 */
final class BackendData {

    /** A refused request, answered as {code, msg, data:null}. */
    static final class Refusal extends RuntimeException {
        final int code;

        Refusal(int code, String msg) {
            super(msg, null, false, false);
            this.code = code;
        }
    }

    private static final int BAD_TOKEN = 1003;

    private final JsonObject config;
    private final JsonArray platforms, parents, games, items, users, accounts, pool, vouchers, shop, orders;
    private final JsonArray events = new JsonArray();
    private int seq;
    /** The newest order this instance created. */
    String lastOrderId;

    private BackendData(JsonObject root) {
        config = root.getAsJsonObject("app_config");
        platforms = root.getAsJsonArray("platforms");
        parents = root.getAsJsonArray("parent_games");
        games = root.getAsJsonArray("games");
        items = root.getAsJsonArray("items");
        users = root.getAsJsonArray("users");
        accounts = root.getAsJsonArray("package_accounts");
        pool = root.getAsJsonArray("account_pool");
        vouchers = root.getAsJsonArray("vouchers");
        shop = root.getAsJsonArray("score_shop");
        orders = root.getAsJsonArray("orders");
    }

    /** Reads a fresh copy of backend-data.json from the class path. */
    static BackendData load() {
        try (Reader r = new InputStreamReader(BackendData.class.getResourceAsStream("/backend-data.json"),
                StandardCharsets.UTF_8)) {
            return new BackendData(JsonParser.parseReader(r).getAsJsonObject());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    // ---------------------------------------------------------------- helpers

    static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static int n(JsonObject o, String key) {
        String v = s(o, key);
        return v.isEmpty() ? 0 : new BigDecimal(v).intValue();
    }

    /** A request parameter; missing, "" and "null" are all "". */
    private static String p(Map<String, String> p, String key) {
        String v = p.get(key);
        return v == null || "null".equals(v) ? "" : v.trim();
    }

    private static int page(Map<String, String> p) {
        try {
            return Math.max(1, Integer.parseInt(p(p, "page")));
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    private static JsonObject first(JsonArray a, Predicate<JsonObject> f) {
        for (JsonElement e : a) {
            if (f.test(e.getAsJsonObject())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static List<JsonObject> all(JsonArray a, Predicate<JsonObject> f) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : a) {
            if (f.test(e.getAsJsonObject())) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    /** A new object with the given keys copied from src. */
    private static JsonObject pick(JsonObject src, String... keys) {
        JsonObject r = new JsonObject();
        for (String k : keys) {
            r.add(k, src.has(k) ? src.get(k).deepCopy() : new JsonPrimitive(""));
        }
        return r;
    }

    static JsonObject answer(int code, String msg, JsonElement data) {
        JsonObject r = new JsonObject();
        r.addProperty("code", code);
        r.addProperty("msg", msg);
        r.add("data", data == null ? JsonNull.INSTANCE : data);
        return r;
    }

    private static JsonObject ok(JsonElement data) {
        return answer(0, "", data);
    }

    private static JsonObject ok(String data) {
        return answer(0, "", new JsonPrimitive(data));
    }

    private static Refusal refuse(String msg) {
        return new Refusal(1, msg);
    }

    private JsonArray slice(List<JsonObject> rows, int page) {
        int size = n(config, "page_size");
        JsonArray r = new JsonArray();
        for (int i = (page - 1) * size; i < rows.size() && i < page * size; i++) {
            r.add(rows.get(i));
        }
        return r;
    }

    private static BigDecimal decimal(String v) {
        try {
            return new BigDecimal(v);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static String plain(BigDecimal v) {
        return v.stripTrailingZeros().toPlainString();
    }

    private static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    // ---------------------------------------------------------------- lookups

    /** The signed-in user named by appuserid + token, or null. */
    private JsonObject user(Map<String, String> p) {
        String id = p(p, "appuserid"), token = p(p, "token");
        return token.isEmpty() ? null : first(users, u -> s(u, "id").equals(id) && s(u, "token").equals(token));
    }

    private JsonObject auth(Map<String, String> p) {
        JsonObject u = user(p);
        if (u == null) {
            throw new Refusal(BAD_TOKEN, "登录已失效，请重新登录");
        }
        return u;
    }

    private JsonObject platform(String pid) {
        return first(platforms, o -> s(o, "id").equals(pid));
    }

    /** A platform game (pid, pfgameid), or the goods (100) / custom (200) item with that goodsid. */
    private JsonObject product(String pid, String id) {
        if ("100".equals(pid) || "200".equals(pid)) {
            return first(items, o -> s(o, "platformid").equals(pid) && s(o, "goodsid").equals(id));
        }
        return first(games, o -> s(o, "platformid").equals(pid) && s(o, "pfgameid").equals(id));
    }

    private static String gameName(JsonObject prod) {
        return prod.has("pfgamename") ? s(prod, "pfgamename") : s(prod, "gamename");
    }

    /** Post charge (提单): the platform's UI, or for custom games login_flag "2". */
    private boolean isPost(String pid, JsonObject prod) {
        String ui = s(platform(pid), "ui");
        return "post".equals(ui) || "custom".equals(ui) && "2".equals(s(prod, "login_flag"));
    }

    private static boolean paid(JsonObject o) {
        int status = n(o, "status");
        return status == 1 || status == 4;
    }

    /** First charge: the account has no paid order for this game yet. */
    private boolean isFirst(String account, String pid, String gameid) {
        return first(orders, o -> paid(o) && s(o, "account").equals(account) && s(o, "platformid").equals(pid)
                && s(o, "pfgameid").equals(gameid)) == null;
    }

    private static boolean voucherFits(JsonObject v, String pid, String gameid) {
        return n(v, "type") == 1 || s(v, "platformid").equals(pid) && s(v, "pfgameid").equals(gameid);
    }

    /** Points for a charge: (amount − voucher) × rebate × 100, firstrebate on a first charge. */
    private static int score(JsonObject prod, boolean first, BigDecimal base) {
        BigDecimal rate = decimal(s(prod, first ? "firstrebate" : "rebate"));
        if (rate == null || base.signum() <= 0) {
            return 0;
        }
        return base.multiply(rate).multiply(BigDecimal.valueOf(100)).intValue();
    }

    /** The user's paid orders, newest first, one per platform game or item. */
    private List<JsonObject> recentOrders(String uid) {
        List<JsonObject> list = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        for (int i = orders.size() - 1; i >= 0; i--) {
            JsonObject o = orders.get(i).getAsJsonObject();
            if (s(o, "appuserid").equals(uid) && paid(o)) {
                list.add(o);
            }
        }
        list.sort((a, b) -> Long.compare(b.get("created_at").getAsLong(), a.get("created_at").getAsLong()));
        list.removeIf(o -> !seen.add(s(o, "platformid") + "/" + s(o, "pfgameid") + "/" + s(o, "goodsid")));
        return list;
    }

    private JsonObject productOf(JsonObject order) {
        String pid = s(order, "platformid");
        return product(pid, "100".equals(pid) ? s(order, "goodsid") : s(order, "pfgameid"));
    }

    /** An order as a PaySearchCharge row: listtype 1 charged game, 2 goods purchase. */
    private JsonObject chargeRow(JsonObject o, int index) {
        String pid = s(o, "platformid");
        boolean goods = "100".equals(pid);
        JsonObject prod = productOf(o), plat = platform(pid);
        JsonObject r = new JsonObject();
        r.addProperty("listtype", goods ? 2 : 1);
        r.addProperty("type", 1);
        r.addProperty("id", index + 1);
        r.addProperty("chargetype", goods ? 3 : isPost(pid, prod) ? 2 : 1);
        r.addProperty("gameid", s(o, "pfgameid"));
        r.addProperty("pfgamename", s(o, "pfgamename"));
        r.addProperty("gameicon", s(prod, "gameicon"));
        r.addProperty("platformid", pid);
        r.addProperty("platformname", s(plat, "name"));
        r.addProperty("platformicon", s(plat, "icon"));
        r.addProperty("account", s(o, "account"));
        r.addProperty("input_account", s(o, "inputaccount"));
        r.addProperty("password", s(o, "password"));
        r.addProperty("channel", s(o, "channel"));
        r.addProperty("channelname", s(o, "channelname"));
        r.addProperty("goodsid", "0".equals(s(o, "goodsid")) ? "" : s(o, "goodsid"));
        r.addProperty("goodsname", goods ? s(prod, "goodsname") : "");
        r.addProperty("goodsmoney", goods ? s(prod, "money") : "");
        r.addProperty("stock", goods ? n(prod, "stock") : 0);
        r.addProperty("exchange_money", n(prod, "exchange_money"));
        r.addProperty("exchange_ratio", n(prod, "exchange_ratio"));
        r.addProperty("exchange_unit", s(prod, "exchange_unit"));
        r.addProperty("qq", s(o, "qq"));
        r.addProperty("rolename", s(o, "rolename"));
        r.addProperty("user_remark", s(o, "userremark"));
        r.addProperty("server", s(o, "server"));
        r.add("taglist", new JsonArray());
        return r;
    }

    private List<JsonObject> chargeRows(String uid) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : recentOrders(uid)) {
            rows.add(chargeRow(o, rows.size()));
        }
        return rows;
    }

    // ---------------------------------------------------------------- endpoints

    /** getplatform: every platform. */
    JsonObject platforms(Map<String, String> p) {
        JsonArray list = new JsonArray();
        for (JsonElement e : platforms) {
            list.add(pick(e.getAsJsonObject(), "id", "name", "icon"));
        }
        return ok(list);
    }

    /** latelyPayGame: the user's recent distinct paid orders as RecentPayGame.Order rows. */
    JsonObject recentGames(Map<String, String> p) {
        JsonArray list = new JsonArray();
        for (JsonObject o : recentOrders(s(auth(p), "id"))) {
            String pid = s(o, "platformid");
            boolean goods = "100".equals(pid), custom = "200".equals(pid);
            JsonObject prod = productOf(o), plat = platform(pid);
            JsonObject r = pick(prod, "gameicon", "frist_discount", "refill_discount", "exchange_unit");
            r.addProperty("exchange_money", n(prod, "exchange_money"));
            r.addProperty("exchange_ratio", n(prod, "exchange_ratio"));
            r.addProperty("type", goods || custom ? "1" : "2");
            r.addProperty("goodstype", goods ? "1" : custom ? "3" : "");
            r.addProperty("platformid", pid);
            r.addProperty("platformname", s(plat, "name"));
            r.addProperty("platformicon", s(plat, "icon"));
            r.addProperty("gameid", s(o, "pfgameid"));
            r.addProperty("pfgamename", s(o, "pfgamename"));
            r.addProperty("input_account", s(o, "inputaccount"));
            r.addProperty("money", goods ? "" : s(o, "amount"));
            r.addProperty("goodsid", s(o, "goodsid"));
            r.addProperty("goodsname", goods ? s(prod, "goodsname") : "");
            r.addProperty("goodsmoney", goods ? s(prod, "money") : "");
            r.addProperty("stock", goods ? s(prod, "stock") : "");
            r.addProperty("server", s(o, "server"));
            r.addProperty("rolename", s(o, "rolename"));
            r.addProperty("user_remark", s(o, "userremark"));
            r.addProperty("qq", s(o, "qq"));
            r.addProperty("password", s(o, "password"));
            r.addProperty("channel", s(o, "channel"));
            r.addProperty("channelname", s(o, "channelname"));
            list.add(r);
        }
        return ok(list);
    }

    /** getAppBalance. */
    JsonObject balance(Map<String, String> p) {
        return ok(s(auth(p), "balance"));
    }

    /** getNowToken: code 0 only when the token is the user's current one. */
    JsonObject nowToken(Map<String, String> p) {
        auth(p);
        return ok("");
    }

    /** gamenameDropListtwo: platform games and goods/custom items whose name contains gamename, paged. */
    JsonObject searchGames(Map<String, String> p) {
        String q = p(p, "gamename");
        if (q.isEmpty()) {
            throw refuse("请输入搜索内容");
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject g : all(games, g -> s(g, "pfgamename").contains(q))) {
            JsonObject plat = platform(s(g, "platformid"));
            JsonObject r = pick(g, "platformid", "gameicon", "ispay", "show_discount", "frist_discount",
                    "refill_discount", "returnscore", "activity_status", "rebate");
            r.addProperty("type", "2");
            r.addProperty("gameid", s(g, "pfgameid"));
            r.addProperty("gamename", s(g, "pfgamename"));
            r.addProperty("platformname", s(plat, "name"));
            r.addProperty("platform_icon", s(plat, "icon"));
            r.addProperty("goodsid", "0");
            for (String k : new String[]{"goodsname", "goodstype", "money", "stock", "server", "exchange_unit"}) {
                r.addProperty(k, "");
            }
            r.addProperty("exchange_money", 0);
            r.addProperty("exchange_ratio", 0);
            rows.add(r);
        }
        for (JsonObject it : all(items, it -> s(it, "gamename").contains(q) || s(it, "goodsname").contains(q))) {
            boolean goods = "100".equals(s(it, "platformid"));
            JsonObject plat = platform(s(it, "platformid"));
            JsonObject r = pick(it, "platformid", "gameicon", "ispay", "frist_discount", "refill_discount",
                    "rebate", "goodsid", "goodsname", "goodstype", "money", "gamename", "exchange_money",
                    "exchange_ratio", "exchange_unit");
            r.addProperty("type", "1");
            r.addProperty("gameid", goods ? "0" : s(it, "goodsid"));
            r.addProperty("platformname", s(plat, "name"));
            r.addProperty("platform_icon", s(plat, "icon"));
            r.addProperty("stock", s(it, "stock"));
            r.addProperty("server", "");
            r.addProperty("show_discount", goods ? 0 : 1);
            r.addProperty("returnscore", 0);
            r.addProperty("activity_status", 0);
            rows.add(r);
        }
        JsonObject d = new JsonObject();
        d.add("data", slice(rows, page(p)));
        return ok(d);
    }

    /** searchGameForPay: the user's charged games/goods and the parent or custom games matching gamename. */
    JsonObject searchGamesForPay(Map<String, String> p) {
        String q = p(p, "gamename");
        int page = page(p);
        JsonObject u = user(p);
        List<JsonObject> charges = new ArrayList<>();
        if (u != null && !q.isEmpty()) {
            for (JsonObject r : chargeRows(s(u, "id"))) {
                if (s(r, "pfgamename").contains(q) || s(r, "goodsname").contains(q)) {
                    charges.add(r);
                }
            }
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject g : all(parents, g -> !q.isEmpty() && s(g, "gamename").contains(q))) {
            JsonObject r = pick(g, "gameid", "gamename", "gameicon");
            r.addProperty("type", "2");
            JsonArray tags = new JsonArray();
            for (JsonObject pg : all(games, pg -> s(pg, "parent_gameid").equals(s(g, "gameid")))) {
                tags.add(s(platform(s(pg, "platformid")), "name"));
            }
            r.add("taglist", tags);
            found.add(r);
        }
        for (JsonObject it : all(items, it -> !q.isEmpty() && "200".equals(s(it, "platformid"))
                && s(it, "gamename").contains(q))) {
            JsonObject plat = platform("200");
            JsonObject r = pick(it, "gamename", "gameicon", "goodsid", "goodsname", "platformid");
            r.addProperty("type", "1");
            r.addProperty("gameid", s(it, "goodsid"));
            r.addProperty("platformname", s(plat, "name"));
            r.addProperty("platformicon", s(plat, "icon"));
            r.add("taglist", new JsonArray());
            found.add(r);
        }
        JsonObject d = new JsonObject();
        d.add("chargelist", slice(charges, page));
        d.add("gamelist", slice(found, page));
        return ok(d);
    }

    /** latelyPayGameForPay: type 1 = the last charged game only, type 2 = charged games and purchases, paged. */
    JsonObject recentGamesForPay(Map<String, String> p) {
        List<JsonObject> rows = chargeRows(s(auth(p), "id"));
        if ("1".equals(p(p, "type"))) {
            rows.removeIf(r -> r.get("listtype").getAsInt() != 1);
            rows = rows.isEmpty() || page(p) > 1 ? new ArrayList<JsonObject>() : rows.subList(0, 1);
            JsonArray one = new JsonArray();
            for (JsonObject r : rows) {
                one.add(r);
            }
            return ok(one);
        }
        return ok(slice(rows, page(p)));
    }

    /** getGamePlatform: the platform games of a parent game. */
    JsonObject gamePlatforms(Map<String, String> p) {
        String gameid = p(p, "gameid");
        JsonArray list = new JsonArray();
        for (JsonObject g : all(games, g -> s(g, "parent_gameid").equals(gameid))) {
            JsonObject plat = platform(s(g, "platformid"));
            JsonObject r = new JsonObject();
            r.addProperty("platformid", n(g, "platformid"));
            r.addProperty("platformname", s(plat, "name"));
            r.addProperty("platformicon", s(plat, "icon"));
            r.addProperty("ispay", n(g, "ispay"));
            r.addProperty("pfgameid", s(g, "pfgameid"));
            list.add(r);
        }
        if (list.size() == 0) {
            throw refuse("没有找到该游戏的充值平台");
        }
        return ok(list);
    }

    /** getMinimumLading: the minimum post ("提单") amount. */
    JsonObject minimumLading(Map<String, String> p) {
        return ok(s(config, "minimum_lading"));
    }

    /** getAppInfo: limits, customer service and the user's app coins. */
    JsonObject appInfo(Map<String, String> p) {
        JsonObject d = pick(config, "min_charge", "minimum_lading", "phone", "qqarr", "wechatarr", "qqgroup",
                "goupkey", "hide");
        JsonObject u = user(p);
        d.addProperty("appcoin", u == null ? "0" : s(u, "appcoin"));
        return ok(d);
    }

    /**
     * checkUser: package accounts of (pid, gameid) typed as playAccount, plus pool accounts the user claimed.
     * Known but not a discount account → non-zero; unknown → empty list.
     */
    JsonObject checkUser(Map<String, String> p) {
        String acc = p(p, "playAccount"), pid = p(p, "pid"), gameid = p(p, "gameid");
        if (acc.isEmpty()) {
            throw refuse("账号不能为空");
        }
        if (product(pid, gameid) == null) {
            throw refuse("游戏不存在");
        }
        JsonArray list = new JsonArray();
        boolean known = false;
        for (JsonObject a : all(accounts, a -> s(a, "platformid").equals(pid) && s(a, "pfgameid").equals(gameid)
                && (s(a, "input_account").equals(acc) || s(a, "account").equals(acc)))) {
            if (a.get("eligible").getAsBoolean()) {
                list.add(accountRow(a));
            } else {
                known = true;
            }
        }
        JsonObject u = user(p);
        for (JsonObject a : all(pool, a -> u != null && s(a, "assigned_to").equals(s(u, "id"))
                && s(a, "platformid").equals(pid) && s(a, "pfgameid").equals(gameid) && s(a, "account").equals(acc))) {
            list.add(accountRow(a));
        }
        if (list.size() == 0 && known) {
            throw refuse("该账号不是折扣号");
        }
        return ok(list);
    }

    private static JsonObject accountRow(JsonObject a) {
        JsonObject r = pick(a, "account", "channel", "channelname", "rolename");
        r.addProperty("gameid", "");
        r.addProperty("platform", "");
        return r;
    }

    /** checkGamePayType. */
    JsonObject gamePayType(Map<String, String> p) {
        JsonObject prod = product(p(p, "pid"), p(p, "gameid"));
        if (prod == null) {
            throw refuse("游戏不存在");
        }
        if (n(prod, "ispay") != 1) {
            throw refuse("该游戏暂停充值");
        }
        return ok("可以充值");
    }

    /** playAccountdiscount: first-charge or refill discount of the package account. */
    JsonObject accountDiscount(Map<String, String> p) {
        String pid = p(p, "pid"), gameid = p(p, "gameid"), acc = p(p, "playaccount");
        JsonObject prod = product(pid, gameid);
        if (prod == null) {
            throw refuse("游戏不存在");
        }
        if (acc.isEmpty()) {
            throw refuse("账号不能为空");
        }
        boolean first = isFirst(acc, pid, gameid);
        JsonObject d = new JsonObject();
        d.addProperty("discount", s(prod, first ? "frist_discount" : "refill_discount"));
        d.addProperty("isFirst", first ? 1 : 0);
        return ok(d);
    }

    /** checkGetAcccount: type 1 = already claimed (account shown), 2 = one can be claimed, 3 = none left. */
    JsonObject accountPolicy(Map<String, String> p) {
        String uid = s(auth(p), "id"), pid = p(p, "pid"), gameid = p(p, "gameid");
        JsonObject prod = product(pid, gameid);
        if (prod == null) {
            throw refuse("游戏不存在");
        }
        JsonObject mine = poolAccount(pid, gameid, uid), free = poolAccount(pid, gameid, "");
        JsonObject d = new JsonObject();
        d.addProperty("type", mine != null ? "1" : free != null ? "2" : "3");
        d.addProperty("show_download", n(prod, "show_download"));
        d.addProperty("account", s(mine, "account"));
        d.addProperty("password", s(mine, "password"));
        return ok(d);
    }

    private JsonObject poolAccount(String pid, String gameid, String owner) {
        return first(pool, a -> s(a, "platformid").equals(pid) && s(a, "pfgameid").equals(gameid)
                && s(a, "assigned_to").equals(owner));
    }

    /** getPayGameaccount: the pool account already given to the user, or the next free one, now given. */
    JsonObject claimAccount(Map<String, String> p) {
        String uid = s(auth(p), "id"), pid = p(p, "pid"), gameid = p(p, "pfgameid");
        JsonObject a = poolAccount(pid, gameid, uid);
        if (a == null) {
            a = poolAccount(pid, gameid, "");
            if (a == null) {
                throw refuse("暂无折扣号");
            }
            a.addProperty("assigned_to", uid);
        }
        JsonObject d = new JsonObject();
        d.addProperty("gaid", n(a, "gaid"));
        return ok(d);
    }

    /** getGameAccount: checks the sign, then gives the claimed account and its password. */
    JsonObject claimedAccount(Map<String, String> p) {
        String uid = s(auth(p), "id"), gaid = p(p, "gaid"), gameid = p(p, "pfgameid");
        String base = "appuserid=" + p(p, "appuserid") + "&cid=" + p(p, "cid") + "&gaid=" + gaid + "&os=" + p(p, "os")
                + "&pfgameid=" + gameid + "&phone=" + p(p, "phone") + "&timestamp=" + p(p, "timestamp");
        if (!md5(base).equals(p(p, "sign"))) {
            throw refuse("签名错误");
        }
        JsonObject a = first(pool, x -> s(x, "gaid").equals(gaid) && s(x, "pfgameid").equals(gameid)
                && s(x, "assigned_to").equals(uid));
        if (a == null) {
            throw refuse("领取失败，请重新领取");
        }
        return ok(pick(a, "account", "password"));
    }

    /** getGameDenomination: the fixed amounts of the game, or []. */
    JsonObject denominations(Map<String, String> p) {
        JsonObject prod = product(p(p, "pid"), p(p, "pfgameid"));
        if (prod == null) {
            throw refuse("游戏不存在");
        }
        return ok(prod.get("denominations").deepCopy());
    }

    /** checkGoodsIslogin: the item's login_flag ("2" = login/post, "1" = not). */
    JsonObject goodsLoginFlag(Map<String, String> p) {
        String id = p(p, "goodsid");
        if (id.isEmpty()) {
            throw refuse("商品id不能为空");
        }
        JsonObject it = first(items, o -> s(o, "goodsid").equals(id));
        if (it == null) {
            throw refuse("商品不存在");
        }
        return ok(s(it, "login_flag"));
    }

    /** chargeMyVoucherList: the user's unused, unexpired vouchers valid for (pid, pfgameid). */
    JsonObject voucherList(Map<String, String> p) {
        String uid = s(auth(p), "id"), pid = p(p, "pid"), gameid = p(p, "pfgameid");
        JsonArray list = new JsonArray();
        for (JsonObject v : all(vouchers, v -> s(v, "appuserid").equals(uid) && !v.get("used").getAsBoolean()
                && v.get("end_time").getAsLong() > now() && voucherFits(v, pid, gameid))) {
            JsonObject r = pick(v, "voucher_code", "money", "end_time");
            r.addProperty("pfgameid", n(v, "pfgameid"));
            r.addProperty("platformid", n(v, "platformid"));
            r.addProperty("type", n(v, "type"));
            list.add(r);
        }
        return ok(list);
    }

    /** exchangeVoucherList: the score-shop vouchers the user's points can pay for. */
    JsonObject exchangeVouchers(Map<String, String> p) {
        int points = n(auth(p), "score");
        JsonArray list = new JsonArray();
        for (JsonObject v : all(shop, v -> n(v, "score") <= points)) {
            list.add(v.deepCopy());
        }
        return ok(list);
    }

    /** getGameRechargeScore: points this charge earns; data null when none. */
    JsonObject rechargeScore(Map<String, String> p) {
        String pid = p(p, "pid"), gameid = p(p, "gameid"), acc = p(p, "account");
        BigDecimal amount = decimal(p(p, "amount"));
        BigDecimal voucher = decimal(p(p, "voucher_value"));
        JsonObject prod = product(pid, gameid);
        if (amount == null || prod == null) {
            return ok((JsonElement) null);
        }
        int score = score(prod, acc.isEmpty() || isFirst(acc, pid, gameid),
                amount.subtract(voucher == null ? BigDecimal.ZERO : voucher));
        if (score <= 0) {
            return ok((JsonElement) null);
        }
        JsonObject d = new JsonObject();
        d.addProperty("msg", "本次充值可获得" + score + "积分");
        d.addProperty("score", score);
        return ok(d);
    }

    /** pffobidCheck: code 0 when the platform takes numeric accounts only. */
    JsonObject numericAccountCheck(Map<String, String> p) {
        JsonObject plat = platform(p(p, "pid"));
        boolean numeric = plat != null && plat.has("numeric_account_only") && plat.get("numeric_account_only").getAsBoolean();
        return answer(numeric ? 0 : 1, "", new JsonPrimitive(""));
    }

    /** rechargeali: an unpaid order and its Alipay order string. */
    JsonObject alipay(Map<String, String> p) {
        JsonObject o = newOrder(p, auth(p), "ali");
        orders.add(o);
        JsonObject biz = new JsonObject();
        biz.addProperty("out_trade_no", s(o, "orderid"));
        biz.addProperty("total_amount", s(o, "money"));
        biz.addProperty("subject", s(o, "pfgamename"));
        String info;
        try {
            // The order string built here carries no sign or sign_type parameter, unlike the one
            // Alipay's app payment takes, which the merchant's server signs before the app passes
            // it on.
            info = "app_id=" + s(config, "agent_id") + "&method=alipay.trade.app.pay&charset=utf-8&timestamp="
                    + URLEncoder.encode(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()), "UTF-8")
                    + "&biz_content=" + URLEncoder.encode(biz.toString(), "UTF-8");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        JsonObject r = ok(info);
        r.addProperty("orderid", s(o, "orderid"));
        return r;
    }

    /** wechat: an unpaid order and the Heepay token triple. */
    JsonObject wechat(Map<String, String> p) {
        JsonObject o = newOrder(p, auth(p), "wechat");
        orders.add(o);
        JsonObject d = new JsonObject();
        d.addProperty("tokenId", md5(s(o, "orderid") + s(o, "money")));
        d.addProperty("agentId", s(config, "agent_id"));
        d.addProperty("orderId", s(o, "orderid"));
        JsonObject r = ok(d);
        r.addProperty("orderid", s(o, "orderid"));
        return r;
    }

    /** rechargeshouyou: platform-coin payment, paid at once from the balance. */
    JsonObject balancePay(Map<String, String> p) {
        JsonObject u = auth(p);
        if (s(u, "paypwd").isEmpty()) {
            throw refuse("请先设置支付密码");
        }
        if (!s(u, "paypwd").equals(p(p, "paypassword"))) {
            throw refuse("支付密码错误");
        }
        JsonObject o = newOrder(p, u, "ptb");
        BigDecimal pay = new BigDecimal(s(o, "money")), balance = new BigDecimal(s(u, "balance"));
        if (balance.compareTo(pay) < 0) {
            throw refuse("余额不足");
        }
        u.addProperty("balance", money(balance.subtract(pay)));
        u.addProperty("score", n(u, "score") + n(o, "score"));
        String code = s(o, "voucher_code");
        if (!code.isEmpty()) {
            first(vouchers, v -> s(v, "voucher_code").equals(code)).addProperty("used", true);
        }
        if ("100".equals(s(o, "platformid"))) {
            JsonObject goods = productOf(o);
            goods.addProperty("stock", n(goods, "stock") - n(o, "goodsnumber"));
        }
        o.addProperty("status", 1);
        orders.add(o);
        JsonObject r = answer(0, "支付成功", new JsonPrimitive("支付成功"));
        r.addProperty("orderid", s(o, "orderid"));
        return r;
    }

    /** Validates a payment request and builds its order (status 0): amount × discount − voucher. */
    private JsonObject newOrder(Map<String, String> p, JsonObject u, String payType) {
        String pid = p(p, "pid");
        if (pid.isEmpty()) {
            throw refuse("平台id不能为空");
        }
        JsonObject plat = platform(pid);
        if (plat == null) {
            throw refuse("平台不存在");
        }
        boolean goods = "goods".equals(s(plat, "ui"));
        String gameid = goods || p(p, "pfgameid").isEmpty() ? p(p, "goodsid") : p(p, "pfgameid");
        JsonObject prod = product(pid, gameid);
        if (prod == null) {
            throw refuse(goods ? "商品不存在" : "游戏不存在");
        }
        if (n(prod, "ispay") != 1) {
            throw refuse("该游戏暂停充值");
        }
        String account = p(p, "account");
        BigDecimal amount;
        int quantity = 0;
        if (goods) {
            try {
                quantity = Integer.parseInt(p(p, "goodsnumber"));
            } catch (NumberFormatException e) {
                quantity = 0;
            }
            if (quantity < 1) {
                throw refuse("请输入购买数量");
            }
            if (quantity > n(prod, "stock")) {
                throw refuse("库存不足");
            }
            amount = new BigDecimal(s(prod, "money")).multiply(BigDecimal.valueOf(quantity));
        } else {
            if (account.isEmpty()) {
                throw refuse("请输入正确的账号");
            }
            amount = decimal(p(p, "amount"));
            if (amount == null) {
                throw refuse("请输入正确的金额");
            }
            if (amount.compareTo(BigDecimal.ONE) < 0) {
                throw refuse("输入的金额有误，请重新输入");
            }
            boolean post = isPost(pid, prod);
            int min = n(config, post ? "minimum_lading" : "min_charge");
            if (amount.compareTo(BigDecimal.valueOf(min)) < 0) {
                throw refuse((post ? "提单金额" : "充值金额") + "需要大于等于" + min);
            }
            JsonArray fixed = prod.getAsJsonArray("denominations");
            if (fixed.size() > 0 && !fixed.contains(new JsonPrimitive(plain(amount)))) {
                throw refuse("请选择固定的充值面额");
            }
            if (post && p(p, "password").isEmpty()) {
                throw refuse("请输入密码");
            }
            if (post && p(p, "server").isEmpty()) {
                throw refuse("请输入区服");
            }
            if (post && p(p, "rolename").isEmpty()) {
                throw refuse("请输入角色名");
            }
        }
        String orderGame = goods ? "0" : gameid;
        boolean first = !goods && isFirst(account, pid, gameid);
        BigDecimal discount = goods ? BigDecimal.ONE : new BigDecimal(s(prod, first ? "frist_discount" : "refill_discount"));
        String code = p(p, "voucher_code");
        BigDecimal voucher = BigDecimal.ZERO;
        if (!code.isEmpty()) {
            JsonObject v = first(vouchers, x -> s(x, "voucher_code").equals(code) && s(x, "appuserid").equals(s(u, "id")));
            if (v == null || v.get("used").getAsBoolean() || v.get("end_time").getAsLong() <= now()
                    || !voucherFits(v, pid, orderGame)) {
                throw refuse("代金券已失效");
            }
            voucher = new BigDecimal(s(v, "money"));
        }
        BigDecimal pay = amount.multiply(discount).subtract(voucher).max(BigDecimal.ZERO);

        JsonObject o = new JsonObject();
        o.addProperty("orderid", "D" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date())
                + String.format("%03d", ++seq));
        lastOrderId = s(o, "orderid");
        o.addProperty("appuserid", s(u, "id"));
        o.addProperty("created_at", now());
        o.addProperty("pay_type", payType);
        o.addProperty("platformid", pid);
        o.addProperty("pfgameid", orderGame);
        o.addProperty("goodsid", goods || "200".equals(pid) ? gameid : "0");
        o.addProperty("pfgamename", gameName(prod));
        o.addProperty("account", account);
        o.addProperty("inputaccount", p(p, "inputaccount"));
        o.addProperty("channel", p(p, "channel"));
        o.addProperty("channelname", p(p, "channelName"));
        o.addProperty("amount", plain(amount));
        o.addProperty("discount", plain(discount));
        o.addProperty("isfirst", first ? 1 : 0);
        o.addProperty("voucher_code", code);
        o.addProperty("voucher_money", plain(voucher));
        o.addProperty("money", money(pay));
        o.addProperty("goodsnumber", quantity);
        for (String k : new String[]{"server", "rolename", "qq", "userremark", "password"}) {
            o.addProperty(k, p(p, k));
        }
        o.addProperty("score", score(prod, first, amount.subtract(voucher)));
        o.addProperty("status", 0);
        return o;
    }

    /** orderDetail: one of the user's orders with its real status. */
    JsonObject orderDetail(Map<String, String> p) {
        String uid = s(auth(p), "id"), id = p(p, "orderid");
        JsonObject o = first(orders, x -> s(x, "orderid").equals(id) && s(x, "appuserid").equals(uid));
        if (o == null) {
            throw refuse("订单不存在");
        }
        JsonObject plat = platform(s(o, "platformid"));
        JsonObject d = new JsonObject();
        d.addProperty("gamename", s(o, "pfgamename"));
        d.addProperty("platformName", s(plat, "name"));
        d.addProperty("platformIcon", s(plat, "icon"));
        d.addProperty("platformid", n(o, "platformid"));
        d.addProperty("money", s(o, "money"));
        d.addProperty("amount", s(o, "amount"));
        d.addProperty("isfirst", n(o, "isfirst"));
        d.addProperty("status", n(o, "status"));
        d.addProperty("input_account", s(o, "inputaccount"));
        d.addProperty("gameicon", s(productOf(o), "gameicon"));
        return ok(d);
    }

    /** Event sinks (appuserActionAdd, ReportManager monitor): the event is recorded. */
    JsonObject event(String path, Map<String, String> p) {
        JsonObject e = new JsonObject();
        e.addProperty("path", path);
        for (Map.Entry<String, String> entry : p.entrySet()) {
            e.addProperty(entry.getKey(), entry.getValue());
        }
        events.add(e);
        return ok("");
    }

    /** The help page ("常见问题") with the customer-service contacts. */
    String helpPage() {
        StringBuilder qq = new StringBuilder();
        for (JsonElement e : config.getAsJsonArray("qqarr")) {
            qq.append(" ").append(s(e.getAsJsonObject(), "qq"));
        }
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>常见问题</title></head><body>"
                + "<h2>常见问题</h2>"
                + "<h4>1. 什么是首充和续充？</h4><p>账号在该游戏的第一笔充值享受首充折扣，之后的充值享受续充折扣。</p>"
                + "<h4>2. 提示“该账号不是折扣号”怎么办？</h4><p>请确认游戏、平台和账号是否正确，或在充值页领取折扣号。</p>"
                + "<h4>3. 提单充值需要多久？</h4><p>系统充值需要登录游戏，一般15~30分钟内到账，超过30分钟请联系客服。</p>"
                + "<h4>4. 代金券如何使用？</h4><p>支付时选择一张代金券，订单金额将减去代金券金额。</p>"
                + "<p>客服电话：" + s(config, "phone") + "　客服QQ：" + qq.toString().trim() + "</p>"
                + "</body></html>";
    }

    double balanceOf(String userId) {
        JsonObject u = first(users, x -> s(x, "id").equals(userId));
        if (u == null) {
            throw new IllegalArgumentException("no user " + userId);
        }
        return new BigDecimal(s(u, "balance")).doubleValue();
    }

    String statusOf(String orderId) {
        JsonObject o = first(orders, x -> s(x, "orderid").equals(orderId));
        return o == null ? null : s(o, "status");
    }
}
