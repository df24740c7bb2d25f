/*
 * Binds recently charged games to one of two row layouts, chosen per item by itemType(). Type 0
 * uses the platform layout with discount badges, platform name and icon; type 1 uses a plain game
 * layout with name and icon. The four-argument constructor registers both layouts and prepares the
 * platform list, and convert branches on the view type set up there. Discounts are stored as
 * fractions of full price and shown multiplied by ten with one decimal. Image views fall back to a
 * placeholder when no URL is present.
 */
package com.dalsalor.pay.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalsalor.common.db.entity.Platform;
import com.dalsalor.common.db.manager.PlatformManager;
import com.dalsalor.common.utils.ImageLoader;
import com.dalsalor.common.utils.LogUtils;
import com.dalsalor.pay.Constant;
import com.dalsalor.pay.R;
import com.dalsalor.pay.entity.GamesItem;
import com.dalsalor.pay.widget.RoundImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class ChargeRecentGameAdapter extends BaseQuickAdapter<GamesItem, BaseViewHolder> {
    /**
     * 最大折扣formatter
     */
    DecimalFormat dg = new DecimalFormat("0.0");

    private Context mContext;

    private List<Platform> platformList = new ArrayList<>();

    private PlatformManager platformManager;

    public ChargeRecentGameAdapter(Context context, @LayoutRes int layoutResId, @Nullable List<GamesItem> data) {
        super(layoutResId, data);
    }

    /**
     * Installs the delegate that maps each item's itemType() to a layout; only the values 0 and 1
     * are registered below.
     */
    public ChargeRecentGameAdapter(Context context, @LayoutRes int layoutResId, @Nullable List<GamesItem> data, List<Platform> platforms) {
        super(layoutResId, data);
        mContext = context;
        this.platformList = platforms;
        // 定义一下multiType。
        setMultiTypeDelegate(new MultiTypeDelegate<GamesItem>() {
            @Override
            protected int getItemType(GamesItem item) {
                return item.itemType();
            }
        });
        // 对item布局进行注册
        getMultiTypeDelegate()
                .registerItemType(1, R.layout.pay_rcv_charge_recent_game_item)
                .registerItemType(0, R.layout.pay_rcv_charge_recent_game_platform_item);

        // A non-null but empty platform list is replaced by everything PlatformManager loads; a
        // null list is kept.
        if ((platformList != null) && (platformList.size() <= 0)) {
            platformManager = new PlatformManager();
            platformList = platformManager.loadAll();
        }
        // Logs 0 for a null list rather than calling size() on it.
        LogUtils.d("", "platformList==" + (platformList == null ? 0 : platformList.size()));
    }


    @Override
    protected void convert(BaseViewHolder helper, GamesItem item) {
        ImageView gameIcon;
        // The view type comes from the delegate, so case 0 is the platform layout and case 1 the
        // plain game layout; the two layouts contain different view ids.
        switch (helper.getItemViewType()) {
            case 0:
                RoundImageView platformIcon = helper.getView(R.id.iv_charge_item_platform_icon);
                gameIcon = helper.getView(R.id.iv_charge_item_game_icon);
                TextView platformName = helper.getView(R.id.tvPlatformName);
                LinearLayout discountLayout = helper.getView(R.id.ll_charge_discount);
                // Discount parsing sits in a try block, so an unparsable discount string only
                // skips the badge update and is logged, while the name and icons below are still
                // bound; the badges then keep whatever text the recycled view last held.
                try {
                    String fDiscount;
                    // An empty first-charge discount counts as no discount, 1, which displays as
                    // 10.0.
                    if (TextUtils.isEmpty(item.order.getFrist_discount())) {
                        fDiscount = "1";
                    } else {
                        fDiscount = item.order.getFrist_discount();
                    }
                    String refillDiscounts;
                    if (TextUtils.isEmpty(item.order.getRefill_discount())) {
                        refillDiscounts = "1";
                    } else {
                        refillDiscounts = item.order.getRefill_discount();
                    }
                    // Example: first discount "0.85" and refill "0.9" give 8.5 and 9.0, shown as
                    // 8.5折 and 9.0折.
                    Double fdiscount = Double.parseDouble(fDiscount) * 10;
                    Double rdiscount = Double.parseDouble(refillDiscounts) * 10;
                    String fcount = dg.format(fdiscount);
                    String rcount = dg.format(rdiscount);

                    // 首充折扣为0且类型为4时隐藏折扣view
                    if ("0.0".equals(fcount) && item.order != null) {
                        String type = item.order.getType();
                        if ("4".equals(type)) {
                            discountLayout.setVisibility(View.GONE);
                        } else {
                            discountLayout.setVisibility(View.VISIBLE);
                        }
                    } else {
                        discountLayout.setVisibility(View.VISIBLE);
                    }
                    // set max discount
                    helper.setText(R.id.tv_charge_item_max_discount, fcount + "折")
                            .setText(R.id.tv_charge_item_min_discount, rcount + "折");
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtils.getInstance().d("", "充值折扣设置出错！！！！！");
                }
                // The game name is set outside the try block, so it is shown even when discount
                // parsing failed.
                helper.setText(R.id.tv_charge_item_game_name, item.order.getPfgamename());
                // Types 2, 3 and 4 show the platform icon and name when those fields are present;
                // each view is set VISIBLE first, so a row recycled from a hidden state is
                // restored.
                if ("2".equals(item.order.getType()) || "3".equals(item.order.getType())||"4".equals(item.order.getType())) {
                    platformIcon.setVisibility(View.VISIBLE);
                    platformName.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(item.order.getGameicon())) {
                        ImageLoader.load(mContext, R.mipmap.place_default, R.mipmap.place_default, item.order.getGameicon(), gameIcon);
                    } else {
                        gameIcon.setImageResource(R.mipmap.place_default);
                    }

                    if (!TextUtils.isEmpty(item.order.getPlatformname())) {
                        platformName.setText(item.order.getPlatformname());
                    } else {
                        platformName.setVisibility(View.GONE);
                    }

                    if (!TextUtils.isEmpty(item.order.getPlatformicon())) {
                        ImageLoader.load(mContext, R.mipmap.place_default, R.mipmap.place_default, item.order.getPlatformicon(), platformIcon);
                    } else {
                        platformIcon.setVisibility(View.GONE);
                    }
                } else {
                    // Other types never show a platform icon. The name uses INVISIBLE rather than
                    // GONE so its space stays reserved, and it is shown only for the custom goods
                    // type with a non-empty name.
                    platformIcon.setVisibility(View.GONE);
                    if (Constant.GoodsType_ZDY.equals(item.order.getGoodstype())) {
                        if (!TextUtils.isEmpty(item.order.getPlatformname())) {
                            platformName.setVisibility(View.VISIBLE);
                            platformName.setText(item.order.getPlatformname());
                        } else {
                            platformName.setVisibility(View.INVISIBLE);
                        }

                    } else {
                        platformName.setVisibility(View.INVISIBLE);
                    }
                    // Without a game icon URL the fallback picture depends on goods type: the ZF
                    // and ZB types get their own drawables, and every other type gets the shared
                    // placeholder.
                    if (!TextUtils.isEmpty(item.order.getGameicon())) {
                        ImageLoader.load(mContext, R.mipmap.place_default, R.mipmap.place_default, item.order.getGameicon(), gameIcon);
                    } else {
                        if (Constant.GoodsType_ZF.equals(item.order.getGoodstype())) {
                            gameIcon.setImageResource(R.drawable.pay_ic_post_default);
                        } else if (Constant.GoodsType_ZB.equals(item.order.getGoodstype())) {
                            gameIcon.setImageResource(R.drawable.pay_ic_goods_default);
                        } else {
                            if (Constant.GoodsType_ZDY.equals(item.order.getGoodstype())) {
                                gameIcon.setImageResource(R.mipmap.place_default);
                            } else {
                                gameIcon.setImageResource(R.mipmap.place_default);
                            }
                        }

                    }
                }
                break;
            case 1:
                // Every type branch below loads the game icon URL or falls back to the
                // placeholder; this layout binds only the name and the icon.
                gameIcon = helper.getView(R.id.iv_charge_item_game_icon);
                helper.setText(R.id.tv_charge_item_game_name, item.order.getPfgamename());
                if ("2".equals(item.order.getType())) {
                    if (!TextUtils.isEmpty(item.order.getGameicon())) {
                        ImageLoader.load(mContext, R.mipmap.place_default, R.mipmap.place_default, item.order.getGameicon(), gameIcon);
                    } else {
                        gameIcon.setImageResource(R.mipmap.place_default);
                    }

                } else if ("3".equals(item.order.getType())) {
                    helper.setText(R.id.tv_charge_item_game_name, item.order.getPfgamename());
                    if (!TextUtils.isEmpty(item.order.getGameicon())) {
                        ImageLoader.load(mContext, R.mipmap.place_default, R.mipmap.place_default, item.order.getGameicon(), gameIcon);
                    } else {
                        gameIcon.setImageResource(R.mipmap.place_default);
                    }
                } else {
                    if (!TextUtils.isEmpty(item.order.getGameicon())) {
                        ImageLoader.load(mContext, R.mipmap.place_default, R.mipmap.place_default, item.order.getGameicon(), gameIcon);
                    } else {
                        gameIcon.setImageResource(R.mipmap.place_default);
                    }
                }
                break;
        }
    }
}
