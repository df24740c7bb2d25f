/*
 * Binds home index rows from HomeDataResult list items, each showing a discount or rebate label,
 * the game name, its score and its icon. The constructor takes the image loader from the
 * application's component and reads rechargeStatus once for the adapter's whole life. bindIndex
 * computes the discount text up front. Depending on ispay, show_discount, activity_status and
 * rechargeStatus, it then shows that text, shows the rebate text at a smaller size, or hides the
 * label with GONE.
 */
package com.dalsalor.guardian.mvp.ui.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsalor.common.utils.SpUtils;
import com.dalsalor.guardian.R;
import com.dalsalor.guardian.app.utils.AppContextUtils;
import com.dalsalor.guardian.mvp.model.entity.HomeDataResult;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.jess.arms.widget.imageloader.glide.GlideImageConfig;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 首页列表适配器，显示折扣、名称、评分和图标
 */
public class HomeIndexAdapter extends BaseQuickAdapter {
    private Context context;
    private com.jess.arms.a.a.a_2 appComponent;
    private ImageLoader imageLoader;
    private String rechargeStatus;

    /**
     * One decimal for discount values and whole numbers for rebate points.
     */
    DecimalFormat discountFormat = new DecimalFormat("0.0");
    DecimalFormat rebateFormat = new DecimalFormat("0");

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Items must be ListBean instances, or this cast throws ClassCastException.
        bindIndex(helper, (HomeDataResult.DataBean.ListBean) item);
    }

    public HomeIndexAdapter(Context context, @LayoutRes int layoutResId, @Nullable List<HomeDataResult.DataBean.ListBean> data) {
        super(layoutResId, data);
        this.context = context;
        // Requires the application object to be a com.jess.arms.base.a_2.
        appComponent = ((com.jess.arms.base.a_2) context.getApplicationContext()).c();
        imageLoader = appComponent.e();
        rechargeStatus = SpUtils.getString(AppContextUtils.getContext(), "rechargeStatus");
    }

    protected void bindIndex(BaseViewHolder holder, HomeDataResult.DataBean.ListBean listBean) {

        //折扣
        TextView gameDiscountTV = holder.getView(R.id.home_index_discount_tv);
        // Parsed for every item before the visibility checks; a null or empty frist_discount gives
        // 0. For example, "0.65" gives "6.5折".
        double firstDiscount = TextUtils.isEmpty(listBean.getFrist_discount()) ? 0 : Double.parseDouble(listBean.getFrist_discount());
        double discountValue = firstDiscount * 10;
        String discountText = discountFormat.format(discountValue) + "折";
        //显示折扣
        if (listBean.getIspay() == 1) {
            if (listBean.getShow_discount() == 1) {
                //折扣显示与平台是否开启支付有关
                if ("2".equals(rechargeStatus)) {
                    // When rechargeStatus is "2", the label is gone but its text is still set
                    // below.
                    gameDiscountTV.setVisibility(View.GONE);
                } else {
                    // Size 15 is restored because a recycled row may still hold the rebate text's
                    // size of 8.
                    gameDiscountTV.setTextSize(15);
                    gameDiscountTV.setVisibility(View.VISIBLE);
                }
                gameDiscountTV.setText(discountText);
            } else {
                // Rebate text appears only for an active activity while rechargeStatus is "1" and
                // the rebate is neither empty nor exactly the string "0.000".
                if (listBean.getActivity_status() == 1 && "1".equals(rechargeStatus)) {
                    //是否为0.000类型或是null
                    if (!TextUtils.isEmpty(listBean.getRebate()) && !"0.000".equals(listBean.getRebate())) {
                        gameDiscountTV.setVisibility(View.VISIBLE);
                        gameDiscountTV.setTextSize(8);
                        // For example, rebate "0.05" yields 5 points and "每充1元送5积分". A non-numeric
                        // rebate throws NumberFormatException.
                        gameDiscountTV.setText(
                                "每充1元送" + rebateFormat.format(Float.valueOf(listBean.getRebate()) * 100) + "积分");

                    } else {
                        gameDiscountTV.setVisibility(View.GONE);
                    }
                } else {
                    gameDiscountTV.setVisibility(View.GONE);
                }
            }
        } else {
            gameDiscountTV.setVisibility(View.GONE);
        }

        //名称
        holder.setText(R.id.home_index_name_tv, TextUtils.isEmpty(listBean.getGamename()) ? "" : listBean.getGamename());

        //评分
        holder.setText(R.id.home_index_number_tv, listBean.getScore() + "");

        //图片
        ImageView pictureImg = holder.getView(R.id.home_index_icon_img);
        // The icon comes from gameicon, not pictures. An empty value shows a fixed background;
        // otherwise the icon loads with the default game icon as both placeholder and error image.
        if (!TextUtils.isEmpty(listBean.getGameicon())) {
            imageLoader.loadImage(appComponent.h().a() == null ? appComponent.a() : appComponent.h().a(), GlideImageConfig.builder()
                    .url(listBean.getGameicon())
                    .placeholder(R.mipmap.icon_game_default)
                    .errorPic(R.mipmap.icon_game_default)
                    .cacheStrategy(3)
                    .imageView(pictureImg)
                    .build()
            );
        } else {
            pictureImg.setImageResource(R.drawable.ic_hotcomment_default_bg);
        }
    }
}
