/*
 * Builds and sends the app's HTTP calls to its backend; the class keeps no state of its own. Most
 * methods fill a RequestParams with a shared set of identity fields (cid, phone, os, versionCode,
 * appuserid, token), read from AppParamsUtils at call time, then add their own arguments. They
 * turn it into a GET or POST through CommonRequest and hand it to CommonOkHttpClient with a
 * DisposeDataHandle that pairs the caller's listener with the class clzz. Every method returns
 * void, and results reach the caller only through that listener. Some methods instead pass a
 * caller-built URL and params straight through, getGameAccount also signs a sorted copy of its
 * fields through Esswww, and setPaypwd encrypts the password through Rsa before posting.
 */
package com.dalsalor.common.okhttp;

import com.dalsalor.common.okhttp.listener.DisposeDataHandle;
import com.dalsalor.common.okhttp.listener.DisposeDataListener;
import com.dalsalor.common.okhttp.request.CommonRequest;
import com.dalsalor.common.okhttp.request.RequestParams;
import com.dalsalor.common.utils.AppParamsUtils;
import com.dalsalor.common.utils.Constant;
import com.dalsalor.common.utils.Esswww;
import com.dalsalor.common.utils.LogUtils;
import com.dalsalor.common.utils.Rsa;

import java.util.TreeMap;

/**
 * 功能描述：该类是存放请求URL及相关接口的管理，包括请求的URL，请求需要的参数RequestParams,返回的数据需要转换成的实体类
 */
public class RequestCenter {
    //各种请求

    public static void sendImageAdRequest(String url,
                                          DisposeDataListener listener) {
    }

    /**
     * 获取推荐游戏
     *
     * @param listener
     * @param clzz
     */
    public static void getRecommendGoods(String compacturl, RequestParams params, DisposeDataListener listener, Class<?> clzz) {
        // Pass-through GET: the caller supplies both the URL and the params, and nothing from
        // AppParamsUtils is added. The caller must therefore put in any identity fields the
        // endpoint expects, such as cid or token.
        CommonOkHttpClient
                .get(CommonRequest.createGetRequest(compacturl, params),
                        new DisposeDataHandle(listener, clzz));
    }

    /**
     * 获取积分兑换商品信息
     *
     * @param listener
     * @param clzz
     */
    public static void getExchangeGoodsInfo(String compacturl, RequestParams params, DisposeDataListener listener, Class<?> clzz) {
        // Same pass-through as getRecommendGoods. The caller's URL and params become a GET, and
        // the response is routed to listener together with clzz inside a DisposeDataHandle.
        CommonOkHttpClient
                .get(CommonRequest.createGetRequest(compacturl, params),
                        new DisposeDataHandle(listener, clzz));
    }

    /**
     * 兑换商品话费或流量请求
     */
    public static void ExchangeGoodsAdd(String compacturl, RequestParams params, DisposeDataListener listener, Class<?> clzz) {

        // Although it submits an exchange, it is sent as a GET, like the read calls. Every field
        // comes from the caller's params, and this method adds none.
        CommonOkHttpClient
                .get(CommonRequest.createGetRequest(compacturl, params),
                        new DisposeDataHandle(listener, clzz));
    }

    /**
     * Pass-through GET for the user's score. The caller chooses the endpoint and fills params, and
     * this method only wraps them.
     */
    public static void getUserScore(String compacturl, RequestParams params, DisposeDataListener listener, Class<?> clzz) {

        // No field is added here, so an empty RequestParams from the caller produces a request
        // with only the caller's URL.
        CommonOkHttpClient
                .get(CommonRequest.createGetRequest(compacturl, params),
                        new DisposeDataHandle(listener, clzz));
    }

    /**
     * Plugin update check built from a reduced field set. It sends no phone or appuserid, and
     * versionCode comes from the caller's argument rather than from AppParamsUtils.
     */
    public static void getPluginInfo(String versionCode, String plugarr, DisposeDataListener listener, Class<?> clzz) {
        RequestParams params = new RequestParams();
        params.put("versionCode", versionCode);
        params.put("plugarr", plugarr);
        // os is the fixed string "1" here, as in the other requests this class fills itself. Later
        // inline comments state what the value stands for.
        params.put("os", "1");
        params.put("token", AppParamsUtils.getToken());
        // Appending "" turns whatever getCid returns into its string form, so a numeric channel id
        // such as 42 goes out as the text "42".
        params.put("cid", AppParamsUtils.getCid() + "");
        // The endpoint is fixed in code here, unlike the pass-through methods, so pointing this
        // call at another path means editing this string.
        CommonOkHttpClient
                .get(CommonRequest.createGetRequest("https://app.gamehub.example/Index/index/plugUpdate", params),
                        new DisposeDataHandle(listener, clzz));
    }

    /**
     * Pass-through GET for the score list; the caller provides the endpoint and every parameter.
     */
    public static void getMyScoreList(String compacturl, RequestParams params, DisposeDataListener listener, Class<?> clzz) {

        // DisposeDataHandle is created fresh for each call, so two concurrent requests never share
        // one handle even if they share a listener.
        CommonOkHttpClient
                .get(CommonRequest.createGetRequest(compacturl, params),
                        new DisposeDataHandle(listener, clzz));
    }

    /**
     * Pass-through GET for the task list; the caller provides the endpoint and every parameter.
     */
    public static void getGradeTaskList(String compacturl, RequestParams params, DisposeDataListener listener, Class<?> clzz) {

        CommonOkHttpClient
                .get(CommonRequest.createGetRequest(compacturl, params),
                        new DisposeDataHandle(listener, clzz));
    }

    /**
     * Sign-in is also a plain pass-through GET; the caller's params decide what identifies the
     * user.
     */
    public static void userSignIn(String compacturl, RequestParams params, DisposeDataListener listener, Class<?> clzz) {

        CommonOkHttpClient
                .get(CommonRequest.createGetRequest(compacturl, params),
                        new DisposeDataHandle(listener, clzz));
    }

    /**
     * First of the self-filled requests with the full shared field set. Because each value is read
     * from AppParamsUtils when the method runs, a token stored after login is picked up by the
     * next call with no extra step.
     */
    public static void getPlatform(DisposeDataListener listener, Class<?> clzz) {
        RequestParams params = new RequestParams();
        params.put("cid", AppParamsUtils.getCid() + "");
        params.put("phone", AppParamsUtils.getPhone());
        params.put("os", "1");
        // versionCode is read through AppParamsUtils and turned into a string the same way as cid.
        // Several methods further down send a fixed literal instead.
        params.put("versionCode", AppParamsUtils.getVersionCode() + "");
        params.put("appuserid", AppParamsUtils.getAppUserid());
        params.put("token", AppParamsUtils.getToken());
        CommonOkHttpClient
                .get(CommonRequest.createGetRequest("https://app.gamehub.example/Index/index/getplatform", params), new DisposeDataHandle(listener, clzz));
    }

