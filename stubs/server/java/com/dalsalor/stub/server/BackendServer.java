/*
 * Stands in for the module's backend (https://app.gamehub.example and the other hosts the pay screens call),
 * which can't be had. A plain JDK HttpServer that answers every path the module calls, whatever the host:
 * the RequestCenter endpoints, the event sinks and the help page. Answers are computed by BackendData from
 * backend-data.json (a fresh copy per instance) and the request's parameters.
 */
package com.dalsalor.stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.function.Function;

/**
 * Replacement backend: {@code start(port)}, {@code getPort()}, {@code stop()}. Paths are matched
 * case-insensitively; the query string and a form body are merged into one parameter map. Always HTTP 200 with
 * JSON {code, msg, data} (code 0 = ok), except the help page, which is HTML.
 */
public class BackendServer {

    private static final String HELP_PATH = "/index/index/commonproblem";
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final BackendData data = BackendData.load();
    private final Map<String, Function<Map<String, String>, JsonObject>> routes = new HashMap<>();
    private final HttpServer http;

    private BackendServer(int port) throws IOException {
        route("/Index/index/getplatform", data::platforms);
        route("/index/index/latelyPayGame", data::recentGames);
        route("/index/user/getAppBalance", data::balance);
        route("/index/index/gamenameDropListtwo", data::searchGames);
        route("/index/index/getMinimumLading", data::minimumLading);
        route("/index/recharge/checkUser", data::checkUser);
        route("/index/index/checkGamePayType", data::gamePayType);
        route("/index/index/getAppInfo", data::appInfo);
        route("/index/recharge/playAccountdiscount", data::accountDiscount);
        route("/index/user/checkGetAcccount", data::accountPolicy);
        route("/index/user/getPayGameaccount", data::claimAccount);
        route("/index/user/getGameAccount", data::claimedAccount);
        route("/index/recharge/rechargeali", data::alipay);
        route("/index/recharge/rechargeshouyou", data::balancePay);
        route("/index/recharge/wechat", data::wechat);
        route("/Index/Index/getGameDenomination", data::denominations);
        route("/Index/Index/checkGoodsIslogin", data::goodsLoginFlag);
        route("/index/integralmall/chargeMyVoucherList", data::voucherList);
        route("/index/user/getNowToken", data::nowToken);
        route("/index/integralmall/getGameRechargeScore", data::rechargeScore);
        route("/index/recharge/pffobidCheck", data::numericAccountCheck);
        route("/index/index/latelyPayGameForPay", data::recentGamesForPay);
        route("/index/index/searchGameForPay", data::searchGamesForPay);
        route("/index/index/getGamePlatform", data::gamePlatforms);
        route("/index/integralmall/exchangeVoucherList", data::exchangeVouchers);
        route("/index/recharge/orderDetail", data::orderDetail);
        for (String sink : new String[]{"/index/Location/appuserActionAdd", "/", "/index/index/userStatisticsAdd"}) {
            route(sink, p -> data.event(sink, p));
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    private void route(String path, Function<Map<String, String>, JsonObject> handler) {
        routes.put(path.toLowerCase(Locale.ROOT), handler);
    }

    /** Starts a server on the port (0 = a free one) with a fresh copy of the data file. */
    public static BackendServer start(int port) {
        try {
            return new BackendServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** The user's current balance. */
    public double balance(String userId) {
        synchronized (data) {
            return data.balanceOf(userId);
        }
    }

    /** The order's status ("0" unpaid, "1" paid), or null for an unknown order. */
    public String orderStatus(String orderId) {
        synchronized (data) {
            return data.statusOf(orderId);
        }
    }

    /** The id of the newest order created since start, or null. */
    public String lastOrderId() {
        synchronized (data) {
            return data.lastOrderId;
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().toLowerCase(Locale.ROOT);
            if (path.length() > 1 && path.endsWith("/")) {
                path = path.substring(0, path.length() - 1);
            }
            Map<String, String> params = new HashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), params);
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type == null || !type.startsWith("multipart/")) {
                parseForm(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8), params);
            }
            if (HELP_PATH.equals(path)) {
                String page;
                synchronized (data) {
                    page = data.helpPage();
                }
                send(ex, "text/html; charset=utf-8", page);
                return;
            }
            Function<Map<String, String>, JsonObject> handler = routes.get(path);
            JsonObject answer;
            synchronized (data) {
                try {
                    answer = handler == null ? BackendData.answer(404, "接口不存在", null) : handler.apply(params);
                } catch (BackendData.Refusal r) {
                    answer = BackendData.answer(r.code, r.getMessage(), null);
                } catch (RuntimeException e) {
                    answer = BackendData.answer(500, "服务器异常：" + e, null);
                }
            }
            send(ex, "application/json; charset=utf-8", GSON.toJson(answer));
        } finally {
            ex.close();
        }
    }

    private static void parseForm(String text, Map<String, String> into) throws IOException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            if (!key.isEmpty()) {
                into.put(decode(key), eq < 0 ? "" : decode(pair.substring(eq + 1)));
            }
        }
    }

    /** URL-decodes; a malformed escape leaves the text as sent. */
    private static String decode(String text) throws IOException {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (IllegalArgumentException e) {
            return text;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Runs a server on args[0] (default 8123) until the process ends. */
    public static void main(String[] args) {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8123);
        System.out.println("BackendServer listening on http://127.0.0.1:" + server.getPort());
    }
}
