/*
 * Builds and shows a customer-service contact popup from a UserServiceResult.DataBean: a phone
 * row, up to four QQ numbers, up to four WeChat IDs and a QQ group. Each part whose data is
 * missing is hidden. One shared instance holds the current window, so each new show() first closes
 * any popup that is still open, and a registered DismissCallBack is told when the window closes.
 * Row taps hand the matching number or ID to PermissionUtil with the context cast to Activity, so
 * callers must pass an Activity. Background dimming happens only when the data's isHide() flag is
 * set and is undone in the dismiss listener.
 */
package com.dalsalor.pay.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dalsalor.common.utils.LogUtils;
import com.dalsalor.common.utils.PermissionUtil;
import com.dalsalor.common.utils.ScreenTools;
import com.dalsalor.pay.R;
import com.dalsalor.pay.entity.UserServiceResult;
import com.zhy.autolayout.AutoLinearLayout;

import es.dmoral.toasty.Toasty;

public class PopupUtils {
    /**
     * A lazily created instance shared by all callers, so the window and callback below live
     * across calls.
     */
    private static PopupUtils singleton = null;
    /**
     * Holds the window from the latest show(). It is replaced on every call and is null until the
     * first one.
     */
    private CustomPopupWindow mCustomPopupWindow;
    /**
     * An optional listener run when the window closes. It stays registered for later popups until
     * it is replaced.
     */
    private DismissCallBack mDismissCallBack;

    private PopupUtils() {

    }

    /**
     * Checks for null once without the lock and again inside it, so concurrent first calls build
     * only one instance.
     */
    public static PopupUtils getInstance() {
        if (singleton == null) {
            synchronized (PopupUtils.class) {
                if (singleton == null)
                    singleton = new PopupUtils();
            }
        }
        return singleton;
    }

    public void setDismissCallBack(DismissCallBack dismissCallBack) {
        this.mDismissCallBack = dismissCallBack;
    }