    /**
     * 获取某个游戏可充值的平台
     */
    public static void getGamePlatform(String gameid, DisposeDataListener listener, Class<?> clzz) {
        // Same shared fields as getPlatform plus the caller's gameid, sent to a separate endpoint.
        RequestParams params = new RequestParams();
        params.put("cid", AppParamsUtils.getCid() + "");
        params.put("phone", AppParamsUtils.getPhone());
        params.put("os", "1");
        params.put("versionCode", AppParamsUtils.getVersionCode() + "");
        params.put("appuserid", AppParamsUtils.getAppUserid());
        params.put("token", AppParamsUtils.getToken());
        params.put("gameid", gameid);
        CommonOkHttpClient
                .get(CommonRequest.createGetRequest("https://app.gamehub.example/index/index/getGamePlatform", params), new DisposeDataHandle(listener, clzz));
    }

    /**
     * Recent-games request with the shared fields. gamearr is always sent as an empty value, so
     * callers cannot pass a game list through this method.
     */
    public static void getRecentGames(DisposeDataListener listener, Class<?> clzz) {
        RequestParams params = new RequestParams();
        params.put("cid", AppParamsUtils.getCid() + "");
        params.put("phone", AppParamsUtils.getPhone());
        params.put("os", "1");
        params.put("versionCode", AppParamsUtils.getVersionCode() + "");
        params.put("appuserid", AppParamsUtils.getAppUserid());
        params.put("gamearr", "");
        params.put("token", AppParamsUtils.getToken());
        CommonOkHttpClient
                .get(CommonRequest.createGetRequest("https://app.gamehub.example/index/index/latelyPayGame", params), new DisposeDataHandle(listener, clzz));
    }

    /**
     * 获取最近充值的游戏（分页）
     */
    public static void getRecentGamesForPay(String page, String type, String imei, DisposeDataListener listener, Class<?> clzz) {
        // Paged variant. page, type and imei arrive from the caller as strings, so the caller
        // formats them; for example, page two is passed as "2", and no parsing or range check
        // happens here.
        RequestParams params = new RequestParams();
        params.put("cid", AppParamsUtils.getCid() + "");
        params.put("phone", AppParamsUtils.getPhone());
        params.put("os", "1");
        params.put("versionCode", AppParamsUtils.getVersionCode() + "");
        params.put("appuserid", AppParamsUtils.getAppUserid());
        params.put("token", AppParamsUtils.getToken());
        params.put("page", page);
        params.put("type", type);
        params.put("imei", imei);
        CommonOkHttpClient
                .get(CommonRequest.createGetRequest("https://app.gamehub.example/index/index/latelyPayGameForPay", params), new DisposeDataHandle(listener, clzz));
    }

    /**
     * 获取当前用户的游币 及平台币余额
     */
    public static void getBalance(DisposeDataListener listener, Class<?> clzz) {
        // Balance query that uses the shared field set alone, with no arguments beyond the
        // listener and class pair.
        RequestParams params = new RequestParams();
        params.put("cid", AppParamsUtils.getCid() + "");
        params.put("phone", AppParamsUtils.getPhone());
        params.put("os", "1");
        params.put("token", AppParamsUtils.getToken());
        params.put("versionCode", AppParamsUtils.getVersionCode() + "");
        params.put("appuserid", AppParamsUtils.getAppUserid());
        CommonOkHttpClient
                .get(CommonRequest.createGetRequest("https://app.gamehub.example/index/user/getAppBalance", params), new DisposeDataHandle(listener, clzz));
    }

    /**
     * 获取游戏搜索列表
     */
    public static void getSearchGames(String gamename, String page, DisposeDataListener listener, Class<?> clzz) {
        // Search with gamename and page exactly as given. There is no trimming or emptiness check
        // here, so an empty gamename is sent as an empty value.
        RequestParams params = new RequestParams();
        params.put("cid", AppParamsUtils.getCid() + "");
        params.put("phone", AppParamsUtils.getPhone());
        params.put("token", AppParamsUtils.getToken());
        params.put("os", "1");
        params.put("versionCode", AppParamsUtils.getVersionCode() + "");
        params.put("appuserid", AppParamsUtils.getAppUserid());
        params.put("gamename", gamename);
        params.put("page", page);
        CommonOkHttpClient
                .get(CommonRequest.createGetRequest("https://app.gamehub.example/index/index/gamenameDropListtwo", params), new DisposeDataHandle(listener, clzz));
    }

    /**
     * 充值搜索：可充值商品及游戏
     */
    public static void getSearchGamesForPay(String gamename, String page, String imei, DisposeDataListener listener, Class<?> clzz) {
        // Like getSearchGames, but it targets a pay-oriented endpoint and takes an extra imei
        // argument from the caller.
        RequestParams params = new RequestParams();
        params.put("cid", AppParamsUtils.getCid() + "");
        params.put("phone", AppParamsUtils.getPhone());
        params.put("os", "1");
        params.put("versionCode", AppParamsUtils.getVersionCode() + "");
        params.put("appuserid", AppParamsUtils.getAppUserid());
        params.put("token", AppParamsUtils.getToken());
        params.put("gamename", gamename);
        params.put("page", page);
        params.put("imei", imei);
        CommonOkHttpClient
                .get(CommonRequest.createGetRequest("https://app.gamehub.example/index/index/searchGameForPay", params), new DisposeDataHandle(listener, clzz));
    }

    /**
     * 获取迷你仓游戏列表
     */
    public static void getMiniLading(DisposeDataListener listener, Class<?> clzz) {
        // Shared field set only, sent as a GET with no caller-specific arguments.
        RequestParams params = new RequestParams();
        params.put("cid", AppParamsUtils.getCid() + "");
        params.put("phone", AppParamsUtils.getPhone());
        params.put("token", AppParamsUtils.getToken());
        params.put("os", "1");
        params.put("versionCode", AppParamsUtils.getVersionCode() + "");
        params.put("appuserid", AppParamsUtils.getAppUserid());
        CommonOkHttpClient
                .get(CommonRequest.createGetRequest("https://app.gamehub.example/index/index/getMinimumLading", params), new DisposeDataHandle(listener, clzz));
    }

