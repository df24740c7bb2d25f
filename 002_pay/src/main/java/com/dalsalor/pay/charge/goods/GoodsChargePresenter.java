/*
 * Drives a goods or game top-up payment screen: each public method takes input from the view,
 * validates it, calls RequestCenter, and reports the outcome back through mView. The form data
 * travels in a GamePayMessage, which three pay routes check in a fixed order before placing an
 * order either on the server or as a locally built web-pay URL. Balance reads update the cached
 * UserDataBean and persist it through SpUtils, and a successful balance payment triggers such a
 * read.
 */
package com.dalsalor.pay.charge.goods;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import com.dalsalor.common.db.entity.UserDataBean;
import com.dalsalor.common.factory.mvp.BasePresenter;
import com.dalsalor.common.okhttp.RequestCenter;
import com.dalsalor.common.okhttp.listener.DisposeDataListener;
import com.dalsalor.common.utils.AppParamsUtils;
import com.dalsalor.common.utils.Constant;
import com.dalsalor.common.utils.SpUtils;
import com.dalsalor.pay.entity.BaseResult;
import com.dalsalor.pay.entity.GamePayMessage;
import com.dalsalor.pay.entity.PayBaseResult;
import com.dalsalor.pay.entity.VoucherResult;
import com.dalsalor.pay.entity.WechatResult;

