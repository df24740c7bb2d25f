/*
 * Binds home-page discount rows from HomeDataResult list items, showing either discount or rebate
 * text in one TextView. The constructor takes the image loader from the application's component
 * and reads rechargeStatus once, so that value holds for the adapter's whole life. bindDiscount
 * first sets a ranked background by adapter position. It then picks the discount text, the rebate
 * text at a smaller size, or nothing, and fills in the name, the size and type, and the picture.
 * Hidden states use INVISIBLE, so the text view keeps its space in the row.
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
 * 首页折扣列表
 */
public class HomeDiscountAdapter extends BaseQuickAdapter {
    private Context context;
    private com.jess.arms.a.a.a_2 appComponent;
    private ImageLoader imageLoader;
    private String rechargeStatus;

    /**
     * Shared formatters: one decimal for discounts and whole numbers for rebate points.
     */
    DecimalFormat discountFormat = new DecimalFormat("0.0");
    DecimalFormat rebateFormat = new DecimalFormat("0");

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        // Items must be ListBean instances, or this cast throws ClassCastException.
        bindDiscount(holder, (HomeDataResult.DataBean.ListBean) item);
    }

    public HomeDiscountAdapter(Context context, @LayoutRes int layoutResId, @Nullable List<HomeDataResult.DataBean.ListBean> data) {
        super(layoutResId, data);
        this.context = context;
        // The application object must be a com.jess.arms.base.a_2 for this cast to succeed.
        appComponent = ((com.jess.arms.base.a_2) context.getApplicationContext()).c();
        imageLoader = appComponent.e();
        rechargeStatus = SpUtils.getString(AppContextUtils.getContext(), "rechargeStatus");
    }

    protected void bindDiscount(BaseViewHolder holder, HomeDataResult.DataBean.ListBean listBean) {

        TextView gameDiscountValueTV = holder.getView(R.id.home_discount_values_tv);
        int position = holder.getAdapterPosition();
        // Only positions 1 to 3 get a ranked background; any other position has none, so a
        // recycled row does not keep a ranked one.
        switch (position) {
            case 1:
                holder.getView(R.id.rcv_home_girl_layout).setBackgroundResource(R.drawable.ic_home_discount_bg1);
                break;

            case 2:
                holder.getView(R.id.rcv_home_girl_layout).setBackgroundResource(R.drawable.ic_home_discount_bg2);
                break;

            case 3:
                holder.getView(R.id.rcv_home_girl_layout).setBackgroundResource(R.drawable.ic_home_discount_bg3);
                break;

            default:
                holder.getView(R.id.rcv_home_girl_layout).setBackgroundResource(0);
                break;
        }

        if (listBean.getIspay() == 1) {
            if (listBean.getShow_discount() == 1) {
                //折扣显示与平台是否开启支付有关
                if ("2".equals(rechargeStatus)) {
                    gameDiscountValueTV.setVisibility(View.INVISIBLE);
                } else {
                    // Size 15 is restored because a recycled row may still carry the rebate text's
                    // size of 8. When rechargeStatus is "2", the size is left unchanged.
                    gameDiscountValueTV.setTextSize(15);
                    gameDiscountValueTV.setVisibility(View.VISIBLE);
                }

                // Worked example: "0.65" gives 6.5 and shows "6.5折". The text is set even while
                // hidden. A null or empty value gives 0.
                double firstDiscount = TextUtils.isEmpty(listBean.getFrist_discount()) ? 0 : Double.parseDouble(listBean.getFrist_discount());
                double discountValue = firstDiscount * 10;
                String discountText = discountFormat.format(discountValue) + "折";

                gameDiscountValueTV.setText(discountText);
            } else {
                // The rebate text shows only for an active activity while rechargeStatus is "1"
                // and the rebate is neither empty nor exactly the string "0.000". A value such as
                // "0.00" passes and shows 0 points.
                if (listBean.getActivity_status() == 1 && "1".equals(rechargeStatus)) {
                    //是否为0.000类型或是null
                    if (!TextUtils.isEmpty(listBean.getRebate()) && !"0.000".equals(listBean.getRebate())) {
                        gameDiscountValueTV.setVisibility(View.VISIBLE);
                        // Rebate text is set at size 8. For example, rebate "0.05" yields 5 points
                        // and "每充1元送5积分", while a non-numeric rebate throws NumberFormatException.
                        gameDiscountValueTV.setTextSize(8);
                        gameDiscountValueTV.setText(
                                "每充1元送" + rebateFormat.format(Float.valueOf(listBean.getRebate()) * 100) + "积分");

                    } else {
                        gameDiscountValueTV.setVisibility(View.INVISIBLE);
                    }
                } else {
                    gameDiscountValueTV.setVisibility(View.INVISIBLE);
                }
            }
        } else {
            // Non-paying items make the label invisible and leave its text and size as they were.
            gameDiscountValueTV.setVisibility(View.INVISIBLE);
        }

        holder.setText(R.id.home_discount_name_tv, TextUtils.isEmpty(listBean.getGamename()) ? "" : listBean.getGamename());
        holder.setText(R.id.home_discount_size_tv, listBean.getSize() + "/" + listBean.getType());

        ImageView pictureImg = holder.getView(R.id.home_discount_picture_img);
        // A non-empty picture URL loads with the default game icon as both placeholder and error
        // image. An empty one shows a fixed background.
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