    /**
     * 检查该游戏的用户是否通过审核
     */
    public static void getUserAccount(String playAccount, String pid, String gameid, DisposeDataListener listener, Class<?> clzz) {
        // Sends playAccount, pid and gameid alongside the shared fields. The key here is
        // camel-case playAccount, whereas getDiscount sends a play account under lower-case
        // playaccount, so keys must be checked per endpoint when editing.
        RequestParams params = new RequestParams();
        params.put("cid", AppParamsUtils.getCid() + "");
        params.put("phone", AppParamsUtils.getPhone());
        params.put("token", AppParamsUtils.getToken());
        params.put("os", "1");
        params.put("versionCode", AppParamsUtils.getVersionCode() + "");
        params.put("appuserid", AppParamsUtils.getAppUserid());
        params.put("playAccount", playAccount);
        params.put("pid", pid);
        params.put("gameid", gameid);
        CommonOkHttpClient
                .get(CommonRequest.createGetRequest("https://app.gamehub.example/index/recharge/checkUser", params), new DisposeDataHandle(listener, clzz));
    }

    /**
     * 游戏是否可以支持返利充值
     */
    public static void getGameCanPay(String pid, String gameid, DisposeDataListener listener, Class<?> clzz) {
        // pid and gameid are added to the shared fields and sent as a GET; the reply's meaning is
        // left to the listener and clzz.
        RequestParams params = new RequestParams();
        params.put("cid", AppParamsUtils.getCid() + "");
        params.put("phone", AppParamsUtils.getPhone());
        params.put("os", "1");
        params.put("versionCode", AppParamsUtils.getVersionCode() + "");
        params.put("appuserid", AppParamsUtils.getAppUserid());
        params.put("token", AppParamsUtils.getToken());
        params.put("pid", pid);
        params.put("gameid", gameid);
        CommonOkHttpClient
                .get(CommonRequest.createGetRequest("https://app.gamehub.example/index/index/checkGamePayType", params), new DisposeDataHandle(listener, clzz));
    }

    /**
     * App-info request with the shared fields only. Like the others, it returns at once and
     * delivers its result later through listener.
     */
    public static void getUserService(DisposeDataListener listener, Class<?> clzz) {
        RequestParams params = new RequestParams();
        params.put("cid", AppParamsUtils.getCid() + "");
        params.put("phone", AppParamsUtils.getPhone());
        params.put("token", AppParamsUtils.getToken());
        params.put("os", "1");
        params.put("versionCode", AppParamsUtils.getVersionCode() + "");
        params.put("appuserid", AppParamsUtils.getAppUserid());
        CommonOkHttpClient
                .get(CommonRequest.createGetRequest("https://app.gamehub.example/index/index/getAppInfo", params), new DisposeDataHandle(listener, clzz));

    }

    /**
     * 根据玩家账号返回折扣
     */
    public static void getDiscount(String pid, String gameid, String playAccount, String channel, DisposeDataListener listener, Class<?> clzz) {
        // Discount lookup. The playAccount argument is sent under the lower-case key playaccount,
        // and channel is forwarded unchanged.
        RequestParams params = new RequestParams();
        params.put("cid", AppParamsUtils.getCid() + "");
        params.put("phone", AppParamsUtils.getPhone());
        params.put("os", "1");
        params.put("versionCode", AppParamsUtils.getVersionCode() + "");
        params.put("appuserid", AppParamsUtils.getAppUserid());
        params.put("pid", pid);
        params.put("token", AppParamsUtils.getToken());
        params.put("playaccount", playAccount);
        params.put("channel", channel);
        params.put("gameid", gameid);
        CommonOkHttpClient
                .get(CommonRequest.createGetRequest("https://app.gamehub.example/index/recharge/playAccountdiscount", params), new DisposeDataHandle(listener, clzz));
    }

    /**
     * 获取游戏绑定的账号信息
     */

    public static void getPayAccount(String pid, String gameid, DisposeDataListener listener, Class<?> clzz) {
        // Account lookup keyed by pid and gameid, with gameid sent under that exact key.
        RequestParams params = new RequestParams();
        params.put("cid", AppParamsUtils.getCid() + "");
        params.put("phone", AppParamsUtils.getPhone());
        params.put("os", "1");
        params.put("token", AppParamsUtils.getToken());
        params.put("versionCode", AppParamsUtils.getVersionCode() + "");
        params.put("appuserid", AppParamsUtils.getAppUserid());
        params.put("pid", pid);
        params.put("gameid", gameid);
        CommonOkHttpClient
                .get(CommonRequest.createGetRequest("https://app.gamehub.example/index/user/checkGetAcccount", params), new DisposeDataHandle(listener, clzz));
    }

    /**
     * 获取用户本游戏可用账号
     */
    public static void getPlayGameAccount(String pid, String pfgameid, DisposeDataListener listener, Class<?> clzz) {
        // This call sends the game id under pfgameid rather than gameid, so callers must pass the
        // platform-side game id expected by this endpoint.
        RequestParams params = new RequestParams();
        params.put("cid", AppParamsUtils.getCid() + "");
        params.put("phone", AppParamsUtils.getPhone());
        params.put("token", AppParamsUtils.getToken());
        params.put("os", "1");
        params.put("versionCode", AppParamsUtils.getVersionCode() + "");
        params.put("appuserid", AppParamsUtils.getAppUserid());
        params.put("pid", pid);
        params.put("pfgameid", pfgameid);
        CommonOkHttpClient
                .get(CommonRequest.createGetRequest("https://app.gamehub.example/index/user/getPayGameaccount", params), new DisposeDataHandle(listener, clzz));
    }

    /**
     * 账号编辑获取游戏账号信息
     */
    public static void getGameAccount(String gaid, String pfgameid, DisposeDataListener listener, Class<?> clzz) {

        // Integer division turns milliseconds into whole seconds; for example, 1700000000999 ms
        // becomes "1700000000". The value is computed once so that the timestamp that is signed
        // and the timestamp that is sent are the same string. Reading the clock twice could give
        // two values across a second boundary.
        String timestamp = System.currentTimeMillis() / 1000 + "";
        LogUtils.e("timestamp", timestamp);
        // A TreeMap keeps String keys in natural order, so the entries come out as appuserid, cid,
        // gaid, os, pfgameid, phone, timestamp, whatever the order of the put calls below.
        TreeMap<String, Object> map = new TreeMap<String, Object>();
        map.put("cid", AppParamsUtils.getCid() + "");
        map.put("pfgameid", pfgameid);
        map.put("appuserid", AppParamsUtils.getAppUserid());
        map.put("timestamp", timestamp);
        map.put("os", "1");
        map.put("gaid", gaid);
        map.put("phone", AppParamsUtils.getPhone());
        // Esswww.convert builds the base string from the sorted map, so it must run only after all
        // seven entries are in place. Adding a put after this line would leave that field out of
        // the signature.
        String base = Esswww.convert(map);

        LogUtils.e("sb", base);
        // 签名由本地库根据排序后的参数生成
        String sign = Esswww.stringFromJNI(AppParamsUtils.getApplication(), base);

        // The sent set differs from the signed set. token and versionCode are sent but are not in
        // the map, while sign and timestamp are added only here. A new field that must be covered
        // by the signature has to go into both the map and params.
        RequestParams params = new RequestParams();
        params.put("cid", AppParamsUtils.getCid() + "");
        params.put("phone", AppParamsUtils.getPhone());
        params.put("token", AppParamsUtils.getToken());
        params.put("os", "1");
        params.put("versionCode", AppParamsUtils.getVersionCode() + "");
        params.put("appuserid", AppParamsUtils.getAppUserid());
        params.put("gaid", gaid);
        params.put("pfgameid", pfgameid);
        // sign and timestamp travel together. The timestamp is the same string that went into the
        // signed map, which lets the two be checked against each other.
        params.put("sign", sign);
        params.put("timestamp", timestamp);
        CommonOkHttpClient
                .get(CommonRequest.createGetRequest("https://app.gamehub.example/index/user/getGameAccount", params), new DisposeDataHandle(listener, clzz));
    }

