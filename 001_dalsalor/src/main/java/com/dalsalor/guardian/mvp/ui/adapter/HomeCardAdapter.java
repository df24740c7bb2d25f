/*
 * Binds home-page game cards from HomeDataResult list items. The constructor takes the image
 * loader from the application's component and reads the stored rechargeStatus once, so a later
 * change to that setting shows only in adapters built afterwards. For each row, convert casts the
 * item and bindCard chooses between a discount label, a points-rebate badge or neither, using
 * ispay, show_discount, activity_status and rechargeStatus. It then fills in the name, the size
 * and type, and the picture.
 */
package com.dalsalor.guardian.mvp.ui.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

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
 * 首页卡片列表
 */
public class HomeCardAdapter extends BaseQuickAdapter {
    private Context context;
    private com.jess.arms.a.a.a_2 appComponent;
    private ImageLoader imageLoader;
    private String rechargeStatus;

    /**
     * These formatters are shared by all rows: "0.0" keeps one decimal for discounts, and "0"
     * rounds rebate points to a whole number.
     */
    DecimalFormat discountFormat = new DecimalFormat("0.0");
    DecimalFormat rebateFormat = new DecimalFormat("0");

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        // Items must be ListBean instances, or this cast throws ClassCastException.
        bindCard(holder, (HomeDataResult.DataBean.ListBean) item);
    }

    public HomeCardAdapter(Context context, @LayoutRes int layoutResId, @Nullable List<HomeDataResult.DataBean.ListBean> data) {
        super(layoutResId, data);
        this.context = context;
        // The application object must be a com.jess.arms.base.a_2 for this cast to succeed.
        appComponent = ((com.jess.arms.base.a_2) context.getApplicationContext()).c();
        imageLoader = appComponent.e();
        rechargeStatus = SpUtils.getString(AppContextUtils.getContext(), "rechargeStatus");
    }

    protected void bindCard(BaseViewHolder holder, HomeDataResult.DataBean.ListBean listBean) {
        //显示折扣
        if (listBean.getIspay() == 1) {
            // In the discount case, setGone's flag means visible, so the label is hidden when
            // rechargeStatus is "2" and shown otherwise. The rebate badge is always hidden here.
            if (listBean.getShow_discount() == 1) {
                //折扣显示与平台是否开启支付有关
                if ("2".equals(rechargeStatus)) {
                    holder.setGone(R.id.home_card_discount_tv, false);
                } else {
                    holder.setGone(R.id.home_card_discount_tv, true);
                }

                // Worked example: "0.65" gives 6.5 and shows "6.5折". A null or empty value gives 0.
                double firstDiscount = TextUtils.isEmpty(listBean.getFrist_discount()) ? 0 : Double.parseDouble(listBean.getFrist_discount());
                double discountValue = firstDiscount * 10;
                String discountText = discountFormat.format(discountValue) + "折";

                holder.getView(R.id.rl_platfrom_integral).setVisibility(View.GONE);
                holder.setText(R.id.home_card_discount_tv, discountText);
            } else {
                // With no discount shown, the rebate badge appears only for an active activity
                // while rechargeStatus is "1" and the rebate is neither empty nor exactly the
                // string "0.000".
                holder.setGone(R.id.home_card_discount_tv, false);
                if (listBean.getActivity_status() == 1 && "1".equals(rechargeStatus)) {

                    if (!TextUtils.isEmpty(listBean.getRebate()) && !"0.000".equals(listBean.getRebate())) {
                        holder.getView(R.id.rl_platfrom_integral).setVisibility(View.VISIBLE);
                        // The rebate is turned into points per yuan: "0.05" gives 5 and
                        // "每充1元送5积分". A non-numeric rebate throws NumberFormatException.
                        holder.setText(R.id.tv_platfrom_integral,
                                "每充1元送" + rebateFormat.format(Float.valueOf(listBean.getRebate()) * 100) + "积分");
                    } else {
                        holder.getView(R.id.rl_platfrom_integral).setVisibility(View.GONE);
                    }
                } else {
                    holder.getView(R.id.rl_platfrom_integral).setVisibility(View.GONE);
                }
            }
        } else {
            // Non-paying items hide both the discount label and the rebate badge.
            holder.setGone(R.id.home_card_discount_tv, false);
            holder.getView(R.id.rl_platfrom_integral).setVisibility(View.GONE);
        }

        holder.setText(R.id.home_card_name_tv, TextUtils.isEmpty(listBean.getGamename()) ? "" : listBean.getGamename());
        holder.setText(R.id.home_card_size_tv, listBean.getSize() + "/" + listBean.getType());

        ImageView pictureImg = holder.getView(R.id.home_card_picture_img);
        // A non-empty picture URL loads through the shared image loader, with the default game
        // icon as both placeholder and error image. An empty URL gets a fixed background instead.
        if (!TextUtils.isEmpty(listBean.getPictures())) {
            imageLoader.loadImage(appComponent.h().a() == null ? appComponent.a() : appComponent.h().a(), GlideImageConfig.builder()
                    .url(listBean.getPictures())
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