public class GoodsChargePresenter extends BasePresenter<GoodsChargeModel, GoodsChargeContract.View>
		implements GoodsChargeContract.Presenter {

	public GoodsChargePresenter(GoodsChargeContract.View view, GoodsChargeModel model) {
		super(view, model);
	}

	/**
	 * Asks the server about the given goods id; a zero code passes the returned data to
	 * isHideLogin, any other code shows the server's message.
	 */
	public void getGameisPost(String goodsid) {
		RequestCenter.checkGameIsLogin(goodsid, new DisposeDataListener<BaseResult>() {
			@Override
			public void onSuccess(BaseResult result) {
				if (result.getCode() == 0) {
					mView.isHideLogin(result.getData());
				} else {
					mView.showInfo(result.getMsg());
				}
			}

			public void onFailure(Object reasonObj) {
			}
		}, BaseResult.class);
	}

	public void getVoucherList(String platformid, String gameid) {
		RequestCenter.getVoucherList(platformid, gameid, new DisposeDataListener<VoucherResult>() {
			@Override
			public void onSuccess(VoucherResult responseObj) {
				// The voucher list is shown as returned, without looking at the response code.
				mView.showVoucher(responseObj.getData());
			}

			public void onFailure(Object reasonObj) {
			}
		}, VoucherResult.class);
	}

	public void getBalance() {
		// Nothing is requested when no user is logged in, and a non-zero response code leaves the
		// view unchanged.
		if (AppParamsUtils.isLogin()) {
			RequestCenter.getBalance(new DisposeDataListener<BaseResult>() {
				@Override
				public void onSuccess(BaseResult baseResult) {
					if (baseResult.getCode() == 0) {
						UserDataBean userData = AppParamsUtils.getUserData();
						if (userData != null) {
							// The cached user object is updated in place and then written back
							// under the "user" key as its toString() text, so later reads of that
							// preference see the new balance.
							userData.setBalance(baseResult.getData());
							SpUtils.putString(AppParamsUtils.getApplication(), "user", userData.toString());
						}
						mView.showBalance(baseResult.getData());
					}
				}

				public void onFailure(Object reasonObj) {

				}
			}, BaseResult.class);
		}
	}

	public void zfbPay(GamePayMessage payMessage) {
		// The else-if chain stops at the first empty field, so with both pid and account empty
		// only the platform-id message appears.
		if (TextUtils.isEmpty(payMessage.getPid())) {
			mView.showInfo("平台id不能为空");
		} else if (TextUtils.isEmpty(payMessage.getAccount())) {
			mView.showInfo("请输入正确的账号");
		} else if (TextUtils.isEmpty(payMessage.getAmount())) {
			mView.showInfo("请输入正确的金额");
		} else if (TextUtils.isEmpty(payMessage.getGameid())) {
			mView.showInfo("请选择游戏");
		} else {
			// When ALIPAY_TYPE is 1 the server creates the order and the result goes to toAliPay;
			// otherwise the payment is opened as a web page built on the device.
			if (Constant.ALIPAY_TYPE == 1) {
				// The goods count is turned into text by concatenation (3 becomes "3"), and the
				// empty string fills the argument that wechatPay's web route sets to "1".
				RequestCenter.aliPay(payMessage.getPid(), payMessage.getPackageAccount(),payMessage.getAmount(),
						payMessage.getGameid(),payMessage.getPackageChannel(),payMessage.getPackageChannelName(),
						payMessage.getGamename(),payMessage.getPassword(),payMessage.getServer(),payMessage.getRolename(),
						payMessage.getUserremark(),payMessage.getAccount(),payMessage.getQq(),payMessage.getGoodsNumber()+"",
						payMessage.getGoodsid(),"",payMessage.getVoucherCode(),new DisposeDataListener<PayBaseResult>() {
							@Override
							public void onSuccess(PayBaseResult result) {
								if (result.getCode() == 0){
									mView.toAliPay(result);
								}else{
									mView.showInfo(result.getMsg());
								}
							}

							public void onFailure(Object reasonObj) {
								if (mView != null) {
									mView.showInfo("网络异常");
								}
							}
						},PayBaseResult.class);
			} else if (AppParamsUtils.getUserData() == null) {
				// The web route needs the cached user's id for the appuserid parameter, so it
				// stops here when no user is cached.
				mView.showInfo("请先登录");
			} else {
				// Game type "1" is a game top-up and uses the package account and channel; any
				// other type is a goods purchase.
				if (payMessage.getGameType().equals("1")) {
					mView.toWebPay(getZfbPayUrl(payMessage));
				} else {
					mView.toWebPay(getZfbGoodsPayUrl(payMessage));
				}
			}
		}
	}

	/**
	 * 获取游戏充值支付地址
	 *
	 * @param payMessage 支付信息
	 * @return 网页支付url
	 */
	private String getZfbPayUrl(GamePayMessage payMessage) {
		String url = "";
		try {
			// zfbPay opens this URL only for a cached user, so getUserData() is not null here.
			String appuserid = AppParamsUtils.getUserData().getId();
			// account carries the package account while inputaccount carries the account typed
			// into the form; os and wap are fixed at 1.
			url = "https://app.pay-host.example/index/recharge/rechargeali" + "?pid=" + encodeParam(payMessage.getPid()) + "&cid=" + encodeParam(AppParamsUtils.getCid()) + "&os=1" +
					"&appuserid=" + encodeParam(appuserid) + "&account=" + encodeParam(payMessage.getPackageAccount()) +
					"&amount=" + encodeParam(payMessage.getAmount()) +
					"&pfgameid=" + encodeParam(payMessage.getGameid()) +
					"&channel=" + encodeParam(payMessage.getPackageChannel()) +
					"&channelName=" + encodeParam(payMessage.getPackageChannelName()) +
					"&pfgamename=" + encodeParam(payMessage.getGamename()) +
					"&password=" + encodeParam(payMessage.getPassword()) +
					"&server=" + encodeParam(payMessage.getServer()) +
					"&rolename=" + encodeParam(payMessage.getRolename()) +
					"&userremark=" + encodeParam(payMessage.getUserremark()) +
					"&inputaccount=" + encodeParam(payMessage.getAccount()) +
					"&wap=1&voucher_code=" + encodeParam(payMessage.getVoucherCode());
		} catch (Exception e) {
			// On any other failure the method still returns "" and toWebPay is called with it.
			e.printStackTrace();
		}
		return url;
	}

	/**
	 * 获取商品支付地址
	 *
	 * @param payMessage 支付信息
	 * @return 网页支付url
	 */
	private String getZfbGoodsPayUrl(GamePayMessage payMessage) {
		String url = "";
		try {
			String appuserid = AppParamsUtils.getUserData().getId();
			// Unlike the game URL, account takes the typed account, pfgameid is fixed at 0,
			// channel and channelName are sent empty, and qq, goodsnumber and goodsid are added.
			url = "https://app.pay-host.example/index/recharge/rechargeali" + "?pid=" + encodeParam(payMessage.getPid()) + "&cid=" + encodeParam(AppParamsUtils.getCid()) + "&os=1" +
					"&appuserid=" + encodeParam(appuserid) + "&account=" + encodeParam(payMessage.getAccount()) +
					"&amount=" + encodeParam(payMessage.getAmount()) +
					"&pfgameid=" + 0 +
					"&channel=" +
					"&channelName=" +
					"&pfgamename=" + encodeParam(payMessage.getGamename()) +
					"&password=" + encodeParam(payMessage.getPassword()) +
					"&server=" + encodeParam(payMessage.getServer()) +
					"&rolename=" + encodeParam(payMessage.getRolename()) +
					"&userremark=" + encodeParam(payMessage.getUserremark()) +
					"&inputaccount=" + encodeParam(payMessage.getAccount()) +
					"&qq=" + encodeParam(payMessage.getQq()) +
					"&goodsnumber=" + encodeParam(payMessage.getGoodsNumber()) +
					"&goodsid=" + encodeParam(payMessage.getGoodsid()) +
					"&wap=1&voucher_code=" + encodeParam(payMessage.getVoucherCode());
		} catch (Exception e) {
			// Only the stack trace is printed; the caller receives "" in that case.
			e.printStackTrace();
		}
		return url;
	}

	/**
	 * Every value goes through String.valueOf first, so a null field is sent as "" and numbers
	 * such as the goods count are sent as their decimal text; UTF-8 form encoding turns spaces
	 * into "+" and Chinese text into percent escapes.
	 */
	private static String encodeParam(Object value) throws UnsupportedEncodingException {
		return URLEncoder.encode(value == null ? "" : String.valueOf(value), "UTF-8");
	}

	/**
	 * Pays from the account balance: compared with zfbPay it also requires a game name and the
	 * secret password, and requires a goods id for any game type other than "1".
	 */
	public void ptbPay(GamePayMessage payMessage, String secretPassword) {
		if (TextUtils.isEmpty(payMessage.getPid())) {
			mView.showInfo("平台id不能为空");
		} else if (TextUtils.isEmpty(payMessage.getAccount())) {
			mView.showInfo("请输入正确的账号");
		} else if (TextUtils.isEmpty(payMessage.getAmount())) {
			mView.showInfo("请输入正确的金额");
		} else if (TextUtils.isEmpty(payMessage.getGameid())) {
			mView.showInfo("请选择游戏");
		} else if (TextUtils.isEmpty(payMessage.getGamename())) {
			mView.showInfo("请选择游戏");
		} else if (TextUtils.isEmpty(secretPassword)) {
			mView.showInfo("请输入安全密码");
		} else if (!payMessage.getGameType().equals("1") && TextUtils.isEmpty(payMessage.getGoodsid())) {
			mView.showInfo("商品id异常");
		} else {
			// secretPassword goes right after the game password here, so the argument order
			// differs from aliPay and wechatPay.
			RequestCenter.ptbPay(payMessage.getPid(), payMessage.getPackageAccount(), payMessage.getAmount(),
					payMessage.getGameid(), payMessage.getPackageChannel(),payMessage.getPackageChannelName(),
					payMessage.getGamename(), payMessage.getPassword(), secretPassword,payMessage.getServer(),payMessage.getRolename(),
					payMessage.getUserremark(), payMessage.getAccount(),payMessage.getQq(),
					payMessage.getGoodsNumber()+"", payMessage.getGoodsid(), "",payMessage.getVoucherCode(),new DisposeDataListener<PayBaseResult>() {
						@Override
						public void onSuccess(PayBaseResult result) {
							// mView is checked before use, so a callback that arrives after the
							// view is gone does nothing.
							if (mView != null) {
								if (result.getCode() == 0) {
									mView.showInfo(result.getData());
									// On success the server's data text is shown as a message, the
									// order detail opens with the returned order id, and the
									// balance is reloaded so the screen reflects the deduction.
									mView.toDetail(result.getOrderid());
									getBalance();
								} else {
									mView.showInfo(result.getMsg());
								}
							}
						}

						public void onFailure(Object reasonObj) {
							if (mView != null) {
								mView.showInfo("支付失败");
							}
						}
					}, PayBaseResult.class);
		}
	}

	public void wechatPay(GamePayMessage payMessage) {
		 // Validation order differs from zfbPay: the account is checked after the game name, and a
		 // goods id is required for non-"1" game types.
		 if (TextUtils.isEmpty(payMessage.getPid())) {
			mView.showInfo("平台id不能为空");
		} else if (TextUtils.isEmpty(payMessage.getAmount())) {
			mView.showInfo("请输入正确的金额");
		} else if (TextUtils.isEmpty(payMessage.getGameid())) {
			mView.showInfo("请选择游戏");
		} else if (TextUtils.isEmpty(payMessage.getGamename())) {
			mView.showInfo("请选择游戏");
		} else if (TextUtils.isEmpty(payMessage.getAccount())) {
			mView.showInfo("请输入正确的账号");
		} else if (!payMessage.getGameType().equals("1") && TextUtils.isEmpty(payMessage.getGoodsid())) {
			mView.showInfo("商品id异常");
		}else {
			// WECHAT_TYPE 1 expects a WechatResult whose data opens the WeChat client through
			// toWxPay; any other value sends "1" in the otherwise empty argument and treats the
			// returned data as a URL for toWebPay.
			if (Constant.WECHAT_TYPE == 1) {
				RequestCenter.wechatPay(payMessage.getPid(), payMessage.getPackageAccount(),payMessage.getAmount(),
						payMessage.getGameid(),payMessage.getPackageChannel(),payMessage.getPackageChannelName(),
						payMessage.getGamename(),payMessage.getPassword(),payMessage.getServer(),payMessage.getRolename(),
						payMessage.getUserremark(),payMessage.getAccount(),payMessage.getQq(),payMessage.getGoodsNumber()+"",
						payMessage.getGoodsid(),"",payMessage.getVoucherCode(),new DisposeDataListener<WechatResult>() {
							@Override
							public void onSuccess(WechatResult result) {
								if (result.getCode() == 0){
									mView.toWxPay(result.getData());
								}else {
									// Server-side refusals go to showError, while network failures
									// below go to showInfo.
									mView.showError(result.getMsg());
								}
							}

							public void onFailure(Object reasonObj) {
								if (mView != null) {
									mView.showInfo("网络异常");
								}
							}
						},WechatResult.class);
			} else {
				RequestCenter.wechatPay(payMessage.getPid(), payMessage.getPackageAccount(),payMessage.getAmount(),
						payMessage.getGameid(),payMessage.getPackageChannel(),payMessage.getPackageChannelName(),
						payMessage.getGamename(),payMessage.getPassword(),payMessage.getServer(),payMessage.getRolename(),
						payMessage.getUserremark(),payMessage.getAccount(),payMessage.getQq(),payMessage.getGoodsNumber()+"",
						payMessage.getGoodsid(),"1",payMessage.getVoucherCode(),new DisposeDataListener<BaseResult>() {
							@Override
							public void onSuccess(BaseResult result) {
								// A zero code with null data is handled like a failure, so
								// toWebPay never receives a null URL from this path.
								if (result.getCode() == 0 && result.getData() != null) {
									mView.toWebPay(result.getData());
								} else {
									mView.showError(result.getMsg());
								}
							}

							public void onFailure(Object reasonObj) {
								if (mView != null) {
									mView.showInfo("网络异常");
								}
							}
						},BaseResult.class);
			}
		}
	}
}