    /**
     * 支付宝充值
     */
    public static void aliPay(String pid, String account, String amount, String pfgameid, String channel, String channelName,
                              String pfgamename, String password, String server, String rolename, String userremark, String inputaccount,
                              String qq, String goodsnumber, String goodsid, String wap, String voucher_code, DisposeDataListener listener, Class<?> clzz) {
        // Payment requests use POST through createPostRequest rather than GET. The many order
        // fields are forwarded unchanged, and none is checked for emptiness or format here.
        RequestParams params = new RequestParams();
        params.put("cid", AppParamsUtils.getCid() + "");
        params.put("phone", AppParamsUtils.getPhone());
        params.put("os", "1");
        params.put("versionCode", AppParamsUtils.getVersionCode() + "");
        params.put("appuserid", AppParamsUtils.getAppUserid());
        // pid and the shared token are placed before the order fields; the order fields follow in
        // the same sequence as the method's parameters.
        params.put("pid", pid);
        params.put("token", AppParamsUtils.getToken());
        params.put("account", account);
        params.put("amount", amount);
        params.put("pfgameid", pfgameid);
        params.put("channel", channel);
        params.put("channelName", channelName);
        params.put("pfgamename", pfgamename);
        params.put("password", password);
        params.put("server", server);
        params.put("rolename", rolename);
        params.put("userremark", userremark);
        params.put("inputaccount", inputaccount);
        params.put("qq", qq);
        params.put("goodsnumber", goodsnumber);
        params.put("goodsid", goodsid);
        params.put("wap", wap);
        // voucher_code keeps its underscore form as the key, unlike the camel-case channelName
        // above, so each key has to match the endpoint exactly.
        params.put("voucher_code", voucher_code);
        CommonOkHttpClient
                .post(CommonRequest.createPostRequest("https://app.gamehub.example/index/recharge/rechargeali", params), new DisposeDataHandle(listener, clzz));
    }

    /**
     * 平台币充值
     */
    public static void ptbPay(String pid, String account, String amount, String pfgameid, String channel, String channelName,
                              String pfgamename, String password, String paypassword, String server, String rolename, String userremark, String inputaccount,
                              String qq, String goodsnumber, String goodsid, String wap, String voucher_code, DisposeDataListener listener, Class<?> clzz) {
        // Same field set as aliPay plus paypassword, posted to a different endpoint. paypassword
        // sits beside password, and both are passed through exactly as given.
        RequestParams params = new RequestParams();
        params.put("cid", AppParamsUtils.getCid() + "");
        params.put("phone", AppParamsUtils.getPhone());
        params.put("os", "1");
        params.put("versionCode", AppParamsUtils.getVersionCode() + "");
        params.put("appuserid", AppParamsUtils.getAppUserid());
        params.put("pid", pid);
        params.put("token", AppParamsUtils.getToken());
        params.put("account", account);
        params.put("amount", amount);
        params.put("pfgameid", pfgameid);
        params.put("channel", channel);
        params.put("channelName", channelName);
        params.put("pfgamename", pfgamename);
        params.put("password", password);
        // paypassword is the one field ptbPay adds over the other two payment methods; aliPay and
        // wechatPay do not send it.
        params.put("paypassword", paypassword);
        params.put("server", server);
        params.put("rolename", rolename);
        params.put("userremark", userremark);
        params.put("inputaccount", inputaccount);
        params.put("qq", qq);
        params.put("goodsnumber", goodsnumber);
        params.put("goodsid", goodsid);
        params.put("wap", wap);
        params.put("voucher_code", voucher_code);
        CommonOkHttpClient
                .post(CommonRequest.createPostRequest("https://app.gamehub.example/index/recharge/rechargeshouyou", params), new DisposeDataHandle(listener, clzz));
    }

    /**
     * 微信充值
     */
    public static void wechatPay(String pid, String account, String amount, String pfgameid, String channel, String channelName,
                                String pfgamename, String password, String server, String rolename, String userremark, String inputaccount,
                                String qq, String goodsnumber, String goodsid, String wap, String voucher_code, DisposeDataListener listener, Class<?> clzz) {
        // The field set matches aliPay exactly and only the endpoint differs. A new order field
        // therefore has to be added separately to each of aliPay, ptbPay and wechatPay.
        RequestParams params = new RequestParams();
        params.put("cid", AppParamsUtils.getCid() + "");
        params.put("phone", AppParamsUtils.getPhone());
        params.put("os", "1");
        params.put("versionCode", AppParamsUtils.getVersionCode() + "");
        params.put("appuserid", AppParamsUtils.getAppUserid());
        params.put("pid", pid);
        params.put("account", account);
        params.put("amount", amount);
        params.put("token", AppParamsUtils.getToken());
        params.put("pfgameid", pfgameid);
        params.put("channel", channel);
        params.put("channelName", channelName);
        params.put("pfgamename", pfgamename);
        params.put("password", password);
        params.put("server", server);
        params.put("rolename", rolename);
        params.put("userremark", userremark);
        params.put("inputaccount", inputaccount);
        params.put("qq", qq);
        params.put("goodsnumber", goodsnumber);
        params.put("goodsid", goodsid);
        params.put("wap", wap);
        params.put("voucher_code", voucher_code);
        // The reply to the payment post reaches the caller only through listener; this method does
        // not wait for it.
        CommonOkHttpClient
                .post(CommonRequest.createPostRequest("https://app.gamehub.example/index/recharge/wechat", params), new DisposeDataHandle(listener, clzz));
    }