    /**
     * Does nothing when userDataBean is null. Views are inflated fresh on each call, so visibility
     * changes from an earlier popup do not carry into the new layout.
     */
    public void show(final Context context, final UserServiceResult.DataBean userDataBean) {
        if (userDataBean != null) {
            // Closes the earlier window so that only one contact popup is open at a time.
            if (mCustomPopupWindow != null && mCustomPopupWindow.isShowing()) {
                mCustomPopupWindow.dismiss();
            }

            View view = View.inflate(context, R.layout.pay_pop_kefu, null);

            //客服电话
            AutoLinearLayout mPhoneLayout = view.findViewById(R.id.ll_phone);
            TextView phone = view.findViewById(R.id.tv_phone);

            //客服QQ
            AutoLinearLayout mQQLayout = view.findViewById(R.id.ll_qq);

            AutoLinearLayout mQQChild1 = view.findViewById(R.id.ll_qq_1);
            TextView mQQNum1Tv = view.findViewById(R.id.tv_qq_1);
            TextView mQQTime1Tv = view.findViewById(R.id.tv_qq_time_1);

            AutoLinearLayout mQQChild2 = view.findViewById(R.id.ll_qq_2);
            TextView mQQNum2Tv = view.findViewById(R.id.tv_qq_2);
            TextView mQQTime2Tv = view.findViewById(R.id.tv_qq_time_2);

            AutoLinearLayout mQQ2Layout = view.findViewById(R.id.ll_qq_2_child);

            AutoLinearLayout mQQChild3 = view.findViewById(R.id.ll_qq_3);
            TextView mQQNum3Tv = view.findViewById(R.id.tv_qq_3);
            TextView mQQTime3Tv = view.findViewById(R.id.tv_qq_time_3);

            AutoLinearLayout mQQChild4 = view.findViewById(R.id.ll_qq_4);
            TextView mQQNum4Tv = view.findViewById(R.id.tv_qq_4);
            TextView mQQTime4Tv = view.findViewById(R.id.tv_qq_time_4);


            //客服微信
            AutoLinearLayout mWeChatLayout = view.findViewById(R.id.ll_wechat);
            TextView mWeChatTv = view.findViewById(R.id.tv_weixin_1);
            TextView mWeChat2Tv = view.findViewById(R.id.tv_weixin_2);
            TextView mWeChat3Tv = view.findViewById(R.id.tv_weixin_3);
            TextView mWeChat4Tv = view.findViewById(R.id.tv_weixin_4);
            TextView mWeChatTime1Tv = view.findViewById(R.id.tv_weixin_time1);
            TextView mWeChatTime2Tv = view.findViewById(R.id.tv_weixin_time2);
            TextView mWeChatTime3Tv = view.findViewById(R.id.tv_weixin_time3);
            TextView mWeChatTime4Tv = view.findViewById(R.id.tv_weixin_time4);

            AutoLinearLayout mWeChat2Layout = view.findViewById(R.id.ll_wechat_2_child);
            AutoLinearLayout mWeChatChildLayout1 = view.findViewById(R.id.ll_wechat_1_child);
            AutoLinearLayout mWeChatChildLayout2 = view.findViewById(R.id.ll_wechat_2_child_1);
            AutoLinearLayout mWeChatChildLayout3 = view.findViewById(R.id.ll_wechat_3_child);
            AutoLinearLayout mWeChatChildLayout4 = view.findViewById(R.id.ll_wechat_4);

            //客服QQ群
            AutoLinearLayout mQQGroupLayout = view.findViewById(R.id.ll_qq_group);
            TextView mQQGroupTv = view.findViewById(R.id.tv_qq_group);

            // Grouping the four slot views into arrays lets the loops below address slot i by
            // index. Slot i always shows list entry i.
            TextView[] qqTv = new TextView[]{mQQNum1Tv, mQQNum2Tv, mQQNum3Tv, mQQNum4Tv};
            TextView[] qqTimeTv = new TextView[]{mQQTime1Tv, mQQTime2Tv, mQQTime3Tv, mQQTime4Tv};
            TextView[] weChatTv = new TextView[]{mWeChatTv, mWeChat2Tv, mWeChat3Tv, mWeChat4Tv};
            TextView[] weChatTimeTv = new TextView[]{mWeChatTime1Tv, mWeChatTime2Tv, mWeChatTime3Tv, mWeChatTime4Tv};


            //为空不显示电话
            if (TextUtils.isEmpty(userDataBean.getPhone())) {
                mPhoneLayout.setVisibility(View.GONE);
            } else {
                phone.setText("电话:" + userDataBean.getPhone());
            }

            // Failures while filling the QQ section are caught and logged, so the rest of the
            // popup still builds. Views already changed before the exception keep that state.
            try {
                // A null or empty list hides both QQ containers instead of showing blank slots.
                if (userDataBean.getQqarr() != null && userDataBean.getQqarr().size() > 0) {
                    int qqArrSize = userDataBean.getQqarr().size();
                    // Fills all four slots. For a list of two, slots 0 and 1 get numbers and slots
                    // 2 and 3 get empty text instead of being hidden. Entries past the fourth are
                    // ignored.
                    for (int i = 0; i < qqTv.length; i++) {
                        if (userDataBean.getQqarr().size() > i) {
                            qqTv[i].setText(userDataBean.getQqarr().get(i).getQq());
                        } else {
                            qqTv[i].setText("");
                        }
                    }

                    for (int j = 0; j < qqTimeTv.length; j++) {
                        // A time label is hidden when its slot has no entry or the entry's online
                        // time is empty, so a number can still show without a time.
                        if (userDataBean.getQqarr().size() > j && !TextUtils.isEmpty(userDataBean.getQqarr().get(j).getOnlinetime())) {
                            qqTimeTv[j].setText(userDataBean.getQqarr().get(j).getOnlinetime());
                        } else {
                            qqTimeTv[j].setVisibility(View.GONE);
                        }
                    }

                    // Hides whole rows by list size. Size 1 hides mQQChild2 and mQQ2Layout, size 2
                    // hides mQQ2Layout and mQQChild4, and size 3 hides only mQQChild4. Four or
                    // more leaves every row visible.
                    switch (qqArrSize) {
                        case 1:
                            mQQChild2.setVisibility(View.GONE);
                            mQQ2Layout.setVisibility(View.GONE);
                            break;
                        case 2:
                            mQQ2Layout.setVisibility(View.GONE);
                            mQQChild4.setVisibility(View.GONE);
                            break;
                        case 3:
                            mQQChild4.setVisibility(View.GONE);
                            break;
                        default:
                            break;
                    }
                } else {
                    mQQLayout.setVisibility(View.GONE);
                    mQQ2Layout.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                // Only a debug log is written, and the popup is still shown with whatever the QQ
                // section holds at that point.
                LogUtils.d("", "获取QQ客服异常");
            }


            // The WeChat section has its own try, so a failure here does not touch the QQ rows
            // already filled.
            try {
                if (userDataBean.getWechatarr() != null && userDataBean.getWechatarr().size() > 0) {
                    int weChatSize = userDataBean.getWechatarr().size();
                    // Like the QQ loop, this one runs over the four slots; unused ones are hidden
                    // and a list longer than four is cut to four.
                    for (int i = 0; i < weChatTv.length; i++) {
                        if (userDataBean.getWechatarr().size() > i) {
                            weChatTv[i].setText(userDataBean.getWechatarr().get(i).getWechat());
                        } else {
                            weChatTv[i].setVisibility(View.GONE);
                        }
                    }

                    // As with QQ times, a WeChat time label is hidden when its entry is missing or
                    // its online time is empty.
                    for (int j = 0; j < weChatTimeTv.length; j++) {
                        if (userDataBean.getWechatarr().size() > j && !TextUtils.isEmpty(userDataBean.getWechatarr().get(j).getOnlinetime())) {
                            weChatTimeTv[j].setText(userDataBean.getWechatarr().get(j).getOnlinetime());
                        } else {
                            weChatTimeTv[j].setVisibility(View.GONE);
                        }
                    }

                    // Row hiding for WeChat: size 1 hides mWeChatChildLayout2 and mWeChat2Layout,
                    // size 2 hides only mWeChat2Layout, and size 3 hides mWeChatChildLayout4. Four
                    // or more hides nothing.
                    switch (weChatSize) {
                        case 1:
                            mWeChatChildLayout2.setVisibility(View.GONE);
                            mWeChat2Layout.setVisibility(View.GONE);
                            break;
                        case 2:
                            mWeChat2Layout.setVisibility(View.GONE);
                            break;
                        case 3:
                            mWeChatChildLayout4.setVisibility(View.GONE);
                            break;
                        default:
                            break;
                    }
                } else {
                    // With no WeChat entries, both the section and its second container are
                    // hidden.
                    mWeChatLayout.setVisibility(View.GONE);
                    mWeChat2Layout.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                LogUtils.d("", "获取微信客服异常");
            }

            // The group row shows only when a group value is present. Joining the group uses the
            // separate key read in its click handler.
            if (TextUtils.isEmpty(userDataBean.getQqgroup())) {
                mQQGroupLayout.setVisibility(View.GONE);
            } else {
                mQQGroupTv.setText(userDataBean.getQqgroup());
            }

            // The close icon calls dismiss on the window stored in the field, which at that moment
            // is the one built below.
            view.findViewById(R.id.iv_close_kefu).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCustomPopupWindow.dismiss();
                }
            });

            // Each QQ row opens the entry at its fixed index. The row hiding above is what ties a
            // visible row to an existing entry.
            mQQChild1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PermissionUtil.initQQ((Activity) context, userDataBean.getQqarr().get(0).getQq());
                }
            });

            mQQChild2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PermissionUtil.initQQ((Activity) context, userDataBean.getQqarr().get(1).getQq());
                }
            });

            mQQChild3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PermissionUtil.initQQ((Activity) context, userDataBean.getQqarr().get(2).getQq());
                }
            });

            mQQChild4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PermissionUtil.initQQ((Activity) context, userDataBean.getQqarr().get(3).getQq());
                }
            });

            // The phone row is hidden when the number is empty, so this handler can only be
            // reached while a number is shown.
            view.findViewById(R.id.ll_phone).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PermissionUtil.initPhone((Activity) context, userDataBean.getPhone());
                }
            });

            view.findViewById(R.id.ll_qq_group).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Joining needs the group key, not the displayed group value. Without a key
                    // the user gets a warning toast instead.
                    if (!TextUtils.isEmpty(userDataBean.getGoupkey())) {
                        PermissionUtil.joinQQGroup((Activity) context, userDataBean.getGoupkey());
                    } else {
                        Toasty.warning(context.getApplicationContext(), "添加QQ群失败").show();
                    }
                }
            });


            // The WeChat rows mirror the QQ rows: row n passes the WeChat ID at list index n.
            mWeChatChildLayout1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PermissionUtil.initWeChat((Activity) context, userDataBean.getWechatarr().get(0).getWechat());
                }
            });

            mWeChatChildLayout2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PermissionUtil.initWeChat((Activity) context, userDataBean.getWechatarr().get(1).getWechat());
                }
            });

            mWeChatChildLayout3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PermissionUtil.initWeChat((Activity) context, userDataBean.getWechatarr().get(2).getWechat());
                }
            });

            mWeChatChildLayout4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PermissionUtil.initWeChat((Activity) context, userDataBean.getWechatarr().get(3).getWechat());
                }
            });

            // Dims before the window is built, and only when isHide() is true. The dismiss
            // listener checks the same flag before restoring full opacity.
            if (userDataBean.isHide()) {
                ScreenTools.setBackgroundAlpha((Activity) context, 0.5f);
            }

            // The builder gets the inflated view. The background is a BitmapDrawable over a null
            // bitmap, so the window has a background that draws nothing.
            mCustomPopupWindow = CustomPopupWindow.builder()
                    .contentView(view)
                    .customListener(new CustomPopupWindow.CustomPopupWindowListener() {
                        @Override
                        public void initPopupView(View contentView) {


                        }
                    })
                    .isHeightWrap(true)
                    .isWidthWrap(true)
                    .isFocus(true)
                    .isOutsideTouch(true)
                    .backgroundDrawable(new BitmapDrawable(context.getResources(), (Bitmap) null))
                    .build();
            // Width is then forced to nine tenths of the window width. For a 1080-pixel window,
            // 1080 * 9 / 10 = 972 pixels, and integer division drops any fraction.
            mCustomPopupWindow.setWidth(ScreenTools.getWindowsWidth((Activity) context) * 9 / 10);
            mCustomPopupWindow.show();
            // The listener is attached after show(). It only matters when the window closes.
            mCustomPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    if (userDataBean.isHide()) {
                        ScreenTools.setBackgroundAlpha((Activity) context, 1f);
                    }

                    // The callback field is read at dismiss time, so a callback set after show()
                    // still runs.
                    if (mDismissCallBack != null) {
                        mDismissCallBack.dismiss();
                    }
                }
            });
        }


    }

    /**
     * Fired once each time a contact popup closes, after any alpha restore.
     */
    public interface DismissCallBack {
        void dismiss();
    }


    /**
     * Closes the latest window. It must follow at least one show(), because the field is null
     * until then.
     */
    public void dismiss() {
        mCustomPopupWindow.dismiss();
    }
}