    /**
     * 网游联运游戏，获取游戏档位
     */
    public static void getGameDenomination(
            String pid, String pfgameid,
            DisposeDataListener listener, Class<?> clzz) {
        // Denomination lookup keyed by pid and pfgameid on top of the shared fields.
        RequestParams params = new RequestParams();
        params.put("cid", AppParamsUtils.getCid() + "");//渠道id
        params.put("phone", AppParamsUtils.getPhone());//手机号
        params.put("os", "1");//   //手机系统：ios=2;android=1
        params.put("versionCode", AppParamsUtils.getVersionCode() + "");//版本
        params.put("appuserid", AppParamsUtils.getAppUserid());//用户id
        params.put("token", AppParamsUtils.getToken());//token
        params.put("pid", pid);//类商品id
        params.put("pfgameid", pfgameid);//游戏
        CommonOkHttpClient
                .get(CommonRequest.createGetRequest("https://app.gamehub.example/Index/Index/getGameDenomination", params), new DisposeDataHandle(listener, clzz));
    }

    /**
     * 返回该商品id是否收藏
     */
    public static void checkGameIsLogin(
            String goodsid,
            DisposeDataListener listener, Class<?> clzz) {
        // Sends the caller's goodsid with the shared fields as a GET; no other argument is used.
        RequestParams params = new RequestParams();
        params.put("cid", AppParamsUtils.getCid() + "");//渠道id
        params.put("phone", AppParamsUtils.getPhone());//手机号
        params.put("os", "1");//   //手机系统：ios=2;android=1
        params.put("token", AppParamsUtils.getToken());//token
        params.put("versionCode", AppParamsUtils.getVersionCode() + "");//版本
        params.put("appuserid", AppParamsUtils.getAppUserid());//用户id
        params.put("goodsid", goodsid);//类商品id
        CommonOkHttpClient
                .get(CommonRequest.createGetRequest("https://app.gamehub.example/Index/Index/checkGoodsIslogin", params), new DisposeDataHandle(listener, clzz));
    }

    /**
     * 返回分类游戏id页面
     */
    public static void getClassifyGameId(
            String pid,
            String gameid,
            DisposeDataListener listener, Class<?> clzz) {
        // pid and gameid are sent with the shared fields to look up a classified game id.
        RequestParams params = new RequestParams();
        params.put("cid", AppParamsUtils.getCid() + "");//渠道id
        params.put("phone", AppParamsUtils.getPhone());//手机号
        params.put("os", "1");//   //手机系统：ios=2;android=1
        params.put("token", AppParamsUtils.getToken());//token
        params.put("versionCode", AppParamsUtils.getVersionCode() + "");//版本
        params.put("appuserid", AppParamsUtils.getAppUserid());//用户id
        params.put("pid", pid);//类商品id
        params.put("gameid", gameid);//游戏id
        CommonOkHttpClient
                .get(CommonRequest.createGetRequest("https://app.gamehub.example/index/index/getClassGameid", params), new DisposeDataHandle(listener, clzz));
    }


    /**
     * 游戏下载地址
     */
    public static void getDownloadUrl(
            String pid,
            String gameid,
            DisposeDataListener listener, Class<?> clzz) {
        // Download lookup. Here token is put before phone, while other methods put it later; the
        // key set is the same shared set plus pid and gameid.
        RequestParams params = new RequestParams();
        params.put("cid", AppParamsUtils.getCid() + "");//渠道id
        params.put("token", AppParamsUtils.getToken());//token
        params.put("phone", AppParamsUtils.getPhone());//手机号
        params.put("os", "1");//   //手机系统：ios=2;android=1
        params.put("versionCode", AppParamsUtils.getVersionCode() + "");//版本
        params.put("appuserid", AppParamsUtils.getAppUserid());//用户id
        params.put("pid", pid);//游戏内容
        params.put("gameid", gameid);//游戏id
        CommonOkHttpClient
                .get(CommonRequest.createGetRequest("https://app.gamehub.example/index/index/getGameDownload", params), new DisposeDataHandle(listener, clzz));
    }

    /**
     * 申请开包
     */
    public static void toSubpackage(String pid, String gameid, String gamename, DisposeDataListener listener, Class<?> clzz) {
        // imei is taken from the static Constant.imei. By contrast, trackPayEvent asks
        // AppParamsUtils.getIMEI() and getRecentGamesForPay takes it as an argument, so whatever
        // Constant.imei holds when this runs is what gets sent.
        RequestParams params = new RequestParams();
        params.put("cid", AppParamsUtils.getCid() + "");//渠道id
        params.put("phone", AppParamsUtils.getPhone());//手机号
        params.put("token", AppParamsUtils.getToken());//token
        params.put("os", "1");//   //手机系统：ios=2;android=1
        params.put("versionCode", AppParamsUtils.getVersionCode() + "");//版本
        params.put("appuserid", AppParamsUtils.getAppUserid());//用户id
        params.put("pid", pid);//游戏内容
        params.put("gameid", gameid);//游戏id
        params.put("gamename", gamename);//游戏名
        params.put("imei", Constant.imei);//安卓的iemi
        CommonOkHttpClient
                .get(CommonRequest.createGetRequest("https://app.gamehub.example/index/index/subpackage", params), new DisposeDataHandle(listener, clzz));
    }


    /**
     * 获取充值代金券列表
     */
    public static void getVoucherList(String pid, String pfgameid, DisposeDataListener listener, Class<?> clzz) {
        // Voucher list for one purchase, narrowed by pid and pfgameid on top of the shared fields.
        RequestParams params = new RequestParams();
        params.put("cid", AppParamsUtils.getCid() + "");//渠道id
        params.put("phone", AppParamsUtils.getPhone());//手机号
        params.put("os", "1");//   //手机系统：ios=2;android=1
        params.put("versionCode", AppParamsUtils.getVersionCode() + "");//版本
        params.put("appuserid", AppParamsUtils.getAppUserid());//用户id
        params.put("token", AppParamsUtils.getToken());//token
        params.put("pid", pid);
        params.put("pfgameid", pfgameid);
        CommonOkHttpClient
                .get(CommonRequest.createGetRequest("https://app.gamehub.example/index/integralmall/chargeMyVoucherList", params), new DisposeDataHandle(listener, clzz));
    }

    /**
     * 获取可用积分兑换的代金券列表
     */
    public static void getExchangeVoucherList(DisposeDataListener listener, Class<?> clzz) {
        // Exchangeable voucher list, which uses the shared field set alone.
        RequestParams params = new RequestParams();
        params.put("cid", AppParamsUtils.getCid() + "");
        params.put("phone", AppParamsUtils.getPhone());
        params.put("os", "1");
        params.put("versionCode", AppParamsUtils.getVersionCode() + "");
        params.put("appuserid", AppParamsUtils.getAppUserid());
        params.put("token", AppParamsUtils.getToken());
        CommonOkHttpClient
                .get(CommonRequest.createGetRequest("https://app.gamehub.example/index/integralmall/exchangeVoucherList", params), new DisposeDataHandle(listener, clzz));
    }

    /**
     * 检查用户当前token和cid
     */
    public static void checkToken(DisposeDataListener listener, Class<?> clzz) {
        // Token check that sends the stored cid and token as they are at call time. The reply,
        // delivered to listener, is what tells the caller about their state.
        RequestParams params = new RequestParams();
        params.put("cid", AppParamsUtils.getCid() + "");//渠道id
        params.put("phone", AppParamsUtils.getPhone());//手机号
        params.put("os", "1");//   //手机系统：ios=2;android=1
        params.put("versionCode", AppParamsUtils.getVersionCode() + "");//版本
        params.put("appuserid", AppParamsUtils.getAppUserid());//用户id
        params.put("token", AppParamsUtils.getToken());//token
        CommonOkHttpClient
                .get(CommonRequest.createGetRequest("https://app.gamehub.example/index/user/getNowToken", params), new DisposeDataHandle(listener, clzz));
    }

    /**
     * 登录
     */
    public static void login(String account, String password, DisposeDataListener listener, Class<?> clzz) {
        // Login posts account and password with the shared fields but no token field.
        RequestParams params = new RequestParams();
        params.put("cid", AppParamsUtils.getCid() + "");//渠道id
        params.put("phone", AppParamsUtils.getPhone());//手机号
        params.put("os", "1");//   //手机系统：ios=2;android=1
        params.put("versionCode", AppParamsUtils.getVersionCode() + "");//版本
        params.put("appuserid", AppParamsUtils.getAppUserid());//用户id
        params.put("account", account);//账号
        params.put("password", password);//密码

        // The login reply arrives through listener. Any token it carries becomes visible to later
        // requests only once it is stored where AppParamsUtils.getToken reads it.
        CommonOkHttpClient
                .post(CommonRequest.createPostRequest("https://app.gamehub.example/index/user/userLogin", params), new DisposeDataHandle(listener, clzz));
    }

    /**
     * 获取商品可获取积分数
     * pid	商品id
     * gameid	游戏id
     * amount	购买数量
     * voucher_value	抵用的代金券金额
     * pfgamename	游戏名
     * account	充值账号
     * channel	渠道
     */
    public static void getPayIntegration(String pid, String gameid, String amount, String voucher_value, String pfgamename, String account, String channel, DisposeDataListener listener, Class<?> clzz) {
        // The seven order arguments are forwarded as strings. No arithmetic is done on amount or
        // voucher_value here, so formatting the numbers is up to the caller.
        RequestParams params = new RequestParams();
        params.put("cid", AppParamsUtils.getCid() + "");//渠道id
        params.put("phone", AppParamsUtils.getPhone());//手机号
        params.put("os", "1");//   //手机系统：ios=2;android=1
        params.put("versionCode", AppParamsUtils.getVersionCode() + "");//版本
        params.put("appuserid", AppParamsUtils.getAppUserid());//用户id
        params.put("token", AppParamsUtils.getToken());//token
        params.put("pid", pid);
        params.put("gameid", gameid);
        params.put("amount", amount);//购买数量
        params.put("voucher_value", voucher_value);//代金券金额
        params.put("pfgamename", pfgamename);
        params.put("account", account);
        params.put("channel", channel);

        CommonOkHttpClient
                .get(CommonRequest.createGetRequest("https://app.gamehub.example/index/integralmall/getGameRechargeScore", params), new DisposeDataHandle(listener, clzz));
    }

    /**
     * 获取订单详情
     */
    public static void orderDetail(String orderNum, DisposeDataListener listener, Class<?> clzz) {
        // The orderNum argument is sent under the key orderid.
        RequestParams params = new RequestParams();
        params.put("cid", AppParamsUtils.getCid() + "");
        params.put("phone", AppParamsUtils.getPhone());
        params.put("os", "1");
        params.put("versionCode", AppParamsUtils.getVersionCode() + "");
        params.put("appuserid", AppParamsUtils.getAppUserid());
        params.put("token", AppParamsUtils.getToken());
        params.put("orderid", orderNum);
        CommonOkHttpClient
                .get(CommonRequest.createGetRequest("https://app.gamehub.example/index/recharge/orderDetail", params), new DisposeDataHandle(listener, clzz));
    }

    /**
     * 获取游戏信息
     */

    public static void getRebateMsg(String gameid, DisposeDataListener listener, Class<?> clzz) {
        // Activity info for one game, keyed by gameid with the shared fields.
        RequestParams params = new RequestParams();
        params.put("cid", AppParamsUtils.getCid() + "");//渠道id
        params.put("phone", AppParamsUtils.getPhone());//手机号
        params.put("os", "1");//   //手机系统：ios=2;android=1
        params.put("versionCode", AppParamsUtils.getVersionCode() + "");//版本
        params.put("appuserid", AppParamsUtils.getAppUserid());//用户id
        params.put("token", AppParamsUtils.getToken());//token
        params.put("gameid", gameid);
        CommonOkHttpClient
                .get(CommonRequest.createGetRequest("https://app.gamehub.example/Index/user/gameActivityInfo", params), new DisposeDataHandle(listener, clzz));
    }


    /**
     *
     type	充值方式：1=角色返利，2=充多少返多少（角色返利、游戏标签的充值标准为必填）
     activity_type	活动类型：是否购买代金券/是否增加游戏
     datetime	充值时间
     */
    public static void getChargeMoney(String account,String gameid,String type,String activitytype,String datetime, DisposeDataListener listener, Class<?> clzz) {
        // datetime and type are forwarded as strings with no format imposed here. The Javadoc
        // above lists the accepted type values.
        RequestParams params = new RequestParams();
        params.put("cid", AppParamsUtils.getCid() + "");//渠道id
        params.put("phone", AppParamsUtils.getPhone());//手机号
        params.put("os", "1");//   //手机系统：ios=2;android=1
        params.put("versionCode", AppParamsUtils.getVersionCode() + "");//版本
        params.put("appuserid", AppParamsUtils.getAppUserid());//用户id
        params.put("token", AppParamsUtils.getToken());//token
        params.put("gameid", gameid);
        params.put("account", account);
        params.put("type", type);
        params.put("datetime", datetime);
        params.put("activity_type", activitytype);
        CommonOkHttpClient
                .get(CommonRequest.createGetRequest("https://app.gamehub.example/Index/user/getGameActivityMoney", params), new DisposeDataHandle(listener, clzz));
    }

    /**
     * 提交返利申请
     */
    public static void commitRebate(String account,String gameid,String type,String activityType,String datetime,String server,String nickname,String remark,  DisposeDataListener listener, Class<?> clzz) {
        // Rebate submission is a POST. It adds subcid to the shared fields, plus server, nickname
        // and remark from the caller.
        RequestParams params = new RequestParams();
        params.put("cid", AppParamsUtils.getCid() + "");//渠道id
        params.put("subcid", AppParamsUtils.getSubCid() + "");//子渠道id
        params.put("phone", AppParamsUtils.getPhone());//手机号
        params.put("os", "1");//   //手机系统：ios=2;android=1
        params.put("versionCode", AppParamsUtils.getVersionCode() + "");//版本
        params.put("appuserid", AppParamsUtils.getAppUserid());//用户id
        params.put("token", AppParamsUtils.getToken());//token
        params.put("gameid", gameid);
        params.put("account", account);
        params.put("type", type);
        params.put("datetime", datetime);
        // activityType is sent under the key activity_type, the same key getChargeMoney uses for
        // activitytype.
        params.put("activity_type", activityType);
        params.put("server", server);
        params.put("nickname", nickname);
        params.put("remark", remark);
        CommonOkHttpClient
                .post(CommonRequest.createPostRequest("https://app.gamehub.example/Index/user/gameActivityAdd23", params), new DisposeDataHandle(listener, clzz));
    }

    /**
     * 取消申请
     */
    public static void deleteRebate(String applyid,  DisposeDataListener listener, Class<?> clzz) {
        // Cancelling an application is sent as a GET carrying applyid and subcid; nothing is
        // deleted locally.
        RequestParams params = new RequestParams();
        params.put("cid", AppParamsUtils.getCid() + "");//渠道id
        params.put("subcid", AppParamsUtils.getSubCid() + "");//子渠道id
        params.put("phone", AppParamsUtils.getPhone());//手机号
        params.put("os", "1");//   //手机系统：ios=2;android=1
        params.put("versionCode", AppParamsUtils.getVersionCode() + "");//版本
        params.put("appuserid", AppParamsUtils.getAppUserid());//用户id
        params.put("token", AppParamsUtils.getToken());//token
        params.put("applyid", applyid);
        CommonOkHttpClient
                .get(CommonRequest.createGetRequest("https://app.gamehub.example/Index/user/gameActivityApplyDel", params), new DisposeDataHandle(listener, clzz));
    }

    /**
     * 获取游戏信息
     */
    public static void getGameInfoByName( String gamename,String page,  DisposeDataListener listener, Class<?> clzz) {
        // Name search with paging. Unlike the earlier search methods, it sends a fixed
        // versionCode.
        RequestParams params = new RequestParams();
        params.put("cid", AppParamsUtils.getCid() + "");//渠道id
        params.put("phone", AppParamsUtils.getPhone());//手机号
        params.put("token", AppParamsUtils.getToken());//token
        params.put("os", "1");//   //手机系统：ios=2;android=1
        // versionCode here is the literal "22" rather than AppParamsUtils.getVersionCode(), so it
        // does not follow the installed version. The same literal appears in each method down to
        // getHotGameInfoByName.
        params.put("versionCode", "22");//版本
        params.put("appuserid", AppParamsUtils.getAppUserid());//用户id
        params.put("gamename", gamename);
        params.put("page",page);
        CommonOkHttpClient
                .get(CommonRequest.createGetRequest("https://app.gamehub.example/index/index/checkgamename23", params), new DisposeDataHandle(listener, clzz));
    }

    /**
     * 获取游戏折扣信息
     */
    public static void getDiscountInfo( String gameid,String pid,   DisposeDataListener listener, Class<?> clzz) {
        // Discount info keyed by gameid and pid, with the fixed versionCode literal.
        RequestParams params = new RequestParams();
        params.put("cid", AppParamsUtils.getCid() + "");//渠道id
        params.put("phone", AppParamsUtils.getPhone());//手机号
        params.put("token", AppParamsUtils.getToken());//token
        params.put("os", "1");//   //手机系统：ios=2;android=1
        params.put("versionCode", "22");//版本
        params.put("appuserid", AppParamsUtils.getAppUserid());//用户id
        params.put("gameid", gameid);
        params.put("pid", pid);
        CommonOkHttpClient
                .get(CommonRequest.createGetRequest("https://app.gamehub.example/index/index/checkgamediscountx", params), new DisposeDataHandle(listener, clzz));
    }

    /**
     * 获取游戏下载信息
     */
    public static void getDownloadInfo( String gameid,String platformid,   DisposeDataListener listener, Class<?> clzz) {
        // Download info keyed by gameid and platformid, with the fixed versionCode literal.
        RequestParams params = new RequestParams();
        params.put("cid", AppParamsUtils.getCid() + "");//渠道id
        params.put("phone", AppParamsUtils.getPhone());//手机号
        params.put("token", AppParamsUtils.getToken());//token
        params.put("os", "1");//   //手机系统：ios=2;android=1
        params.put("versionCode", "22");//版本
        params.put("appuserid", AppParamsUtils.getAppUserid());//用户id
        params.put("gameid", gameid);
        params.put("platformid", platformid);
        CommonOkHttpClient
                .get(CommonRequest.createGetRequest("https://app.gamehub.example/index/index/getgamedownloadinfox", params), new DisposeDataHandle(listener, clzz));
    }

    /**
     * 获取游戏搜索列表
     */
    public static void gameSearchRecordList( DisposeDataListener listener, Class<?> clzz) {
        // Search-record list using the shared fields only. It differs from
        // gamehomeGameSearchRecordList solely in the endpoint.
        RequestParams params = new RequestParams();
        params.put("cid", AppParamsUtils.getCid() + "");//渠道id
        params.put("phone", AppParamsUtils.getPhone());//手机号
        params.put("token", AppParamsUtils.getToken());//token
        params.put("os", "1");//   //手机系统：ios=2;android=1
        params.put("versionCode", "22");//版本
        params.put("appuserid", AppParamsUtils.getAppUserid());//用户id
        CommonOkHttpClient
                .get(CommonRequest.createGetRequest("https://app.gamehub.example/index/Game/gameSearchRecordList", params), new DisposeDataHandle(listener, clzz));
    }

    /**
     * 获取游戏搜索列表
     */
    public static void gamehomeGameSearchRecordList( DisposeDataListener listener, Class<?> clzz) {
        // Same parameters as gameSearchRecordList, sent to the home-page variant of the record
        // list.
        RequestParams params = new RequestParams();
        params.put("cid", AppParamsUtils.getCid() + "");//渠道id
        params.put("phone", AppParamsUtils.getPhone());//手机号
        params.put("token", AppParamsUtils.getToken());//token
        params.put("os", "1");//   //手机系统：ios=2;android=1
        params.put("versionCode", "22");//版本
        params.put("appuserid", AppParamsUtils.getAppUserid());//用户id
        CommonOkHttpClient
                .get(CommonRequest.createGetRequest("https://app.gamehub.example/index/Game/homeGameSearchRecordList", params), new DisposeDataHandle(listener, clzz));
    }

    /**
     * 获取热门攻略游戏名
     */
    public static void getHotCommentGame( String gamename,DisposeDataListener listener, Class<?> clzz) {
        // Sends gamename with the shared fields and no page, so the reply covers whatever the
        // endpoint returns by default.
        RequestParams params = new RequestParams();
        params.put("cid", AppParamsUtils.getCid() + "");//渠道id
        params.put("phone", AppParamsUtils.getPhone());//手机号
        params.put("token", AppParamsUtils.getToken());//token
        params.put("os", "1");//   //手机系统：ios=2;android=1
        params.put("versionCode", "22");//版本
        params.put("gamename", gamename);
        params.put("appuserid", AppParamsUtils.getAppUserid());//用户id
        CommonOkHttpClient
                .get(CommonRequest.createGetRequest("https://app.gamehub.example/index/index/checkhotcomment23", params), new DisposeDataHandle(listener, clzz));
    }

    /**
     * 获取热门游戏列表
     */
    public static void getHotGameInfoByName(String gamename,String page,DisposeDataListener listener, Class<?> clzz) {
        // Targets the same endpoint as getHotCommentGame and differs from it only by also sending
        // page.
        RequestParams params = new RequestParams();
        params.put("cid", AppParamsUtils.getCid() + "");//渠道id
        params.put("phone", AppParamsUtils.getPhone());//手机号
        params.put("token", AppParamsUtils.getToken());//token
        params.put("os", "1");//   //手机系统：ios=2;android=1
        params.put("versionCode", "22");//版本
        params.put("appuserid", AppParamsUtils.getAppUserid());//用户id
        params.put("gamename", gamename);
        params.put("page", page);
        CommonOkHttpClient
                .get(CommonRequest.createGetRequest("https://app.gamehub.example/index/index/checkhotcomment23", params), new DisposeDataHandle(listener, clzz));
    }
/**
 * 获取游戏币平台用户密码
 */
public static void getYxfAccount( String account,String gameid,DisposeDataListener listener, Class<?> clzz) {
    // Adds subcid to the shared fields, along with the caller's gameid and account.
    RequestParams params = new RequestParams();
    params.put("cid",AppParamsUtils.getCid()+"");
    params.put("phone", AppParamsUtils.getPhone());
    params.put("token", AppParamsUtils.getToken());
    params.put("subcid",AppParamsUtils.getSubCid()+"");
    params.put("os", "1");//   //手机系统：ios=2;android=1
    params.put("versionCode",AppParamsUtils.getVersionCode()+"");//版本
    params.put("appuserid",  AppParamsUtils.getAppUserid());//用户id
    params.put("gameid", gameid);
    params.put("account", account);
    CommonOkHttpClient
            .get(CommonRequest.createGetRequest("https://app.gamehub.example/Index/user/getYxfAccount", params), new DisposeDataHandle(listener, clzz));
}

    /**
     * 设置支付密码
     */
    public static void setPaypwd( String password,DisposeDataListener listener, Class<?> clzz) {
        // Sets the pay password. It adds subcid, and the password argument is replaced by its
        // Rsa.encrypt result under the key paypwd.
        RequestParams params = new RequestParams();
        params.put("cid",AppParamsUtils.getCid()+"");
        params.put("phone", AppParamsUtils.getPhone());
        params.put("token", AppParamsUtils.getToken());
        params.put("subcid",AppParamsUtils.getSubCid()+"");
        params.put("os", "1");//   //手机系统：ios=2;android=1
        params.put("versionCode",AppParamsUtils.getVersionCode()+"");//版本
        params.put("appuserid",  AppParamsUtils.getAppUserid());//用户id
        // 支付密码使用服务端RSA公钥加密后提交
        params.put("paypwd",  Rsa.encrypt(password,
                "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQC7GGmgz24QRMK57kPFVAesUNOQ\nJTIfyUlZ5rTsxbL/iUiCTqP40hUEQY+zhOPTrDvsgLiw8ivdUrq22fu6rDp/CP3s\nbiH9/WbHtSWHx2i4vK2XsvPgI3ovdli9WD0ah1VKWQitkdsw+JeyLYLOtHl40e46\nSu2yBAHy4lV+AkeuXQIDAQAB"));
        // The POST body carries only the encrypted value under paypwd; the password argument
        // itself is never put into params.
        CommonOkHttpClient
                .post(CommonRequest.createPostRequest("https://app.gamehub.example/index/user/setUserPaypwd", params), new DisposeDataHandle(listener, clzz));
    }

    /**
     *是否需要检测游戏
     */
    public static void gameIsCheck( String pid,DisposeDataListener listener, Class<?> clzz) {
        // Check request keyed by pid, with subcid added to the shared fields.
        RequestParams params = new RequestParams();
        params.put("cid",AppParamsUtils.getCid()+"");
        params.put("phone", AppParamsUtils.getPhone());
        params.put("token", AppParamsUtils.getToken());
        params.put("subcid",AppParamsUtils.getSubCid()+"");
        params.put("os", "1");//   //手机系统：ios=2;android=1
        params.put("versionCode",AppParamsUtils.getVersionCode()+"");//版本
        params.put("appuserid",  AppParamsUtils.getAppUserid());//用户id
        params.put("pid", pid);
        CommonOkHttpClient
                .get(CommonRequest.createGetRequest("https://app.gamehub.example/index/recharge/pffobidCheck", params), new DisposeDataHandle(listener, clzz));
    }
/**
 * 上报用户行为
 */
    public static void trackPayEvent( String action,String from,DisposeDataListener listener, Class<?> clzz) {
        // Event report built from a leaner set: cid, versionCode, appuserid and os, with no phone
        // or token. from and action come from the caller.
        RequestParams params = new RequestParams();
        params.put("cid",AppParamsUtils.getCid()+"");

        params.put("versionCode",AppParamsUtils.getVersionCode()+"");//版本
        params.put("appuserid",  AppParamsUtils.getAppUserid());//用户id
        params.put("os", "1");
        // type is always "1" for this call, so only from and action tell one reported event from
        // another.
        params.put("type", "1");
        params.put("from", from);
        params.put("action", action);
        // The device id here comes from AppParamsUtils.getIMEI(), not from Constant.imei as in
        // toSubpackage, so the two calls may send different values if those sources differ.
        params.put("imei",AppParamsUtils.getIMEI());
        CommonOkHttpClient
                .get(CommonRequest.createGetRequest("https://app.gamehub.example/index/Location/appuserActionAdd", params), new DisposeDataHandle(listener, clzz));
    }
}
